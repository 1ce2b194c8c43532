/*
 * Forwards each emitted list, with the fragment's building class filter cell, to the view model's
 * setOptionTruncatedSubtitle.
 */
package kz.fenvivik.flatfy.ui.filter

import kotlinx.coroutines.flow.FlowCollector

class BuildingClassFilterCollector(private val fragment: FilterFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val list = value as List<*>
        fragment.run { viewModel.setOptionTruncatedSubtitle(binding.cellFilterBuildingClass, list) }
    }
}
