/*
 * Updates filter cell subtitles from a map of external filter tags to option lists. First, each
 * cell whose id is in the fragment's created ids but matches no tag in the map gets an empty list.
 * Then each entry is applied: seller and estate tags go to their fixed cells, and any other tag
 * goes to the cell found by its hash code.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.domain.model.filter.option.ExternalFilter
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.common.components.ui.FilterCellView

class ExternalFiltersCollector(private val fragment: FilterFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val externalFilters = value as Map<ExternalFilter.Tag, List<*>>

        // Created external filter cells use the tag's hash code as their view id
        val currentFiltersIds = externalFilters.keys.map(ExternalFilter.Tag::hashCode)
        // For example, if cells were created for tags A and B but the map holds only A, then B's
        // cell gets an empty list.
        for (createdFilterId in fragment.createdExternalFilterIds) {
            if (!currentFiltersIds.contains(createdFilterId)) {
                // If no view has that id, the lookup returns null and the cell is skipped.
                fragment.binding.root.findViewById<FilterCellView?>(createdFilterId)?.let {
                    fragment.viewModel.setOptionTruncatedSubtitle(it, emptyList<Any>())
                }
            }
        }
        for ((tag, options) in externalFilters) {
            when (tag) {
                is ExternalFilter.Tag.SaleOffer -> fragment.viewModel.setOptionTruncatedSubtitle(fragment.binding.cellFilterSeller, options)
                is ExternalFilter.Tag.PropertyType -> fragment.viewModel.setOptionTruncatedSubtitle(fragment.binding.cellFilterEstate, options)
                else -> {
                    // A tag with no matching view in the layout is ignored.
                    fragment.binding.root.findViewById<FilterCellView?>(tag.hashCode())?.let {
                        fragment.viewModel.setOptionTruncatedSubtitle(it, options)
                    }
                }
            }
        }
    }
}
