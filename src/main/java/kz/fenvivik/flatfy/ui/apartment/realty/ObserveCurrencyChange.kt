/*
 * Re-renders the price whenever the currency flow emits: it toggles the currency buttons, converts
 * the price if needed, formats it as a total or monthly price, refreshes the neighbor rows and may
 * add a per-square-metre subtitle.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.price.PriceWithCurrency
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

suspend fun ApartmentSecondaryFragment.observeCurrencyChange(
    values: Flow<Currency?>,
    price: PriceWithCurrency,
    type: ObjectOfferType,
    totalSquare: Double?
) {
    values.collect { currency ->
        currency ?: return@collect

        // Null emissions are skipped; the button selection changes only when the currency differs
        // from the stored one.
        if (currentCurrency != currency) {
            binding.btnApartmentDetailsCurrencyNotUsd.isSelected = currency != Currency.USD
            binding.btnApartmentDetailsCurrencyUsd.isSelected = currency == Currency.USD
            currentCurrency = currency
        }

        // The conversion receives only the price and its original currency, not the emitted one.
        val exchanged = if (currency != price.currency)
            PriceFormatting.exchangePrice(price.value, price.currency)
        else price.value

        setPrice(
            when (type) {
                ObjectOfferType.SALE -> viewModel.formatPricePerAll(exchanged)
                ObjectOfferType.RENT -> {
                    val period = getString(R.string.rent_period_month)
                    viewModel.formatPricePerMonth(exchanged, period)
                }
                // An UNKNOWN offer type ends collection with an exception.
                ObjectOfferType.UNKNOWN -> throw IllegalStateException("Unsupported OfferType while observing currency changes")
            }
        )

        // The neighbor rows are redrawn only while their list view exists.
        neighborBinding?.rvApartmentDetailsRealtiesNeighbor?.let {
            adapterNeighborRealties.notifyItemRangeChanged(
                0, adapterNeighborRealties.itemCount
            )
        }

        if (type != ObjectOfferType.RENT && totalSquare != null) {
            // For example, 12,000,000 over 60.0 square metres gives 200000, rounded to the nearest
            // whole unit.
            val price = (exchanged.toDouble() / totalSquare).roundToInt()
            val squarePrice = viewModel.formatPricePerSqm(price, resources)
            binding.tvApartmentDetailsPrice.setSubtitle(squarePrice)
        }
    }
}
