/*
 * Maps each publish-button state from a flow onto the publish step's confirm button: whether it is
 * enabled, and whether it reads as phone confirmation or publishing.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStepPublishBinding

/**
 * Обсервер состояния кнопки публикации объекта.
 */
class PublishButtonStateCollector(private val binding: RealtyAddStepPublishBinding) : FlowCollector<RealtyFormConfirmButtonState> {

    override suspend fun emit(value: RealtyFormConfirmButtonState) {
        // Only PUBLISH and CONFIRM_PHONE enable the button; their _DISABLED twins keep the same
        // label but disable it.
        binding.btnRealtyAddPublishConfirm.isEnabled = value in arrayOf(
            RealtyFormConfirmButtonState.PUBLISH, RealtyFormConfirmButtonState.CONFIRM_PHONE
        )

        // Any other state disables the button and leaves its previous label unchanged.
        when (value) {
            RealtyFormConfirmButtonState.CONFIRM_PHONE, RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED -> {
                binding.btnRealtyAddPublishConfirm.setText(R.string.phone_confirm)
            }
            RealtyFormConfirmButtonState.PUBLISH, RealtyFormConfirmButtonState.PUBLISH_DISABLED -> {
                binding.btnRealtyAddPublishConfirm.setText(R.string.publish)
            }
            else -> Unit
        }
    }
}
