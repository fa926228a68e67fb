/*
 * A fun interface, so a caller can pass a lambda; the workspace it receives may be null.
 */
package adapters

import app.answer.RouteWorkspace

/** The screen behind a route workspace list: asked to justify a spot that cannot be measured. */
fun interface RouteWorkspaceListInterface {
    fun onJustify(routeWorkspace: RouteWorkspace?)
}
