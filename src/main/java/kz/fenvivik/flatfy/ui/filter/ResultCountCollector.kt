/*
 * Shows the result text view only when the emitted counts hold an objects count, and fills its
 * text from a format string resource.
 */
package kz.fenvivik.flatfy.ui.filter

import androidx.core.view.isVisible
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.getString

class ResultCountCollector(private val fragment: FilterFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val resultCounts = value as FilterResultCounts
        fragment.binding.tvFilterResult.apply {
            val count = resultCounts.objectsCount

            // A null count hides the view but keeps its previous text. A count of 12 is formatted
            // into the resource's pattern.
            isVisible = count != null
            if (count != null) {
                text = getString(R.string.fg_filter_results_format).format(count)
            }
        }
    }
}
