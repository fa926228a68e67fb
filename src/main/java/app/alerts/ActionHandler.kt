/*
 * Contract for handling a RouteWorkspace, given a no-argument callback.
 */
package app.alerts

import app.answer.RouteWorkspace

interface ActionHandler {
    fun handle(alert: RouteWorkspace, callback: () -> Unit)
}
