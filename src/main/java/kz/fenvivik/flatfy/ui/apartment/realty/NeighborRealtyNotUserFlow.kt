/*
 * Supplies a flow for any apartment id that emits false once and completes, ignoring the id.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import com.jalvomex.domain.model.apartment.ApartmentId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object NeighborRealtyNotUserFlow : (ApartmentId) -> Flow<Boolean> {
    override fun invoke(apartmentId: ApartmentId): Flow<Boolean> {
        return flowOf(false)
    }
}
