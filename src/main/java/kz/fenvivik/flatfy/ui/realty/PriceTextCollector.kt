package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

/**
 * Formats the entered price with the currency selected for the price.
 * Emits an empty string while no price is entered.
 */
class PriceTextCollector(
    private val downstream: FlowCollector<String>,
    private val model: RealtyFormViewModel,
) : FlowCollector<InputFieldState<Long>> {

    /**
     * Reads the current currency at each emission, so a currency change shows only after the next
     * price value arrives. A null input gives an empty string rather than a formatted zero.
     */
    override suspend fun emit(value: InputFieldState<Long>) {
        downstream.emit(
            value.input?.let { price ->
                model.currencyForPrice.value.formatPrice(
                    PriceFormatting.format(price.toLong())
                )
            } ?: ""
        )
    }
}
