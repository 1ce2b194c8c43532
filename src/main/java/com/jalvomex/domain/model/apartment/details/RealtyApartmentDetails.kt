/*
 * Models the full details of one secondary-market realty listing, decoded from JSON by
 * kotlinx.serialization with custom serializers for offer type, property type, styled description
 * text, dates, URLs and coordinates. An instance comes either from decoding or from the secondary
 * constructor, which merges a list-level RealtyApartment with separately supplied detail fields.
 * The transient properties in the class body are derived from the constructor values when the
 * object is built, and serialization skips them.
 */
package com.jalvomex.domain.model.apartment.details

import android.text.SpannableStringBuilder
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectOfferTypeFallbackSerializer
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.PropertyTypeFallbackSerializer
import com.jalvomex.domain.model.StyledSpannableStringWithNewLinesSerializer
import com.jalvomex.domain.model.UrlSerializer
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentSeller
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.roomtour.RoomTourVideo
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import com.jalvomex.domain.model.image.ImageGroup
import com.jalvomex.domain.model.lead.LeadContext
import com.jalvomex.domain.model.price.PriceWithCurrency
import com.jalvomex.domain.model.share.ShareContext
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Properties without SerialName use their own name as the JSON key. osmHouseId is the only one
 * with a default, so it is the only key JSON may leave out under default Json settings; the other
 * nullable keys must be present, even if null.
 */
@Serializable
data class RealtyApartmentDetails(
    @SerialName("realty_id") val realtyId: Int,
    @SerialName("object_offer_type") @Serializable(with = ObjectOfferTypeFallbackSerializer::class)
    val offerType: ObjectOfferType,
    @SerialName("price_with_currency") val price: PriceWithCurrency,
    val area: Double?,
    @SerialName("floor_number") val floorNumber: Int?,
    val address: String?,
    @Serializable(StyledSpannableStringWithNewLinesSerializer::class)
    val description: SpannableStringBuilder?,
    @SerialName("create_time") @Serializable(IsoDateTimeSerializer::class) val createTime: Date,
    val building: ApartmentBuilding?,
    val house: ApartmentHouse?,
    @SerialName("osm_house_id") val osmHouseId: Long? = null,
    @SerialName("property_type") @Serializable(PropertyTypeFallbackSerializer::class)
    val propertyType: PropertyType,
    @SerialName("room_count") val roomCount: Int?,
    @SerialName("phone_number") val phoneNumber: String?,
    @SerialName("external_url")
    @Serializable(UrlSerializer::class)
    val externalUrl: String?,
    override val attributes: List<ApartmentAttribute>,
    val seller: ApartmentSeller?,
    @Serializable(LngLatSerializer::class)
    val coordinates: LngLatDefinable?,
    @SerialName("room_tour_videos") val roomTourVideos: List<RoomTourVideo>,
    @SerialName("image_groups") val imageGroups: List<ImageGroup>,
) : ApartmentDetails, LeadContext, ShareContext {


    /**
     * Copies the shared listing fields from the list item and always sets osmHouseId to null, so
     * details built this way never carry an OSM house id.
     */
    constructor(
        apartment: RealtyApartment,
        description: SpannableStringBuilder?,
        phoneNumber: String?,
        externalUrl: String?,
        attributes: List<ApartmentAttribute>,
        seller: ApartmentSeller?,
        coordinates: LngLatDefinable?,
        roomTourVideos: List<RoomTourVideo>,
        imageGroups: List<ImageGroup>
    ) : this(
        realtyId = apartment.realtyId,
        offerType = apartment.offerType,
        price = apartment.price,
        area = apartment.area,
        floorNumber = apartment.floorNumber,
        address = apartment.address,
        description = description,
        createTime = apartment.createTime,
        building = apartment.building,
        house = apartment.house,
        osmHouseId = null,
        propertyType = apartment.propertyType,
        roomCount = apartment.roomCount,
        phoneNumber = phoneNumber,
        externalUrl = externalUrl,
        attributes = attributes,
        seller = seller,
        coordinates = coordinates,
        roomTourVideos = roomTourVideos,
        imageGroups = imageGroups
    )


    /**
     * Derived from realtyId and always tagged SECONDARY_MARKET; for example, realtyId 42 gives
     * ApartmentId(42, SECONDARY_MARKET).
     */
    @Transient
    override val id: ApartmentId = ApartmentId(realtyId, ApartmentType.SECONDARY_MARKET)

    /**
     * Always true for this type, even when leadPhones is empty.
     */
    @Transient
    override val isLeadPhoneCallAvailable: Boolean = true

    /**
     * A null phoneNumber gives an empty list, while "123" gives ["123"].
     */
    @Transient
    override val leadPhones: List<String> = listOfNotNull(phoneNumber)

    /**
     * Mirrors externalUrl, so it keeps whatever UrlSerializer produced for it during decoding.
     */
    @Transient
    override val leadExternalUrl: String? = externalUrl

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; copy() resets it to
     * false.
     */
    @Transient
    override var isLeadMessageAvailable: Boolean = false

    /**
     * Like isLeadMessageAvailable, it starts false on every construction, and callers may change
     * it later.
     */
    @Transient
    override var isLeadWhatsAppAvailable: Boolean = false

    /**
     * Always true for this type.
     */
    @Transient
    override val isShareAvailable: Boolean = true
}
