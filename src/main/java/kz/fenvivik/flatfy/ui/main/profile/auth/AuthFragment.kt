/*
 * Bottom-sheet sign-in screen with two routes: a phone or email field checked by the view model,
 * and Google sign-in started through an activity result. Each text change goes to validateInput,
 * and the signInEnabled flow enables or disables the sign-in button, whose tap calls
 * startSignInFromInput. A Google account with a non-blank ID token is passed to signInGoogle.
 * Outcomes arrive on the requestSent flow, where success hides the sheet and failure shows a
 * snackbar.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.logger.logError

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAuthBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.showSnack

@AndroidEntryPoint(BottomSheetFragment::class)
class AuthFragment : Hilt_AuthFragment(R.layout.fragment_sheet_auth) {

    override val binding by viewBinding(FragmentSheetAuthBinding::bind)

    /**
     * Lazy, so the binding is only read once the view exists and setupViews runs.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: AuthViewModel by viewModels()
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. Any result code other than RESULT_OK is only logged, so the
     * sheet stays open.
     */
    private val signInActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            handleGoogleSignInResult(task)
        } else {
            logError("result code = ${result.resultCode}")
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Pads the container by the navigation bar and keyboard insets so the field and buttons
        // stay above both.
        Insettie.applyTo(
            arrayOf(binding.behaviorContainer),
            Insettie.navigationBar or Insettie.ime,
            Insettie.InsetsStrategy.PADDING
        )
        setupInput()
        setupGoogleSignIn()
        setupAgreement()
        binding.btnAuthSignIn.setOnClickListener {
            viewModel.startSignInFromInput()
        }
        observeSignInRequest()
        observeSignInEnabled()
    }

    /**
     * Only forwards the current text; the button state comes back through observeSignInEnabled.
     */
    private fun setupInput() =
        binding.inputAuthPhoneEmail.addTextChangedListener(
            onTextChanged = { text, _, _, _ -> viewModel.validateInput(text) }
        )

    private fun setupGoogleSignIn() = binding.btnAuthGoogle.setOnClickListener {
        requestGoogleLogIn()
    }

    private fun requestGoogleLogIn() {
        // Requesting the ID token with the server client id makes the returned account carry
        // idToken, which handleGoogleSignInResult requires.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestScopes(Scope(Scopes.EMAIL), Scope(Scopes.PROFILE))
            .requestEmail()
            .build()
        val gsc = GoogleSignIn.getClient(requireActivity(), gso)
        // Revoking access and signing out before building the intent clears the last chosen
        // account, so the chooser is shown again.
        gsc.revokeAccess()
        gsc.signOut()
        val signInIntent = gsc.signInIntent
        launchGoogleSignInActivity(signInIntent)
    }

    private fun launchGoogleSignInActivity(signInIntent: Intent) {
        signInActivityResult.launch(signInIntent)
    }

    private fun handleGoogleSignInResult(signInTask: Task<GoogleSignInAccount>) {
        signInTask
            .addOnSuccessListener { account ->
                val token = account.idToken
                // A null or blank token sends no request, so nothing is emitted and the sheet
                // stays open.
                if (token != null && token.isNotBlank()) {
                    viewModel.signInGoogle(token)
                }
            }
            .addOnFailureListener { error ->
                logError(error.toString())
                // Failures and cancellations are both reported to Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(error)
            }
            .addOnCanceledListener {
                // user canceled sign in
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Google sign in canceled"))
            }
    }

    private fun setupAgreement() {
        val tvAgreement = binding.tvAuthAgreement
        val agreementText = getString(R.string.fg_auth_agreement)
        val privacyPolicyText = getString(R.string.privacy_policy)
        val privacyPolicyUrl = getString(R.string.privacy_policy_url)
        // The URL and link text come from string resources and are joined after the agreement
        // text, then parsed as HTML; the movement method set below makes the anchor clickable.
        val privacyPolicyLink = " <a href=$privacyPolicyUrl>$privacyPolicyText</a>"
        val text = agreementText + privacyPolicyLink
        tvAgreement.text = HtmlCompat.fromHtml(
            text,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun observeSignInRequest(): Job {
        val requestSent = viewModel.requestSent
        // launchWhenResumed suspends collection while the fragment is below RESUMED, so results
        // are handled only while the sheet is visible. A result with no exception hides the sheet,
        // and any exception shows auth_error.
        return lifecycleScope.launchWhenResumed {
            requestSent.collect { result ->
                if (result.exceptionOrNull() == null) {
                    hide(bottomSheetBehavior)
                } else {
                    binding.root.showSnack(R.string.auth_error)
                }
            }
        }
    }

    private fun observeSignInEnabled(): Job {
        val signInEnabled = viewModel.signInEnabled
        return lifecycleScope.launchWhenResumed {
            // Mirrors every emitted value onto the button, so it is disabled whenever the view
            // model reports invalid input.
            signInEnabled.collect { enabled ->
                binding.btnAuthSignIn.isEnabled = enabled
            }
        }
    }

    /**
     * Closing is delegated to the view model rather than hiding the sheet directly.
     */
    override fun exit() {
        viewModel.exit()
    }
}
