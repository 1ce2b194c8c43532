package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStepPublishBinding

/**
 * Регистрируем обсервер состояния кнопки публикации объекта.
 */
suspend fun observePublishButtonState(
    flow: Flow<RealtyFormConfirmButtonState>,
    binding: RealtyAddStepPublishBinding
) = flow.collect(PublishButtonStateCollector(binding))
