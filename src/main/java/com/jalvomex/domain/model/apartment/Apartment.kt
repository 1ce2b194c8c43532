/*
 * Sealed, parcelable base for apartment variants, each exposing an id and a type;
 * ApartmentSerializer decodes it from JSON.
 */
package com.jalvomex.domain.model.apartment

import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable(ApartmentSerializer::class)
sealed class Apartment : Parcelable {
    abstract val id: ApartmentId
    abstract val type: ApartmentType
}
