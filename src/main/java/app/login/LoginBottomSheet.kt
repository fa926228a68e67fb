/*
 * Shows the email and password login form as a bottom sheet and completes redirect-based sign-in.
 * Form input goes through the nested LoginViewModel's observable fields into attemptLogin, which
 * validates locally and then calls AppSession.signInWithEmail. A redirect intent carrying a code
 * is read in onResume and passed to exchangeAuthCode. Both paths end in dispatchLoginComplete on
 * success or showLoginError on failure, and they share the isLoading flag that blocks repeat
 * submits. The caller must assign loginActionListener before the sheet attaches, and
 * authController before any login runs.
 */
package app.login

import android.annotation.TargetApi
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.attachments.PermissionUtils
import app.binding2.LoginBottomSheetBinding
import app.config.AppConstants
import app.config.Constants
import app.iam.IamLoginLauncher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import timber.log.Timber

class LoginBottomSheet : BottomSheetDialogFragment() {
    /**
     * Checked on every onResume; any positive value shows the success snackbar each time the sheet
     * resumes.
     */
    private var recoverState = 0

    lateinit var loginActionListener: AuthCallbacks
    lateinit var authController: AppSession
    lateinit var binding: LoginBottomSheetBinding
    private lateinit var loginViewModel: LoginViewModel
    private val disposables = CompositeDisposable()
    /**
     * Always 0; onRequestPermissionsResult matches incoming results against this code.
     */
    private var permissionRequestCode = 0
    // While another request is still open (the one of a screen before a turn), Android answers a
    // new one at once, with no results, inside the call; that answer is not asked again.
    private var askingPermissions = false

    override fun onResume() {
        super.onResume()
        if (recoverState > 0) {
            SnackbarHelper.show(
                binding.root.rootView,
                getString(R.string.recover_password_email_sent),
                SnackbarHelper.SnackbarType.SUCCESS
            )
        }
        // A redirect back into the activity carries the sign-in result in its intent data: a URL
        // containing the redirect URI with a code parameter starts the exchange, and one with an
        // error parameter shows the failure.
        val intentdata = requireActivity().intent.data
        if (intentdata != null) {
            val url = intentdata.toString()
            if (url.contains(Constants.CREDENTIAL.redirectUri)) {
                val code = intentdata.getQueryParameter("code")
                if (code != null) {
                    // The intent is wiped before the exchange so that a later onResume does not
                    // find the same code and exchange it again.
                    requireActivity().intent.replaceExtras(android.os.Bundle())
                    requireActivity().intent.action = ""
                    requireActivity().intent.data = null
                    requireActivity().intent.flags = 0
                    exchangeAuthCode(code)
                } else if (intentdata.getQueryParameter("error") != null) {
                    showLoginError(null)
                }
            }
        }

        val dialog = this.dialog
        // Releasing the back key closes the app.
        dialog?.setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent ->

            if (keyCode == 4) {
                if (event.action != KeyEvent.ACTION_DOWN) {
                    activity?.finish()
                    System.exit(0)
                }
            }
            // Returning false leaves the key event unconsumed, so the dialog's normal key handling
            // still runs.
            false
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        // Runs once the view exists, so each view creation asks again if any required permission
        // is still missing.
        requestPermissions()
    }

    private fun requestPermissions() {
        val requiredPermissions = AppConstants.requiredPermissions
        if (!PermissionUtils.hasPermissions(requireContext(), *requiredPermissions)) {
            if (Build.VERSION.SDK_INT >= 23) {
                // The flag covers the synchronous call, during which an immediate empty result
                // must not trigger another request.
                askingPermissions = true
                requestPermissions(requiredPermissions, permissionRequestCode)
                askingPermissions = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only loginActionListener is checked; it must be assigned between newInstance and showing
        // the sheet, or attaching throws.
        if (!this::loginActionListener.isInitialized) {
            throw Exception("You must implement LoginActionListener")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    /**
     * On success the loading flag stays set while onAuthorized runs; a failure clears it through
     * showLoginError.
     */
    fun exchangeAuthCode(code: String) {
        // The loading flag is set on subscribe; only the error path clears it here. The request
        // runs on an io thread (Retrofit's adapter is synchronous), its outcome on the main thread.
        authController.exchangeCode(code, Constants.CREDENTIAL.redirectUri)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer { disposable: Disposable -> loginViewModel.isLoading.set(true) })
            .doOnError(Consumer { e: Throwable -> showLoginError(e) })
            .doOnComplete(Action { dispatchLoginComplete() })
            // doOnError has shown the failure; the error consumer keeps it from crashing the app.
            .subscribe(Action {}, Consumer { })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Initialize data binding
        if (!this::binding.isInitialized) {
            binding = LoginBottomSheetBinding.inflate(inflater)

            loginViewModel = LoginViewModel().apply {
                onLoginClick = View.OnClickListener { attemptLogin() }

                onLoginIamClick = View.OnClickListener {
                    IamLoginLauncher.launch(requireActivity())
                }
            }

            binding.root.findViewById<TextView>(R.id.textViewContact).movementMethod = LinkMovementMethod.getInstance()

            binding.root.findViewById<TextView>(R.id.textViewVersion).text = resources.getString(
                R.string.version,
                "4.15.6"
            )

            binding.root.findViewById<View>(R.id.forgot_pass).setOnClickListener { loginActionListener.showForgotPassword() }

            // The keyboard's Done or Go key submits the form; other actions return false so the
            // field handles them itself.
            binding.passwordInput.setOnEditorActionListener { _, actionId, _ ->
                val handled = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                if (handled) {
                    attemptLogin()
                }
                handled
            }

            binding.setViewModel(loginViewModel)
        }

        return binding.root
    }

    @TargetApi(23)
    private fun hideKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(requireView().windowToken,  0)
    }

    private fun attemptLogin() {
        // Ignores taps while a request is in flight; in this class only showLoginError clears the
        // flag.
        if (loginViewModel.isLoading.get()) {
            return
        }

        // Reset errors.
        loginViewModel.emailError.set(null)
        loginViewModel.passwordError.set(null)

        // Store values at the time of the login attempt.
        val email = loginViewModel.email.get() ?: ""
        val password = loginViewModel.password.get() ?: ""

        var cancel = false
        var focusView: View? = null

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isValidPassword(password)) {
            loginViewModel.passwordError.set(getString(R.string.error_invalid_password))
            focusView = binding.passwordInput
            cancel = true
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            loginViewModel.emailError.set(getString(R.string.error_field_required))
            focusView = binding.emailInput
            cancel = true
        } else if (!isValidEmail(email)) {
            loginViewModel.emailError.set(getString(R.string.error_invalid_email))
            focusView = binding.emailInput
            cancel = true
        }
        // cancel is only ever set together with focusView, so the !! below cannot fail.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView!!.requestFocus()
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                hideKeyboard()
            }
            loginViewModel.isLoading.set(true)
            // The subscription is kept in disposables; success calls onAuthorized and any error
            // goes to showLoginError.
            disposables.add(
                authController.signInWithEmail(email, password)
                    .subscribe(Consumer { dispatchLoginComplete() },
                        Consumer { e -> showLoginError(e) })
            )
        }
    }

    private fun isValidEmail(email: String): Boolean {
        // Only requires an @ somewhere; "a@" passes and "abc" fails.
        return email.contains("@")
    }

    private fun isValidPassword(password: String): Boolean {
        // Needs at least five characters.
        return password.length > 4
    }

    private fun showLoginError(e: Throwable?) {
        Timber.e(e)
        // Every failure, including the redirect error case where e is null, is shown as an
        // incorrect-password message on the email field, and loading is cleared so the form can be
        // submitted again.
        loginViewModel.apply {
            isLoading.set(false)
            emailError.set(getString(R.string.error_incorrect_password))
        }
        binding.emailInput.requestFocus()
    }

    private fun dispatchLoginComplete() {
        loginActionListener.onAuthorized()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A refusal stands until the sheet is shown again; only a request that ended without an
        // answer (no results) is asked again.
        if (requestCode == permissionRequestCode && grantResults.isEmpty() && !askingPermissions) {
            requestPermissions()
        }
    }

    class LoginViewModel : ViewModel() {
        /**
         * Renames the JVM getter from isLoading() to getIsLoading().
         */
        @get:JvmName("getIsLoading")
        val isLoading = ObservableBoolean(false)
        val email = ObservableField<String>()
        val password = ObservableField<String>()
        val emailError = ObservableField<String>()
        val passwordError = ObservableField<String>()

        /**
         * Assigned in onCreateView right after construction; reading them earlier throws.
         */
        lateinit var onLoginClick: View.OnClickListener
        lateinit var onLoginIamClick: View.OnClickListener
    }

    companion object Factory {
        /**
         * Sets recoverState directly on the new instance, before it is attached or shown.
         */
        fun newInstance(recoverState: Int): LoginBottomSheet {
            val loginBottomSheet =
                LoginBottomSheet()
            loginBottomSheet.recoverState = recoverState
            return loginBottomSheet
        }
    }
}
