/*
 * Refreshes the price display for each non-null currency and toggles the two currency buttons only
 * on an actual change. It then rewrites the total price and, when an area is known, the price per
 * square metre.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import com.jalvomex.domain.model.currency.Currency
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

class ObserveCurrencyChangeCollector(private val fragment: ApartmentUnitFragment, private val price: Int, private val area: Double?) : FlowCollector<Currency?> {
    override suspend fun emit(value: Currency?) {
        // A null currency is skipped entirely, leaving the current price text as it was.
        if (value == null) return
        if (fragment.currentCurrency != value) {
            fragment.binding.btnApartmentDetailsCurrencyNotUsd.isSelected = value != Currency.USD
            fragment.binding.btnApartmentDetailsCurrencyUsd.isSelected = value == Currency.USD
            fragment.currentCurrency = value
        }
        fragment.binding.tvApartmentDetailsPrice.setTitle(
            fragment.viewModel.formatPricePerAll(price)
        )
        area?.takeIf { it > 0 }?.let {
            // For example, price 50000000 and area 100.0 give 500000.0, which is rounded before
            // formatting; a null or non-positive area leaves the subtitle untouched and avoids
            // dividing by zero.
            val price = price / it
            fragment.binding.tvApartmentDetailsPrice.setSubtitle(
                fragment.viewModel.formatPricePerSqm(price.roundToInt(), fragment.resources)
            )
        }
    }
}
