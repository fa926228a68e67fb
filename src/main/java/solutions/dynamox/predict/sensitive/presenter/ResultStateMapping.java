package solutions.dynamox.predict.sensitive.presenter;

import ixrino.ScanState;

public final class ResultStateMapping {

    // Case index for each run state, indexed by ordinal
    public static final int[] RUN_STATE_CASES = new int[ScanState.values().length];

    static {
        // States not listed keep 0; the values 1 to 3 are case numbers, not ordinals.
        RUN_STATE_CASES[ScanState.READY.ordinal()] = 1;
        RUN_STATE_CASES[ScanState.STOPPED.ordinal()] = 2;
        RUN_STATE_CASES[ScanState.FAILED.ordinal()] = 3;
    }
}
