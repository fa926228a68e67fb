/*
 * Callback that receives an answer Unit to show as a card.
 */
package app.quiz

import app.answer.Unit

interface AnswerCardListener {
    fun showCard(unit: Unit)
}
