/*
 * Declares the public view handles and view-model slot for the login bottom sheet, plus factory
 * methods that inflate its layout through the data binding framework. The concrete subclass
 * returned by inflateInternal implements setViewModel and applies the model to the views. This
 * class only stores the views that subclass resolves and exposes the model field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.login.LoginBottomSheet.LoginViewModel;
import solutions.dynamox.predict.R;

public abstract class LoginBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final Button loginIamButton;

    @NonNull
    public final TextView emailErrorText;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView passwordErrorText;

    @NonNull
    public final TextView helpText;

    /**
     * Holds the model once a subclass setter stores it. It stays null until then.
     */
    protected LoginViewModel viewModel;

    protected LoginBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextInputEditText emailEdit, Button iamBtn, TextView emailError, Button loginBtn,
                                      LinearLayout main, LinearLayout loading, LinearLayout retry, ProgressBar loadingBar,
                                      TextInputEditText pwdEdit, ConstraintLayout success, TextInputLayout emailLayout,
                                      TextInputLayout pwdLayout, TextView pwdError, TextView retryText, TextView successText) {
        // Eight of the views passed in are kept, some under different names. contentLayout takes
        // the success layout and helpText takes retryText.
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailEdit;
        this.loginIamButton = iamBtn;
        this.emailErrorText = emailError;
        this.loginButton = loginBtn;
        this.passwordInput = pwdEdit;
        this.contentLayout = success;
        this.passwordErrorText = pwdError;
        this.helpText = retryText;
    }

    @NonNull
    public static LoginBottomSheetBinding inflate(@NonNull LayoutInflater li) {
        // Uses the application-wide default DataBindingComponent, which is null unless one was set
        // through DataBindingUtil.
        return inflateWithComponent(li, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginBottomSheetBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater,
                                                               Object attachToRoot) {
        // Inflates fragment_login_bottom_sheet with no parent and without attaching, so the caller
        // must place the root view itself. The second argument is forwarded as the binding
        // component despite its name. The cast succeeds only when the inflated layout produces a
        // binding of this class.
        return (LoginBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_login_bottom_sheet, null, false, attachToRoot);
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    /**
     * Returns null until a view model has been stored.
     */
    public LoginViewModel getViewModel() { return viewModel; }
}
