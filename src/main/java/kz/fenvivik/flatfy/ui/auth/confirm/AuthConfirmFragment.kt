/*
 * Shows a bottom sheet where the user enters a confirmation code, with a resend button and a
 * countdown. setupViews wires the insets, the guarded buttons and the texts from the view model.
 * It hooks the SMS input so a received message intent is launched for a result, and collects the
 * retry date and error flows while resumed. Typed or filled codes enable the confirm button and go
 * to the view model. The SMS receiver is registered only between onStart and onStop, and the
 * countdown animator is cancelled when the view is destroyed.
 */
package kz.fenvivik.flatfy.ui.auth.confirm

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.user.auth.AuthContactType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.datetime.Instant
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAuthConfirmBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class AuthConfirmFragment : Hilt_AuthConfirmFragment(
    R.layout.fragment_sheet_auth_confirm
) {

    override val binding: FragmentSheetAuthConfirmBinding by viewBinding(FragmentSheetAuthConfirmBinding::bind)

    /**
     * Lazy because the container only exists once the view is inflated and bound.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    val viewModel: AuthConfirmViewModel by viewModels()

    private var resendTextAnimator: ValueAnimator? = null

    /**
     * Registered as a property initializer, because the Activity Result API needs registration
     * before the fragment is started.
     */
    private val smsActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            // When the result is cancelled or carries no data, the keyboard is shown so the code
            // can be typed by hand.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    ?.takeIf { it.isNotBlank() }
                    ?.let(binding.inputAuthSmsConfirm::setCodeFromSms)
            } else binding.inputAuthSmsConfirm.showIme()
        }

    override fun setupViews() {
        super.setupViews()

        Insettie.applyTo(
            binding.behaviorContainer,
            insets = Insettie.navigationBar or Insettie.ime,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        // Taps within 500 ms of the last accepted one are ignored
        binding.btnAuthConfirm.run {
            setOnClickListener {
                // The tag holds the earliest time at which the next tap is accepted. A tap at 10
                // 000 ms stores 10 500, so a tap at 10 300 does nothing and one at 10 500 goes
                // through.
                if (tag == null || (tag as Long) <= System.currentTimeMillis()) {
                    tag = System.currentTimeMillis() + 500L
                    // Only asks the input to check itself; the code reaches the view model through
                    // doOnCodeFilled.
                    binding.inputAuthSmsConfirm.checkIfCodeInputed()
                }
            }
        }
        binding.btnAuthConfirmResend.run {
            setOnClickListener {
                // Each button keeps its own tag, so a resend tap never blocks a confirm tap.
                if (tag == null || (tag as Long) <= System.currentTimeMillis()) {
                    tag = System.currentTimeMillis() + 500L
                    viewModel.resendCode()
                }
            }
        }

        setupTextForViews()
        setupSmsInput()
        observePhoneVerificationRetryState()
        observeConfirmationState()
    }

    private fun setupTextForViews() {
        binding.run {
            tvAuthConfirmTitle.setText(viewModel.title)
            tvAuthConfirmSubtitle1.setText(viewModel.subtitle1)
            tvAuthConfirmSubtitle2.text = viewModel.subtitle2
        }
    }

    private fun setupSmsInput() {
        binding.inputAuthSmsConfirm.run {
            doOnSmsReceived = {
                smsActivityResult.launch(it)
            }
            // Every change to the entered code updates both the button state and the view model.
            doOnCodeFilled = { readyToConfirm, code ->
                binding.btnAuthConfirm.isEnabled = readyToConfirm
                viewModel.setConfirmCode(code)
            }
        }
    }

    /**
     * launchWhenResumed suspends collection while the fragment is not resumed; a null retry date
     * is ignored.
     */
    private fun observePhoneVerificationRetryState(): Job = viewModel.phoneVerificationRetryDate.let { flow ->
        lifecycleScope.launchWhenResumed {
            flow.collect { retryDate ->
                if (retryDate != null) {
                    // The millisecond gap is floored to whole seconds. 45 800 ms left gives 45,
                    // and a date already past gives zero or less, so no countdown starts.
                    val timeout = Instant.fromEpochMilliseconds(
                        retryDate.time - DateUtils.now.time
                    ).epochSeconds
                    if (timeout > 0) {
                        // A new retry date replaces any running countdown, so only one animator
                        // writes the text.
                        resendTextAnimator?.cancel()
                        // The animator counts down evenly from the remaining seconds to 0 until
                        // the retry date, and each update formats the current whole-second value
                        // into the countdown text.
                        val animator = ValueAnimator.ofInt(timeout.toInt(), 0).setDuration(retryDate.time - DateUtils.now.time)
                        // A null interpolator makes the count linear, so each displayed value
                        // lasts about a second.
                        animator.interpolator = null
                        animator.addUpdateListener {
                            binding.tvAuthConfirmCountdown.text =
                                getString(viewModel.resendFormat).format(it.animatedValue)
                        }
                        animator.doOnStart {
                            binding.btnAuthConfirmResend.visibility = View.GONE
                        }
                        // This also fires when the animator is cancelled, so a cancelled countdown
                        // shows the resend button again.
                        animator.doOnEnd {
                            binding.btnAuthConfirmResend.visibility = View.VISIBLE
                        }
                        animator.start()
                        resendTextAnimator = animator
                    }
                }
            }
        }
    }

    /**
     * A null error hides the message and clears the input's error state; a non-null resource shows
     * that text.
     */
    private fun observeConfirmationState(): Job = viewModel.errorTextRes.let { flow ->
        lifecycleScope.launchWhenResumed {
            flow.collect { errorTextRes ->
                binding.inputAuthSmsConfirm.isErrorVisible(errorTextRes != null)
                binding.tvAuthSmsConfirmError.visibility =
                    if (errorTextRes == null) View.GONE else View.VISIBLE
                errorTextRes?.let(binding.tvAuthSmsConfirmError::setText)
            }
        }
    }

    //region ======================================== Lifecycle =========================================

    override fun onStart() {
        super.onStart()
        // The receiver is registered only while the fragment is started and is released in onStop.
        binding.inputAuthSmsConfirm.registerSmsReceiver()
    }

    override fun onStop() {
        super.onStop()
        binding.inputAuthSmsConfirm.unregisterSmsReceiver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown from writing into views that belong to a destroyed view.
        resendTextAnimator?.cancel()
        resendTextAnimator = null
    }

    //endregion

    override fun exit() = viewModel.exit()

    companion object {
        // Stores the contact type and value in the fragment's arguments, which are kept when the
        // fragment is recreated.
        fun newInstance(inputType: AuthContactType, inputData: String) = AuthConfirmFragment()
            .also {
                it.arguments = bundleOf(
                    "input_type" to inputType,
                    "input_data" to inputData
                )
            }
    }
}
