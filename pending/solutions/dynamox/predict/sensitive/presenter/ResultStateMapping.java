package solutions.dynamox.predict.sensitive.presenter;

import state.RunState;

public final class ResultStateMapping {

    // Case index for each run state, indexed by ordinal
    public static final int[] RUN_STATE_CASES = new int[RunState.values().length];

    static {
        // States not listed keep 0; the values 1 to 3 are case numbers, not ordinals.
        RUN_STATE_CASES[RunState.READY.ordinal()] = 1;
        RUN_STATE_CASES[RunState.STOPPED.ordinal()] = 2;
        RUN_STATE_CASES[RunState.FAILED.ordinal()] = 3;
    }
}
