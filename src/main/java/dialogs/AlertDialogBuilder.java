/*
 * Gives callers a Builder that mirrors MaterialDialog.Builder's method names but hands its
 * positive callback an AlertDialogBuilder instead of the MaterialDialog. The outer object only
 * holds the MaterialDialog.Builder. Every Builder setter writes through owner.builder, and show()
 * builds and shows the dialog in one step.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The chained form of the app's alert dialogs (Builder: title, content or message, buttons,
 * onPositive, show); the button callback gets this and the button.
 */
public class AlertDialogBuilder {

    private final MaterialDialog.Builder builder;

    /**
     * Package-private, so outside the package an instance comes into being only through new
     * Builder(context).
     */
    AlertDialogBuilder(Context context) {
        builder = new MaterialDialog.Builder(context);
    }

    public static class Builder {

        public interface Callback {
            void onClick(AlertDialogBuilder dialog, DialogAction action);
        }

        private final AlertDialogBuilder owner;

        public Builder(Context context) {
            owner = new AlertDialogBuilder(context);
        }

        public Builder title(@StringRes int title) {
            owner.builder.title(title);
            return this;
        }

        public Builder content(@StringRes int content) {
            owner.builder.content(content);
            return this;
        }

        /**
         * Takes the text itself, where content takes a string resource id.
         */
        public Builder message(CharSequence message) {
            owner.builder.content(message);
            return this;
        }

        public Builder positiveText(@StringRes int text) {
            owner.builder.positiveText(text);
            return this;
        }

        public Builder negativeText(@StringRes int text) {
            owner.builder.negativeText(text);
            return this;
        }

        public Builder onPositive(Callback callback) {
            // The callback receives owner, which holds the builder rather than the shown dialog;
            // the MaterialDialog passed in as d is dropped.
            owner.builder.onPositive((d, action) -> callback.onClick(owner, action));
            return this;
        }

        public Dialog show() {
            return owner.builder.show();
        }
    }
}
