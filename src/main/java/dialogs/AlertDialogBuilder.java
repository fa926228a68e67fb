package dialogs;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Builds the app's alert dialogs: set* calls then build() or show(); Builder is the chained form
 * (title, content or message, buttons, onPositive) that shows at once.
 */
public class AlertDialogBuilder {

    /** A button press: the dialog and the button. */
    public interface Listener {
        void onClick(AlertDialog dialog, DialogAction action);
    }

    private final MaterialDialog.Builder builder;
    private AlertDialog dialog;

    public AlertDialogBuilder(Context context) {
        builder = new MaterialDialog.Builder(context);
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        builder.cancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setTitle(@StringRes int title) {
        builder.title(title);
        return this;
    }

    public AlertDialogBuilder setMessage(@StringRes int message) {
        builder.content(message);
        return this;
    }

    public AlertDialogBuilder setCustomView(@LayoutRes int layout, boolean scrollable) {
        builder.customView(layout, scrollable);
        return this;
    }

    public AlertDialogBuilder setPositiveText(@StringRes int text) {
        builder.positiveText(text);
        return this;
    }

    public AlertDialogBuilder setNegativeText(@StringRes int text) {
        builder.negativeText(text);
        return this;
    }

    public AlertDialogBuilder setPositiveListener(Listener listener) {
        builder.onPositive((d, action) -> listener.onClick(dialog, action));
        return this;
    }

    public AlertDialogBuilder setNegativeListener(Listener listener) {
        builder.onNegative((d, action) -> listener.onClick(dialog, action));
        return this;
    }

    public AlertDialog build() {
        dialog = new AlertDialog(builder.build());
        return dialog;
    }

    public Dialog show() {
        return build().show();
    }

    /** The chained form; the button callback gets this builder and the button. */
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
            owner.builder.onPositive((d, action) -> callback.onClick(owner, action));
            return this;
        }

        public Dialog show() {
            return owner.show();
        }
    }
}
