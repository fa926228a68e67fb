/*
 * A logging sink that discards every message passed to it.
 */
package app.attachments;

import logging.Logger;

public class NoOpLogTree extends Logger.LogTree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {}
}
