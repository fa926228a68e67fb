/*
 * Wraps a MaterialDialog behind a small API of its own. AlertDialogBuilder forwards each setter to
 * a MaterialDialog.Builder and returns itself for chaining. create() builds the MaterialDialog and
 * wraps it, and the wrapper's show and dismiss act on that one dialog. Button listeners receive
 * the wrapper instead of the MaterialDialog, through the dialog field that create() fills in.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's alert dialog: a material dialog with a title, a message or a custom view and its
 * buttons.
 */
public class AlertDialog {

    private final MaterialDialog dialog;

    AlertDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public View getCustomView() {
        return dialog.getCustomView();
    }

    /**
     * Same view as getCustomView, inflated from the layout given to setView or setCustomView.
     */
    public View getView() {
        return dialog.getCustomView();
    }

    /**
     * Returns the MaterialDialog itself, which is an android Dialog, so a caller can keep it and
     * dismiss it later.
     */
    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** A button press: the dialog and the button. */
    public interface Listener {
        void onClick(AlertDialog dialog, DialogAction action);
    }

    /** Builds an AlertDialog; create() or build() makes it without showing it, show() shows it. */
    public static class AlertDialogBuilder {
        private final MaterialDialog.Builder builder;
        /**
         * Null until create() runs; the button lambdas read it only when a button is pressed.
         */
        private AlertDialog dialog;

        public AlertDialogBuilder(Context context) {
            builder = new MaterialDialog.Builder(context);
        }

        public AlertDialogBuilder setTitle(@StringRes int title) {
            builder.title(title);
            return this;
        }

        public AlertDialogBuilder setMessage(@StringRes int message) {
            builder.content(message);
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            builder.cancelable(cancelable);
            return this;
        }

        public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            builder.canceledOnTouchOutside(cancel);
            return this;
        }

        public AlertDialogBuilder setView(@LayoutRes int layout, boolean scrollable) {
            builder.customView(layout, scrollable);
            return this;
        }

        public AlertDialogBuilder setCustomView(@LayoutRes int layout, boolean scrollable) {
            return setView(layout, scrollable);
        }

        public AlertDialogBuilder setPositiveButton(@StringRes int text) {
            builder.positiveText(text);
            return this;
        }

        public AlertDialogBuilder setPositiveText(@StringRes int text) {
            return setPositiveButton(text);
        }

        public AlertDialogBuilder setNegativeText(@StringRes int text) {
            builder.negativeText(text);
            return this;
        }

        public AlertDialogBuilder setPositiveListener(Listener listener) {
            // The lambda reads the dialog field when the button is pressed, not when the listener
            // is set, so a listener added before create() still gets the built wrapper.
            builder.onPositive((d, action) -> listener.onClick(dialog, action));
            return this;
        }

        public AlertDialogBuilder setNegativeListener(Listener listener) {
            builder.onNegative((d, action) -> listener.onClick(dialog, action));
            return this;
        }

        /**
         * Each call builds a new MaterialDialog and overwrites dialog, so listeners report the
         * wrapper created last, even when the press comes from an earlier one.
         */
        public AlertDialog create() {
            dialog = new AlertDialog(builder.build());
            return dialog;
        }

        public AlertDialog build() {
            return create();
        }

        /**
         * Builds a fresh dialog on every call and returns the shown MaterialDialog.
         */
        public Dialog show() {
            return create().show();
        }
    }
}
