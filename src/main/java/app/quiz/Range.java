/*
 * Immutable pair of a start and an end position, each tagged with a RouteWorkspace.Status, that
 * can report whether anything differs between the two ends.
 */
package app.quiz;

import app.answer.RouteWorkspace;

public class Range {

    final int start;
    final RouteWorkspace.Status startType;
    final int end;
    final RouteWorkspace.Status endType;

    public Range(int start, RouteWorkspace.Status startType, int end,
            RouteWorkspace.Status endType) {
        this.start = start;
        this.startType = startType;
        this.end = end;
        this.endType = endType;
    }

    public int getStart() {
        return start;
    }

    public RouteWorkspace.Status getStartType() {
        return startType;
    }

    public int getEnd() {
        return end;
    }

    public RouteWorkspace.Status getEndType() {
        return endType;
    }

    /**
     * True when the positions differ or the two statuses are not the same reference; for example
     * (3, s, 3, s) gives false and (3, s, 4, s) gives true.
     */
    public boolean hasChanged() {
        return start != end || startType != endType;
    }
}
