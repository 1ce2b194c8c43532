/*
 * Shows a bottom sheet where the user enters a four-digit confirmation code, one digit per field,
 * and passes the joined code to the view model on every edit. While the fragment is started, it
 * listens for SMS User Consent broadcasts. A successful broadcast opens the consent screen, and an
 * approved message is scanned for its first four-digit run, which fills the four fields and so
 * triggers their watchers. Two view model flows, collected while the fragment is resumed, drive
 * the resend countdown and the outcome of confirmation. The receiver is registered in onStart and
 * removed in onStop, so the two calls must stay paired.
 */
package kz.fenvivik.flatfy.ui.main.profile.auth.confirm

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthRetryState
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAuthConfirmBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.showKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.showSnack
import kz.fenvivik.flatfy.ui.common.extensions.visible
import java.util.regex.Pattern

@AndroidEntryPoint(BottomSheetFragment::class)
class AuthConfirmFragment : Hilt_AuthConfirmFragment(R.layout.fragment_sheet_auth_confirm) {

    companion object {
        /**
         * Puts the contact type and contact value into the arguments under "input_type" and
         * "input_data", and any reader of the arguments must use these same keys.
         */
        fun newInstance(inputType: AuthContactType, inputData: String): AuthConfirmFragment {
            return AuthConfirmFragment().apply {
                arguments = bundleOf(
                    "input_type" to inputType,
                    "input_data" to inputData
                )
            }
        }
    }

    override val binding by viewBinding(FragmentSheetAuthConfirmBinding::bind)
    /**
     * Lazy because the behavior can only be looked up once the view exists, so the first access
     * must come after the view is created.
     */
    override val bottomSheetBehavior by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }

    internal val viewModel by viewModels<AuthConfirmViewModel>()

    /**
     * Registered while the fragment is constructed, because the Activity Result API needs
     * registration before the fragment starts. A result of OK with a non-blank message fills the
     * fields. Any other result, such as the user declining, focuses the first field and shows the
     * keyboard so the code can be typed by hand.
     */
    private val smsActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { smsResult ->
        val data = smsResult.data
        if (smsResult.resultCode == Activity.RESULT_OK && data != null) {
            val smsBody = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            if (!smsBody.isNullOrBlank()) {
                val confirmCode = parseSmsForCode(smsBody)
                // parseSmsForCode returns either four digits or "", so this check only skips the
                // no-match case. For example, "Your code 1234" fills the fields with 1, 2, 3 and
                // 4.
                if (confirmCode.length == 4) {
                    // Each setText fires that field's watcher, which moves focus forward and calls
                    // checkIfCodeInputed. After the fourth digit, the button is enabled and the
                    // full code has been passed to the view model.
                    binding.inputAuthConfirm1.setText(confirmCode[0].toString())
                    binding.inputAuthConfirm2.setText(confirmCode[1].toString())
                    binding.inputAuthConfirm3.setText(confirmCode[2].toString())
                    binding.inputAuthConfirm4.setText(confirmCode[3].toString())
                }
            }
        } else {
            binding.inputAuthConfirm1.showKeyboard()
        }
    }

    /**
     * Receives the broadcast only after the retriever client has been asked for user consent in
     * onStart. Only a SUCCESS status acts, and every other status code is ignored.
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(smsRetrievedContext: Context, smsRetrievedIntent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == smsRetrievedIntent.action) {
                val smsData = smsRetrievedIntent.extras
                val smsRetrieverStatus = smsData?.get(SmsRetriever.EXTRA_STATUS) as Status
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get consent intent
                        val consentIntent = smsData.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // launch throws when no activity can handle the consent intent. The
                            // exception is swallowed so that the user can still type the code.
                            smsActivityResult.launch(consentIntent)
                        } catch (_: ActivityNotFoundException) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Получить четырёхзначный код из смс
     */
    private fun parseSmsForCode(smsBody: String): String {
        // Finds the first run of four digits anywhere in the text. A longer number also matches on
        // its first four digits, so "123456" gives "1234". Group 0 is the whole match, which here
        // equals the single group.
        val pattern = Pattern.compile("(\\d{4})")
        val matcher = pattern.matcher(smsBody)
        if (matcher.find()) {
            val code: String = matcher.group(0)
            return code
        }
        return ""
    }

    override fun setupViews() {
        super.setupViews()
        // Pads the sheet by the navigation bar and keyboard insets so the fields and buttons stay
        // above both.
        Insettie.applyTo(
            binding.behaviorContainer,
            Insettie.navigationBar or Insettie.ime,
            Insettie.InsetsStrategy.PADDING
        )

        binding.btnAuthConfirm.setOnClickListener {
            // Goes through the same path as typing: it re-reads the four fields and hands the
            // joined code to setConfirmCode.
            checkIfCodeInputed()
        }
        binding.btnAuthConfirmResend.setOnClickListener {
            viewModel.resendCode()
        }
        setupTextForViews()
        setupInputs()
        observeResendState()
        observeConfirmationState()
    }

    private fun setupTextForViews() {
        binding.tvAuthConfirmTitle.setText(viewModel.getTitle())
        binding.tvAuthConfirmSubtitle1.setText(viewModel.getSubtitle1())
        binding.tvAuthConfirmSubtitle2.setText(viewModel.getSubtitle2())
        // This is only an initial text, and observeResendState overwrites it with the formatted
        // seconds on each Cooldown.
        binding.tvAuthConfirmCountdown.setText(viewModel.getResendFormat())
    }

    private fun setupInputs() {
        // A non-blank first field moves focus to the second. Clearing this field leaves focus in
        // place because there is no earlier field.
        binding.inputAuthConfirm1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkIfCodeInputed()
                if (!text.isNullOrBlank()) {
                    binding.inputAuthConfirm1.clearFocus()
                    binding.inputAuthConfirm2.requestFocus()
                }
            }
        })
        // Selecting all on focus lets a newly typed digit replace the old one when the user goes
        // back to a filled field.
        binding.inputAuthConfirm1.setSelectAllOnFocus(true)

        binding.inputAuthConfirm2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkIfCodeInputed()
                if (!text.isNullOrBlank()) {
                    binding.inputAuthConfirm2.clearFocus()
                    binding.inputAuthConfirm3.requestFocus()
                } else {
                    binding.inputAuthConfirm2.clearFocus()
                    binding.inputAuthConfirm1.requestFocus()
                }
            }
        })
        binding.inputAuthConfirm2.setSelectAllOnFocus(true)

        binding.inputAuthConfirm3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkIfCodeInputed()
                if (!text.isNullOrBlank()) {
                    binding.inputAuthConfirm3.clearFocus()
                    binding.inputAuthConfirm4.requestFocus()
                } else {
                    binding.inputAuthConfirm3.clearFocus()
                    binding.inputAuthConfirm2.requestFocus()
                }
            }
        })
        binding.inputAuthConfirm3.setSelectAllOnFocus(true)

        binding.inputAuthConfirm4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkIfCodeInputed()
                // The last field has no next field, so filling it hides the keyboard instead of
                // moving focus.
                if (!text.isNullOrBlank()) {
                    binding.inputAuthConfirm4.hideKeyboard()
                } else {
                    binding.inputAuthConfirm4.clearFocus()
                    binding.inputAuthConfirm3.requestFocus()
                }
            }
        })
        binding.inputAuthConfirm4.setSelectAllOnFocus(true)
    }

    /**
     * Enables confirm only when all four fields are non-blank, yet passes the joined code on every
     * change, partial codes included. For example, fields "1", "2", "" and "4" disable the button
     * and pass "124".
     */
    private fun checkIfCodeInputed() {
        val input1 = binding.inputAuthConfirm1.text?.toString()
        val input2 = binding.inputAuthConfirm2.text?.toString()
        val input3 = binding.inputAuthConfirm3.text?.toString()
        val input4 = binding.inputAuthConfirm4.text?.toString()
        binding.btnAuthConfirm.isEnabled =
            !input1.isNullOrBlank() &&
                    !input2.isNullOrBlank() &&
                    !input3.isNullOrBlank() &&
                    !input4.isNullOrBlank()
        val confirmCode = input1 + input2 + input3 + input4
        viewModel.setConfirmCode(confirmCode)
    }

    /**
     * Collects only while the fragment is resumed. Cooldown formats the remaining seconds and
     * removes the resend button from the layout. Ready uses invisible for the countdown, so its
     * space is kept, and shows resend.
     */
    private fun observeResendState() = lifecycleScope.launchWhenResumed {
        viewModel.getResendState().collect { resendRetryState ->
            when (resendRetryState) {
                is AuthRetryState.Cooldown -> {
                    binding.tvAuthConfirmCountdown.text = String.format(
                        getString(viewModel.getResendFormat()),
                        resendRetryState.seconds,
                    )
                    binding.tvAuthConfirmCountdown.visible()
                    binding.btnAuthConfirmResend.gone()
                }
                is AuthRetryState.Ready -> {
                    binding.tvAuthConfirmCountdown.invisible()
                    binding.btnAuthConfirmResend.visible()
                }
            }
        }
    }

    private fun observeConfirmationState() = lifecycleScope.launchWhenResumed {
        viewModel.getConfirmationState().collect { result ->
            when (result) {
                is CodeConfirmState.Failure -> {
                    // The failure carries a string resource id, not text, and the snackbar
                    // resolves it.
                    binding.root.showSnack(result.failureMessageRes)
                }
                CodeConfirmState.Start -> { /* ignore */ }
                CodeConfirmState.Success -> {
                    // A successful confirmation closes the sheet through the base class hide.
                    hide(bottomSheetBehavior)
                }
            }
        }
    }

    /**
     * Runs on every start. It requests a consent listener, then registers the receiver with
     * SEND_PERMISSION so that only senders holding that permission can deliver the broadcast.
     */
    override fun onStart() {
        super.onStart()
        // Start listening for SMS User Consent broadcasts from any sender
        SmsRetriever.getClient(requireContext())
            .startSmsUserConsent(null)
        requireContext().registerReceiver(
            smsVerificationReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null
        )
        binding.inputAuthConfirm1.showKeyboard()
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, so this
     * call relies on onStart having registered it.
     */
    override fun onStop() {
        super.onStop()
        // Unregister the receiver
        requireContext().unregisterReceiver(smsVerificationReceiver)
    }

    /**
     * Leaving the sheet is handed to the view model.
     */
    override fun exit() {
        viewModel.exit()
    }
}
