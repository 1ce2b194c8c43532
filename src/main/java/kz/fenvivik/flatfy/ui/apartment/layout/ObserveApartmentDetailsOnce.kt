/*
 * Collects the apartment details flow with a collector that holds the calling scope, so handling
 * the first emission cancels that scope and ends collection.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import com.jalvomex.sdk.modules.apartment.usecase.LayoutApartmentDetailsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.observeApartmentDetailsOnce(
    layoutApartmentDetailsDataFlow: Flow<LayoutApartmentDetailsData>,
    fragment: ApartmentPrimaryFragment
) = layoutApartmentDetailsDataFlow.collect(
    ObserveApartmentDetailsOnceCollector<LayoutApartmentDetailsData>(this, fragment)
)
