/*
 * Collects the apartment flow with a collector holding the calling scope, so the first emitted
 * apartment is rendered and the scope is then cancelled.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import com.jalvomex.domain.model.apartment.list.LayoutApartment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.observeApartmentOnce(
    layoutApartmentFlow: Flow<LayoutApartment>,
    fragment: ApartmentPrimaryFragment
) = layoutApartmentFlow.collect(
    ObserveApartmentOnceCollector<LayoutApartment>(this, fragment)
)
