/*
 * Shows a bottom-sheet sign-in form with a phone or email field, an optional Google button and a
 * privacy-policy agreement link, all backed by AuthViewModel. setupViews first configures the
 * views and sends taps to the view model, then subscribes to three view-model streams. Those
 * streams drive the field's error look, the Google sign-in outcome and whether the sign-in button
 * is enabled.
 */
package kz.fenvivik.flatfy.ui.auth

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAuthBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.isJalvomexTarget
import kz.fenvivik.flatfy.ui.common.extensions.observe
import kz.fenvivik.flatfy.ui.common.extensions.setDebounceOnClick
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground
import kz.fenvivik.flatfy.ui.common.extensions.showSnack

@AndroidEntryPoint(BottomSheetFragment::class)
class AuthFragment : Hilt_AuthFragment(R.layout.fragment_sheet_auth) {

    override val binding by viewBinding(FragmentSheetAuthBinding::bind)

    /**
     * lazy defers the lookup until first use, when the view binding can resolve behaviorContainer.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }

    private val viewModel by viewModels<AuthViewModel>()

    override fun setupViews() {
        super.setupViews()

        // Pads the sheet container by the navigation-bar and keyboard insets so the form stays
        // above both.
        Insettie.applyTo(
            binding.behaviorContainer,
            Insettie.navigationBar or Insettie.ime,
            Insettie.InsetsStrategy.PADDING,
        )

        setupInput()
        setupGoogleSignIn()
        setupAgreement()
        // Debounced so rapid repeat taps don't start several sign-ins.
        binding.btnAuthSignIn.setDebounceOnClick {
            viewModel.startSignInFromInput()
        }
        observeInputError()
        observeGoogleSignInResult()
        observeSignInEnabled()
    }

    override fun exit() {
        viewModel.exit()
    }

    /**
     * The view model receives the input view itself rather than text forwarded by the fragment.
     */
    private fun setupInput() = viewModel.setupInput(binding.inputAuthPhoneEmail)

    private fun setupGoogleSignIn() {
        // The separator and Google button are hidden together outside the Jalvomex target, so no
        // orphan separator shows.
        binding.groupAuthSeparator.isGone = !isJalvomexTarget()
        binding.btnAuthGoogle.isGone = !isJalvomexTarget()
        binding.btnAuthGoogle.setOnClickListener {
            // The outcome is not returned here; it arrives later through googleSignInResult.
            viewModel.signInWithGoogleIfPossible(requireActivity())
        }
    }

    private fun setupAgreement() = with(binding) {
        val privacyPolicy = tvAuthAgreement.getString(R.string.privacy_policy_preposition)
        // Builds the agreement sentence followed by an anchor whose href is the policy URL
        // resource and whose text is the preposition string.
        tvAuthAgreement.text = HtmlCompat.fromHtml(
            "${tvAuthAgreement.getString(R.string.fg_auth_agreement)} <a href=${tvAuthAgreement.getString(R.string.privacy_policy_url)}>${privacyPolicy}</a>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Without this movement method the link renders but taps on it do nothing.
        tvAuthAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A null resource means no error: normal stroke and hidden message. Any non-null id switches
     * to the error stroke and shows that text.
     */
    private fun observeInputError() = viewModel.signInErrorRes.observe(this) {
        binding.run {
            inputAuthPhoneEmail.setStrokeBackground {
                strokeColor = root.colorStateList(
                    if (it != null) R.color.input_stroke_error else R.color.input_stroke,
                )
            }
            tvAuthInputError.isVisible = it != null
            if (it != null) {
                tvAuthInputError.setText(it)
            }
        }
    }

    private fun observeGoogleSignInResult() = viewModel.googleSignInResult.observe(this) {
        it
            .onSuccess {
                viewModel.handleSuccessGoogleAuth()
            }
            .onFailure {
                // Falls back to the generic auth error when the exception has no message.
                binding.root.showSnack(it.message ?: getString(R.string.error_auth))
            }
    }

    private fun observeSignInEnabled() = viewModel.signInEnabled.observe(this) {
        binding.btnAuthSignIn.isEnabled = it
    }
}
