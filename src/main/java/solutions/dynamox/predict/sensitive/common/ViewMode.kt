/*
 * How a page is shown; in the question page, Visualize makes it read-only.
 */
package solutions.dynamox.predict.sensitive.common

enum class ViewMode {
    Visualize,

    Edit,

    Normal
}
