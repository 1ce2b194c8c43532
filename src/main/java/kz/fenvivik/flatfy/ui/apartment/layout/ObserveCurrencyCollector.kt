/*
 * Keeps the currency toggle buttons and the price title in step with each non-null currency; null
 * emissions change nothing.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.price.PriceRange
import kotlinx.coroutines.flow.FlowCollector

class ObserveCurrencyCollector<T>(
    private val fragment: ApartmentPrimaryFragment,
    private val priceRange: PriceRange
) : FlowCollector<Currency?> {

    override suspend fun emit(value: Currency?) {
        if (value != null) {
            // Buttons and currentCurrency change only on a real switch, e.g. USD arriving after a
            // non-USD currency selects the USD button and deselects the other.
            if (fragment.currentCurrency != value) {
                fragment.binding.btnApartmentDetailsCurrencyNotUsd.isSelected =
                    value != Currency.USD
                fragment.binding.btnApartmentDetailsCurrencyUsd.isSelected =
                    value == Currency.USD
                fragment.currentCurrency = value
            }
            // The price is reformatted on every non-null emission, including a repeat of the
            // current currency.
            fragment.binding.tvApartmentDetailsPrice.setTitle(fragment.viewModel.formatPriceRange(
                priceRange
            ))
        }
    }

}
