/*
 * Suspends while collecting the flow into a DevelopersFilterCollector for this fragment.
 */
package kz.fenvivik.flatfy.ui.filter

import kotlinx.coroutines.flow.Flow

suspend fun FilterFragment.observeDevelopersFilter(flow: Flow<Any?>) {
    flow.collect(DevelopersFilterCollector(this))
}
