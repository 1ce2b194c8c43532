/*
 * Looks up an apartment by id, reading the country database first and calling the API only on a
 * miss. A network result is stored before it is returned.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService

internal interface GetApartmentByIdUseCase {

    val apiService: JalvomexApiService
    val databaseService: JalvomexCountryDatabaseService

    suspend fun getApartmentById(apartmentId: ApartmentId): Apartment {
        return databaseService.getApartment(apartmentId) ?: getApartmentFromNetwork(apartmentId)
    }

    private suspend fun getApartmentFromNetwork(id: ApartmentId): Apartment {
        // The id's type picks the primary or secondary market endpoint, and only the raw id is
        // sent.
        val apartment = when (id.type) {
            ApartmentType.PRIMARY_MARKET -> apiService.getPrimaryMarketApartment(id.id)
            ApartmentType.SECONDARY_MARKET -> apiService.getSecondaryMarketApartment(id.id)
        }

        // Storing the fetched apartment lets the next call for this id be served from the
        // database.
        databaseService.upsertApartment(apartment)

        return apartment
    }
}
