/*
 * Binds a login view model to the email and password fields, their error texts, two login buttons
 * and contentLayout's visibility, with two-way binding for the text fields. executeBindings reads
 * the view model's observables and registers them in slots 0 to 4. onFieldChange turns a change
 * from a slot into a dirty bit, and the next pass refreshes only the views whose masks include
 * that bit. Text typed into the fields flows back through the two inverse listeners, attached on
 * the full-invalidate pass. Until a view model is set, every value binds as its null or false
 * default.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.attachments.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login.LoginBottomSheet;

public class LoginFragmentBinding extends LoginBottomSheetBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the layout ids of views without binding expressions to slots 6 to 15 of the
        // bindings array, so mapBindings places them for the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(solutions.dynamox.predict.R.id.title, 6);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.layout_credential, 7);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.layout_credential_iam, 8);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.layout_credential_email, 9);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.textInputEmail, 10);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.textInputPassword, 11);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.forgot_pass, 12);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.textViewVersion, 13);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.textViewContact, 14);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.login_progress, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private androidx.databinding.InverseBindingListener mEmailCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited email text back into viewModel.email
            String emailInputValue = TextViewBindingAdapter.getTextString(emailInput);
            // Reads the outer field at call time, so a view model set later receives later edits
            // without the listener being attached again.
            LoginBottomSheet.LoginViewModel viewModel = LoginFragmentBinding.this.viewModel;
            androidx.databinding.ObservableField<String> viewModelEmail = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelEmailJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {
                    viewModelEmail.set(((String) (emailInputValue)));
                }
            }
        }
    };
    /**
     * Same pattern as the email listener, writing the password field's text into
     * viewModel.getPassword().
     */
    private androidx.databinding.InverseBindingListener mPasswordCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited password text back into viewModel.password
            String passwordInputValue = TextViewBindingAdapter.getTextString(passwordInput);
            LoginBottomSheet.LoginViewModel viewModel = LoginFragmentBinding.this.viewModel;
            androidx.databinding.ObservableField<String> viewModelPassword = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(((String) (passwordInputValue)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x10 follow observable slots 0 to 4, 0x20 marks a new view model and 0x40 a full
     * invalidate; 0x80 and 0x100 are set only on the local copy during a pass.
     */
    private long mDirtyFlags = -1L;

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: 0 to 5 are views tagged for binding, and 6 to 15 come from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 matches the five observable slots that executeBindings
        // registers.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags on the views that carry expressions, then points the root's tag
        // at this binding.
        this.emailInput.setTag(null);
        this.loginIamButton.setTag(null);
        this.loginButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The full invalidate sets 0x40, which every mask in executeBindings includes, so the
        // first pass reads all fields and attaches the text watchers.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch goes by registration slot, not by handler name: slot 0 is isLoading, 1 the
        // email error, 2 the email, 3 the password error and 4 the password, as registered in
        // executeBindings. Each handler sets bit 1 << slot, so slot 3 gives 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePasswordValue((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEmailError((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEmailValue((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeForgotText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibilityFlag(androidx.databinding.ObservableBoolean ViewModelLoadingObservableBoolean, int fieldId) {
        // Field id 0 means the whole observable changed; any other property id is ignored and
        // reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordValue(androidx.databinding.ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailError(androidx.databinding.ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailValue(androidx.databinding.ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForgotText(androidx.databinding.ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only this id is handled; a value of another type passed under it makes the cast throw
        // ClassCastException.
        if (60 == variableId) {
            setViewModel((LoginBottomSheet.LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LoginBottomSheet.LoginViewModel Variable) {
        // 0x20 is part of every read mask, so a new view model makes all observables be fetched
        // again and their registrations move to the new instance.
        this.viewModel = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a change that arrives mid-pass
            // queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel
        LoginBottomSheet.LoginViewModel viewModel = this.viewModel;
        // Starts at 0, which is View.VISIBLE. A null view model or null isLoading reads as false
        // and hides contentLayout, the progress bar's layout.
        int viewModelLoadingVisibility = 0;
        java.lang.String viewModelEmailErrorValue = null;
        java.lang.String viewModelEmailValue = null;
        android.view.View.OnClickListener viewModelOnLoginIamClick = null;
        android.view.View.OnClickListener viewModelOnLoginClick = null;
        java.lang.String viewModelPasswordErrorValue = null;
        java.lang.String viewModelPasswordValue = null;
        // 0x7f covers every input bit. Each view-update mask below is a subset of it, so when this
        // test fails none of those updates run either.
        if (((dirtyFlags & 0x7fL) != 0)) {
            // Example: an isLoading change alone sets 0x1, so 0x61 matches here while the 0x62 to
            // 0x70 blocks do not, and only contentLayout's visibility is updated.
            long loadingDirtyFlags = dirtyFlags & 0x61L;
            if (loadingDirtyFlags != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getIsLoading();
                }
                // Moves slot 0's listener to the current isLoading observable, or drops it when
                // that is null, so later isLoading changes reach onFieldChange as slot 0.
                updateRegistration(0, viewModelLoading);
                boolean viewModelLoadingBoolean = false;
                if (viewModelLoading != null) {
                    viewModelLoadingBoolean = viewModelLoading.get();
                }
                if(loadingDirtyFlags != 0) {
                    if(viewModelLoadingBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // visible only while the view model is loading
                if (!viewModelLoadingBoolean) {
                    viewModelLoadingVisibility = android.view.View.GONE;
                }
            }
            // Reads the email error again when its slot bit 0x2, the view model bit or the
            // invalidate bit is set; each block below follows the same shape with its own slot
            // bit.
            if ((dirtyFlags & 0x62L) != 0) {
                androidx.databinding.ObservableField<String> viewModelEmailError = null;
                if (viewModel != null) {
                    viewModelEmailError = viewModel.getEmailError();
                }
                updateRegistration(1, viewModelEmailError);
                if (viewModelEmailError != null) {
                    viewModelEmailErrorValue = viewModelEmailError.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.databinding.ObservableField<String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                updateRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.get();
                }
            }
            // The click listeners come from plain getters, not observables, so they refresh only
            // when the view model changes or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    viewModelOnLoginIamClick = viewModel.getOnLoginIamClick();
                    viewModelOnLoginClick = viewModel.getOnLoginClick();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.databinding.ObservableField<String> viewModelPasswordError = null;
                if (viewModel != null) {
                    viewModelPasswordError = viewModel.getPasswordError();
                }
                updateRegistration(3, viewModelPasswordError);
                if (viewModelPasswordError != null) {
                    viewModelPasswordErrorValue = viewModelPasswordError.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.databinding.ObservableField<String> viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(4, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordValue = viewModelPassword.get();
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when its text already
            // matches, so the watcher's write-back coming round again does not re-set the text or
            // loop.
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailValue);
        }
        // Only the full-invalidate bit attaches the watchers, so they are installed once per
        // invalidateAll rather than on every pass.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, mEmailCallback);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, mPasswordCallback);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setErrorText(this.emailInput, viewModelEmailErrorValue, null);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.loginIamButton.setOnClickListener(viewModelOnLoginIamClick);
            this.loginButton.setOnClickListener(viewModelOnLoginClick);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.setErrorText(this.passwordInput, viewModelPasswordErrorValue, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Applied under the same 0x61 mask under which the value was computed, so a pass that
            // skips the loading block also skips this call.
            this.contentLayout.setVisibility(viewModelLoadingVisibility);
        }
    }
}
