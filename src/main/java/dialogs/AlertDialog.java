package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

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

    public View getView() {
        return dialog.getCustomView();
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Builds an AlertDialog; create() makes it without showing it. */
    public static class AlertDialogBuilder {
        private final MaterialDialog.Builder builder;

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

        public AlertDialogBuilder setPositiveButton(@StringRes int text) {
            builder.positiveText(text);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(builder.build());
        }
    }
}
