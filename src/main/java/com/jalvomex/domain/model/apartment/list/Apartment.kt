/*
 * Parcelable sealed base for listed apartments, decoded from JSON by ApartmentSerializer, which
 * picks the subclass from the type field.
 */
package com.jalvomex.domain.model.apartment.list

import android.os.Parcelable
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import kotlinx.serialization.Serializable

@Serializable(ApartmentSerializer::class)
sealed class Apartment : Parcelable {

    abstract val id: ApartmentId
    abstract val type: ApartmentType
}
