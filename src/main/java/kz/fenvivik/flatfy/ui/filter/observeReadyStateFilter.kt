/*
 * Suspends until this flow completes, sending each list to ReadyStateFilterCollector.
 */
package kz.fenvivik.flatfy.ui.filter

import kotlinx.coroutines.flow.Flow

suspend fun Flow<List<*>>.observeReadyStateFilter(fragment: FilterFragment) {
    collect(ReadyStateFilterCollector(fragment))
}
