/*
 * The sheet's view binds to a ForgotPasswordHandler whose observable fields carry the typed
 * e-mail, the loading flag and the error text. Submitting checks the address, calls
 * AppSession.sendPasswordReset and reports the result through AuthCallbacks. The host must set
 * both lateinit fields before the sheet is shown.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding2.FragmentForgotPassBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import solutions.dynamox.predict.R

/**
 * Sheet that sends the password-recovery e-mail, then goes back to the sign-in sheet, which tells
 * that the e-mail was sent. Closing goes back without sending.
 */
class ForgotPassFragment : BottomSheetDialogFragment() {
    lateinit var authController: AppSession
    lateinit var loginActionListener: AuthCallbacks
    /**
     * Holds the reset request so that onDestroy can drop it and no callback reaches a destroyed
     * sheet.
     */
    private val disposables = CompositeDisposable()
    private val handler = ForgotPasswordHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentForgotPassBottomSheetBinding.inflate(inflater)
        handler.submitClickListener = View.OnClickListener { submit() }
        // Passes 0 so that the sign-in sheet shows no sent-e-mail notice.
        handler.closeClickListener = View.OnClickListener { loginActionListener.showLoginStep(0) }
        binding.setHandler(handler)
        return binding.getRoot() // the binding also has a "root" field (an inner view)
    }

    private fun submit() {
        // A null field and a blank entry both become an empty string, which fails the @ check. For
        // example, "a@b" passes and "ab" shows the error.
        val email = handler.email.get()?.trim() ?: ""
        if (!email.contains("@")) {
            handler.error.set(getString(R.string.error_invalid_email))
            return
        }
        handler.error.set(null)
        handler.loading.set(true)
        // On success, showLoginStep(1) tells the sign-in sheet the e-mail went out. On any
        // failure, the spinner stops and the invalid-e-mail message is shown whatever the cause.
        disposables.add(authController.sendPasswordReset(email)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loginActionListener.showLoginStep(1) }, {
                handler.loading.set(false)
                handler.error.set(getString(R.string.error_invalid_email))
            }))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    class ForgotPasswordHandler {
        val email = ObservableField<String>()
        val loading = ObservableBoolean(false)
        val error = ObservableField<String>()
        var submitClickListener: View.OnClickListener? = null
        var closeClickListener: View.OnClickListener? = null
    }

    companion object {
        fun newInstance(): ForgotPassFragment = ForgotPassFragment()
    }
}
