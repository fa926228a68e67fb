/*
 * Lists the mounting points a spot can have, each with a label resource. A spot type can be looked
 * up by name without regard to case.
 */
package solutions.dynamox.predict.spot;

import solutions.dynamox.predict.R;

public enum SpotType {
    Base(R.string.base),
    Head(R.string.head),
    Carcass(R.string.carcass),
    Easel(R.string.easel),
    GearboxInput(R.string.gearboxinput),
    GearboxIntermediate(R.string.gearboxintermediate),
    SlidingBearing(R.string.slidingbearing),
    BearingHousing(R.string.bearing_housing),
    GearboxOutput(R.string.gearboxoutput),
    Pipe(R.string.pipe),
    Others(R.string.other);

    private final int resId;

    SpotType(int resId) {
        this.resId = resId;
    }

    /**
     * Compares the input against constant names ignoring case, so "pipe" gives Pipe. "gearbox
     * input" throws because of the space, and null also throws, with the message ending in "null".
     */
    public static SpotType fromName(String name) {
        for (SpotType v : values())
            if (v.name().equalsIgnoreCase(name)) return v;
        throw new IllegalArgumentException("Invalid spot type " + name);
    }

    public int getResId() {
        return resId;
    }
}
