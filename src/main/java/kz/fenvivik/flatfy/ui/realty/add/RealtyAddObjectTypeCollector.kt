/*
 * Switches the fragment between its flat and house forms according to each emitted object type.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.domain.model.ObjectType

import kotlinx.coroutines.flow.FlowCollector

class RealtyAddObjectTypeCollector<T>(
    private val fragment: RealtyAddFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null and any type other than FLAT or HOUSE reach error, which throws
        // IllegalStateException and fails the collecting coroutine.
        when (value as ObjectType?) {
            ObjectType.FLAT -> fragment.handleApartmentObjectSelected()
            ObjectType.HOUSE -> fragment.handleHouseObjectSelected()
            else -> error("Unsupported object type selected")
        }
    }
}
