/*
 * Shows the filter-count badge with the count when positive, otherwise hides it.
 */
package kz.fenvivik.flatfy.ui.main.map

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.visible

internal suspend fun MapFragment.observeFilterAppliedCount(
    flow: Flow<Number>
) = flow.collect {
    // toInt truncates, so 0.7 becomes 0 and hides the badge.
    if (it.toInt() > 0) {
        binding.tvMapFilterCount.visible()
        binding.tvMapFilterCount.text = it.toInt().toString()
    } else {
        binding.tvMapFilterCount.invisible()
    }
}
