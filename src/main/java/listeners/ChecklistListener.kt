/*
 * Each button maps to one no-argument method; the implementer decides how paging and finishing
 * work.
 */
package listeners

/**
 * The checklist's page buttons: back a page, on to the next page, and finish the checklist.
 */
interface ChecklistListener {
    fun onPrevious()
    fun onNext()
    fun onFinish()
}
