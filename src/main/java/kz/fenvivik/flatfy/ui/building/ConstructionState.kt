/*
 * Construction entries are either one house or a group of single-house entries; groups cannot
 * contain other groups.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.construction.ConstructionHouse

sealed class ConstructionState {
    class ConstructionStateNested(
        val groupedItems: List<ConstructionStateSingle>,
    ) : ConstructionState()

    class ConstructionStateSingle(
        val house: ConstructionHouse,
    ) : ConstructionState()
}
