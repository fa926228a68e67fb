/*
 * Holds the wizard pager's state for the layout to read: the step number, whether the previous and
 * finish buttons show, and the next, back and save handlers. The host assigns the handlers
 * directly to the public fields, and the getters hand them back unchanged.
 */
package app.machine2;

import android.view.View;

/**
 * State of the machine wizard's pager: the current step, which of previous and finish are
 * offered, and the three button handlers the host sets.
 */
public class MachineWizard {

    public View.OnClickListener onNext;
    public View.OnClickListener onBack;
    public View.OnClickListener onSave;

    private int step;
    private boolean previousEnabled;
    private boolean finishEnabled;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Returns the same value as getStep; there is no separate index.
     */
    public int getStepIndex() {
        return step;
    }

    public void setPreviousEnabled(boolean previousEnabled) {
        this.previousEnabled = previousEnabled;
    }

    public void setFinishEnabled(boolean finishEnabled) {
        this.finishEnabled = finishEnabled;
    }

    /**
     * Visibility is the enabled flag itself, so a disabled button is hidden.
     */
    public boolean isPreviousVisible() {
        return previousEnabled;
    }

    public boolean isFinishVisible() {
        return finishEnabled;
    }

    public View.OnClickListener getNextClickListener() {
        return onNext;
    }

    public View.OnClickListener getPreviousClickListener() {
        return onBack;
    }

    public View.OnClickListener getFinishClickListener() {
        return onSave;
    }
}
