/*
 * Holds the editable state of a realty listing form and serializes it with kotlinx.serialization
 * under snake_case keys such as object_type and is_hidden. The form starts from the companion
 * factory, which fixes the object type, the property type derived from it and the hidden flag, and
 * leaves every other field null or empty. Later steps fill it in through the mutable properties,
 * the description map and the phone id set. Offer type, object type, property type and seller type
 * go through fallback serializers. Coordinates and the video link use dedicated serializers.
 */
package com.jalvomex.domain.model.realtyform

import com.jalvomex.domain.Platform
import com.jalvomex.domain.current
import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectOfferTypeFallbackSerializer
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.ObjectTypeFallbackSerializer
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.PropertyTypeFallbackSerializer
import com.jalvomex.domain.model.UrlSerializer
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.locale.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Only objectType and propertyType lack defaults, so both must be supplied whenever the class is
 * built in code. The description and visiblePhoneIds collections are val but mutable, so callers
 * change their contents rather than replacing them. The platform default is read from
 * Platform.current each time an instance is built.
 */
@Serializable
data class RealtyFormUpdate(
    @SerialName("object_offer_type")
    @Serializable(ObjectOfferTypeFallbackSerializer::class)
    var offerType: ObjectOfferType? = null,

    @SerialName("object_type")
    @Serializable(ObjectTypeFallbackSerializer::class)
    var objectType: ObjectType,

    @SerialName("property_type")
    @Serializable(PropertyTypeFallbackSerializer::class)
    var propertyType: PropertyType,

    @SerialName("geo_object_id")
    var geoObjectId: Int? = null,

    @SerialName("building_id")
    var buildingId: Int? = null,

    @SerialName("building_name")
    var buildingName: String? = null,

    @SerialName("address")
    var address: String? = null,

    @SerialName("house_id")
    var houseId: Long? = null,

    @SerialName("osm_house_id")
    var osmHouseId: Long? = null,

    @SerialName("coordinates")
    @Serializable(LngLatSerializer::class)
    var coordinates: LngLatDefinable? = null,

    @SerialName("year_of_building")
    var yearOfBuilding: Int? = null,

    @SerialName("floor_number")
    var floorNumber: Int? = null,

    @SerialName("floor_count")
    var floorCount: Int? = null,

    @SerialName("room_count")
    var roomCount: Int? = null,

    @SerialName("bedroom_count")
    var bedroomCount: Int? = null,

    @SerialName("bathroom_count")
    var bathroomCount: Int? = null,

    @SerialName("area")
    var area: Double? = null,

    @SerialName("living_area")
    var livingArea: Double? = null,

    @SerialName("kitchen_area")
    var kitchenArea: Double? = null,

    @SerialName("land_area")
    var landArea: Double? = null,

    @SerialName("land_area_unit")
    var landAreaUnit: AreaUnit? = null,

    @SerialName("parking")
    var parking: ParkingOption? = null,

    @SerialName("ceiling_height")
    var ceilingHeight: Double? = null,

    @SerialName("description")
    val description: MutableMap<Locale, String?> = mutableMapOf(),

    @SerialName("video_url")
    @Serializable(UrlSerializer::class)
    var videoLink: String? = null,

    @SerialName("price")
    var price: Long? = null,

    @SerialName("currency")
    var currency: Currency? = null,

    @SerialName("commission_included")
    var commissionIncluded: Boolean? = null,

    @SerialName("seller_type")
    @Serializable(RealtySellerTypeFallbackSerializer::class)
    var sellerType: RealtySellerType? = null,

    @SerialName("visible_phone_ids")
    val visiblePhoneIds: MutableSet<Int> = mutableSetOf(),

    @SerialName("platform")
    val platform: Platform = Platform.current,

    @SerialName("is_hidden")
    val isHiddenRealty: Boolean = false,
) {
    companion object {
        /**
         * Builds a blank form for the chosen object type, so callers never pick a property type
         * that disagrees with it.
         */
        fun create(objectType: ObjectType, isHiddenRealty: Boolean): RealtyFormUpdate {
            // The property type is taken from objectType.toPropertyType() here and not passed in
            // separately.
            return RealtyFormUpdate(
                objectType = objectType,
                propertyType = objectType.toPropertyType(),
                isHiddenRealty = isHiddenRealty
            )
        }
    }
}
