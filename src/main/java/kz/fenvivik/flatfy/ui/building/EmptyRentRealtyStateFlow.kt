/*
 * Answers every apartment id with a flow that emits false once and then completes, whatever the
 * id.
 */
package kz.fenvivik.flatfy.ui.building

import com.jalvomex.domain.model.apartment.ApartmentId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object EmptyRentRealtyStateFlow : (ApartmentId) -> Flow<Boolean> {

    override fun invoke(apartmentId: ApartmentId): Flow<Boolean> {
        return flowOf(false)
    }

}
