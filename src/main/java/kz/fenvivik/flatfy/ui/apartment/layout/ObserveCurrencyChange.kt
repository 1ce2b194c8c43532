/*
 * Collects currency changes with a collector tied to one price range; unlike the once-collectors,
 * it never cancels itself and runs until its caller's coroutine stops.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.price.PriceRange
import kotlinx.coroutines.flow.Flow

internal suspend fun observeCurrencyChange(
    currencyFlow: Flow<Currency?>,
    fragment: ApartmentPrimaryFragment,
    priceRange: PriceRange
) = currencyFlow.collect(
    ObserveCurrencyCollector<Currency?>(fragment, priceRange)
)
