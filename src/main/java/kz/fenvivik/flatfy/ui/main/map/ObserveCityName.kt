/*
 * Writes each emitted city name into the map search field.
 */
package kz.fenvivik.flatfy.ui.main.map

import kotlinx.coroutines.flow.Flow

internal suspend fun MapFragment.observeCityName(
    flow: Flow<String>
) = flow.collect {
    binding.tvMapSearch.text = it
}
