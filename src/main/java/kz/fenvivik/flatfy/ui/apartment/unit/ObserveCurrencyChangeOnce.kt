/*
 * Collects the currency flow with no cancellation of its own, so prices update for each emitted
 * currency until the calling coroutine stops.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import com.jalvomex.domain.model.currency.Currency
import kotlinx.coroutines.flow.Flow

suspend fun observeCurrencyChangeOnce(
    currency: Flow<Currency?>, fragment: ApartmentUnitFragment, price: Int, area: Double?,
) {
    currency.collect(ObserveCurrencyChangeCollector(fragment, price, area))
}
