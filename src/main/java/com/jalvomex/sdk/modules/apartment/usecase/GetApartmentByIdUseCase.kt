/*
 * Resolves an apartment by id from the country database first and, on a miss, from the API
 * endpoint that matches the id's type, saving non-UNIT results back to the database. Implementers
 * supply only the two services through the abstract properties, and the interface's default
 * methods hold all the lookup logic.
 */
package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService

internal interface GetApartmentByIdUseCase {
    suspend fun getApartmentById(apartmentId: ApartmentId): Apartment {
        // The network is queried only when the database returns null for this id.
        return countryDatabaseService.getApartment(apartmentId)
            ?: getApartmentFromNetwork(apartmentId)
    }

    val apiService: JalvomexApiService
    val countryDatabaseService: JalvomexCountryDatabaseService

    private suspend fun getApartmentFromNetwork(id: ApartmentId): Apartment {
        // A null API response for any type becomes an UnknownError naming the id, so callers never
        // receive null.
        val apartment = when (id.type) {
            ApartmentType.PRIMARY_MARKET -> apiService.getPrimaryMarketApartment(id.id)
            ApartmentType.SECONDARY_MARKET -> apiService.getSecondaryMarketApartment(id.id)
            ApartmentType.UNIT -> apiService.getUnitApartment(id.id)
        } ?: throw UnknownError("Apartment by $id not found from API request")
        // Storing the fetched apartment lets later calls for the same id be answered from the
        // database, which has no place for UNIT apartments.
        if (id.type != ApartmentType.UNIT) countryDatabaseService.upsertApartment(apartment)
        return apartment
    }
}
