/*
 * Binds a forgot-password bottom sheet to a ForgotPassFragment.ForgotPasswordHandler. It makes the
 * superclass's root view visible only while the handler's loading flag is true, mirrors the
 * handler's e-mail and error observables into the e-mail field, and wires the close and continue
 * buttons. Three observables are registered in slots 0, 1 and 2 (loading, error, e-mail). A change
 * in one of them reaches onFieldChange, which sets that slot's dirty bit, and executeBindings then
 * refreshes only the views whose mask includes that bit. Text typed into the e-mail field flows
 * back through inputListener into the handler's e-mail observable, closing a two-way loop.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attachments.BindingAdapters;
import app.login.ForgotPassFragment;

public class LoginBinding extends FragmentForgotPassBottomSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found by id at slots 5 to 8, passed to the superclass as the title, the credential
     * layout, the input layout and the progress bar.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(solutions.dynamox.predict.R.id.title, 5);
        viewsWithIds.put(solutions.dynamox.predict.R.id.layout_credential, 6);
        viewsWithIds.put(solutions.dynamox.predict.R.id.textInputEmail, 7);
        viewsWithIds.put(solutions.dynamox.predict.R.id.login_progress, 8);
    }
    /**
     * Bits: 0x1 for a slot 0 change, 0x2 for slot 1, 0x4 for slot 2, 0x8 for a replaced handler
     * and 0x10 for a full rebind. Each mask below combines one slot bit with 0x8 and 0x10, because
     * a new handler or a full rebind may bring a new observable into every slot.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout2;
    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observable slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
                , (android.widget.Button) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ProgressBar) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        this.close.setTag(null);
        this.continueButton.setTag(null);
        this.email.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // This first full rebind is also the pass that attaches the text watcher, since only a
        // 0x10 pass does that.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is registered with handler.getError() and slot 2 with handler.getEmail(). So a
        // slot 1 change sets bit 0x2, which the error block (mask 0x1a) watches, and a slot 2
        // change sets bit 0x4, which the e-mail block (mask 0x1c) watches.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEmailObservable((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeErrorObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of every property
    private boolean onChangeLoadingObservable(ObservableBoolean Loading, int fieldId) {
        // Returning true makes the superclass request a rebind. Any other field id returns false,
        // so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailObservable(ObservableField<String> Email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorObservable(ObservableField<String> Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 60 and casts the value to ForgotPasswordHandler. Any other id
        // returns false.
        if (60 == variableId) {
            setHandler((ForgotPassFragment.ForgotPasswordHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHandler(ForgotPassFragment.ForgotPasswordHandler Handler) {
        // A new handler sets bit 0x8, which is part of every mask, so the next pass re-reads all
        // three observables and both listeners.
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock lets a change that arrives mid-pass set
        // fresh bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loadingGetValue = false;
        String errorGetValue = null;
        int rootLayoutVisibility = 0;
        View.OnClickListener closeClickListener = null;
        String emailGetValue = null;
        ForgotPassFragment.ForgotPasswordHandler handler = this.mHandler;
        View.OnClickListener submitClickListener = null;
        ObservableField<String> handlerEmail = null;
        ObservableBoolean handlerLoading = null;
        ObservableField<String> handlerGetError = null;

        // 0x1f is the union of all five bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: loading true gives root VISIBLE. Loading false, a null handler or a null
            // getLoading() all give GONE.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (handler != null) {
                        // read handler.getLoading()
                        handlerLoading = handler.getLoading();
                    }
                    // This runs even when handlerLoading is null; registering null drops the
                    // observable an earlier handler put in slot 0, so that old flag stops
                    // triggering rebinds.
                    updateRegistration(0, handlerLoading);


                    if (handlerLoading != null) {
                        // read handler.Loading.get()
                        loadingGetValue = handlerLoading.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(loadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read handler.Loading.get() ? VISIBLE : GONE
                    rootLayoutVisibility = ((loadingGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // With a null handler or a null error observable, errorGetValue stays null and is
            // passed on to setErrorText as it is.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (handler != null) {
                        // read handler.getError()
                        handlerGetError = handler.getError();
                    }
                    updateRegistration(1, handlerGetError);


                    if (handlerGetError != null) {
                        // read handler.Error.get()
                        errorGetValue = handlerGetError.get();
                    }
            }
            // The two listeners come from plain getters, not observables, so they are re-read only
            // on a new handler or a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (handler != null) {
                        // read handler.getSubmitClickListener()
                        submitClickListener = handler.getSubmitClickListener();
                        // read handler.getCloseClickListener()
                        closeClickListener = handler.getCloseClickListener();
                    }
            }
            // With a null handler or a null e-mail observable, the field is given null text.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (handler != null) {
                        // read handler.getEmail()
                        handlerEmail = handler.getEmail();
                    }
                    updateRegistration(2, handlerEmail);


                    if (handlerEmail != null) {
                        // read handler.Email.get()
                        emailGetValue = handlerEmail.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.close.setOnClickListener(closeClickListener);
            this.continueButton.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when its text already matches.
            // So the value inputListener just wrote back does not start another round of the loop.
            TextViewBindingAdapter.setText(this.email, emailGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a 0x10 pass, which means on construction or an explicit invalidateAll,
            // so the watcher is attached once rather than on every rebind. Only the
            // attribute-changed callback, inputListener, is supplied.
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, inputListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setErrorText(this.email, errorGetValue, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // this.root is the view at slot 4, and its visibility follows the loading flag
            // computed above.
            this.root.setVisibility(rootLayoutVisibility);
        }
    }
    // writes the edited e-mail text back into the handler
    private InverseBindingListener inputListener = new InverseBindingListener(){
            @Override
            public void onChange(){
                // Reads the field's current text as a String after each change.
                String emailInputText = TextViewBindingAdapter.getTextString(LoginBinding.this.email);
                // handler != null
                boolean handlerNotNull = false;
                // handler.Email != null
                boolean handlerEmailNotNull = false;
                // handler
                ForgotPassFragment.ForgotPasswordHandler handler = LoginBinding.this.mHandler;


                // If the handler or its e-mail observable is missing, the edit is dropped and only
                // the view keeps the text.
                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {


                    // handler.Email
                    ObservableField<String> handlerEmail = handler.getEmail();

                    handlerEmailNotNull = (handlerEmail) != (null);
                    if (handlerEmailNotNull) {




                        // set() notifies the observable registered in slot 2, which sets bit 0x4
                        // and schedules an e-mail rebind that finds the text unchanged.
                        handlerEmail.set(((String) (emailInputText)));
                    }
                }
            }
    };
    }
