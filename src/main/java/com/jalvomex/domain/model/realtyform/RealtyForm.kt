/*
 * Holds the editable state of one realty listing as decoded from JSON, with snake_case keys and
 * fallback serializers for the enum-like fields. From that state it derives a completion
 * percentage for the draft, and through toUpdate it builds the RealtyFormUpdate payload that
 * carries the editable fields back. The companion supplies default object and property types.
 */
package com.jalvomex.domain.model.realtyform

import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.AreaUnitFallbackSerializer
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectOfferTypeFallbackSerializer
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.ObjectTypeFallbackSerializer
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.PropertyTypeFallbackSerializer
import com.jalvomex.domain.model.UrlSerializer
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import com.jalvomex.domain.model.locale.Locale
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Enum-like fields such as objectOfferType, objectType, propertyType, landAreaUnit and sellerType
 * are decoded through their FallbackSerializer classes, and createDate and updateDate are decoded
 * as ISO date-times. osmHouseId is the only property here with a declared default.
 */
@Serializable
public data class RealtyForm(
    @SerialName("realty_id") val realtyId: Int,
    @Serializable(with = ObjectOfferTypeFallbackSerializer::class)
    @SerialName("object_offer_type") val objectOfferType: ObjectOfferType,
    @Serializable(with = ObjectTypeFallbackSerializer::class)
    @SerialName("object_type") val objectType: ObjectType,
    @Serializable(with = PropertyTypeFallbackSerializer::class)
    @SerialName("property_type") val propertyType: PropertyType,
    @SerialName("geo_object_id") val geoObjectId: Int?,
    @SerialName("building_id") val buildingId: Int?,
    @SerialName("building_name") val buildingName: String?,
    val address: String?,
    @SerialName("house_id") val houseId: Long?,
    @SerialName("osm_house_id") val osmHouseId: Long? = null,

    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable?,
    @SerialName("year_of_building") val yearOfBuilding: Int?,
    @SerialName("floor_number") val floorNumber: Int?,
    @SerialName("floor_count") val floorCount: Int?,
    @SerialName("room_count") val roomCount: Int?,
    @SerialName("bedroom_count") val bedroomCount: Int?,
    @SerialName("bathroom_count") val bathroomCount: Int?,
    val area: Double?,
    @SerialName("living_area") val livingArea: Double?,
    @SerialName("kitchen_area") val kitchenArea: Double?,
    @SerialName("land_area") val landArea: Double?,
    @Serializable(with = AreaUnitFallbackSerializer::class)
    @SerialName("land_area_unit") val landAreaUnit: AreaUnit?,
    val parking: ParkingOption?,
    @SerialName("ceiling_height") val ceilingHeight: Double?,

    val description: Map<Locale, String?>?,
    @Serializable(with = UrlSerializer::class)
    @SerialName("video_url") val videoLink: String?,

    val price: Long?,
    val currency: Currency?,
    @SerialName("commission_included") val commissionIncluded: Boolean?,

    @Serializable(with = RealtySellerTypeFallbackSerializer::class)
    @SerialName("seller_type") val sellerType: RealtySellerType?,

    @Serializable(with = IsoDateTimeSerializer::class)
    @SerialName("create_date") val createDate: Date,
    @Serializable(with = IsoDateTimeSerializer::class)
    @SerialName("update_date") val updateDate: Date,
    @SerialName("is_published") val isPublished: Boolean,
    @SerialName("is_publishing_available") val isPublishingAvailable: Boolean,
    @SerialName("is_preview_available") val isPreviewAvailable: Boolean,
    @SerialName("is_pre_draft") val isPreDraft: Boolean,
    val images: List<RealtyFormImage>,
    @SerialName("visible_phone_ids") val visiblePhoneIds: List<Int>,
) {

    // Computed once, on first read, from five boolean checks. The result is the share of passed
    // checks as a whole percent: three of five passed gives 3.0 / 5 * 100 = 60. Because it is
    // declared in the body and not in the constructor, it takes no part in equals, hashCode or
    // copy.
    val draftProgress: Int by lazy {
        // The address counts only when it has non-whitespace text and a geo object is chosen as
        // well.
        val addressFormFilled = geoObjectId != null && !address.isNullOrBlank()
        // Only these five fields are required. Bathroom count, living and kitchen area, land area
        // and the other optional fields do not affect the progress.
        val requiredFormFilled = floorNumber != null && floorCount != null
            && roomCount != null && bedroomCount != null && area != null
        val imagesFilled = images.isNotEmpty()
        val priceFilled = price != null
        // A null seller type, or any value other than REALTOR or OWNER, leaves this part unfilled.
        val sellerTypeFilled = sellerType == RealtySellerType.REALTOR || sellerType == RealtySellerType.OWNER

        val allParts = listOf(
            addressFormFilled,
            requiredFormFilled,
            imagesFilled,
            priceFilled,
            sellerTypeFilled,
        )
        // The division below uses allParts.size, so adding a check to the list changes the weight
        // of every part.
        val filledParts = allParts.filter { it }

        ((filledParts.size.toDouble() / allParts.size) * 100).toInt()
    }

    // Copies only the editable fields. The call passes no realtyId, dates, publish flags or
    // images. A null description becomes an empty mutable map, and visiblePhoneIds becomes a
    // mutable set, so any duplicate ids collapse into one. isHiddenRealty comes from the caller,
    // not from this form.
    fun toUpdate(isHiddenRealty: Boolean): RealtyFormUpdate {
        return RealtyFormUpdate(
            offerType = objectOfferType,
            objectType = objectType,
            propertyType = propertyType,
            geoObjectId = geoObjectId,
            buildingId = buildingId,
            buildingName = buildingName,
            address = address,
            houseId = houseId,
            osmHouseId = osmHouseId,
            coordinates = coordinates,
            yearOfBuilding = yearOfBuilding,
            floorNumber = floorNumber,
            floorCount = floorCount,
            roomCount = roomCount,
            bedroomCount = bedroomCount,
            bathroomCount = bathroomCount,
            area = area,
            livingArea = livingArea,
            kitchenArea = kitchenArea,
            landArea = landArea,
            landAreaUnit = landAreaUnit,
            parking = parking,
            ceilingHeight = ceilingHeight,
            description = description?.toMutableMap() ?: mutableMapOf(),
            videoLink = videoLink,
            price = price,
            currency = currency,
            commissionIncluded = commissionIncluded,
            sellerType = sellerType,
            visiblePhoneIds = visiblePhoneIds.toMutableSet(),
            isHiddenRealty = isHiddenRealty
        )
    }

    // Default choices kept apart from any instance: a flat object type, with a matching property
    // type for flats and one for houses.
    public companion object {
        public val defaultObjectType: ObjectType = ObjectType.FLAT
        public val defaultFlatPropertyType: PropertyType = PropertyType.FLAT
        public val defaultHousePropertyType: PropertyType = PropertyType.HOUSE
    }
}
