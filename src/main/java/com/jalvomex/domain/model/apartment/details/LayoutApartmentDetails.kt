/*
 * Holds the details of a primary-market layout decoded from JSON with snake_case keys, and exposes
 * them through the apartment-details, lead and share contracts. The id and lead flags are derived
 * from the decoded fields when the object is built. They are marked transient, so serialization
 * neither reads nor writes them. The secondary constructor builds the same object from a
 * list-level LayoutApartment plus the detail-only data.
 */
package com.jalvomex.domain.model.apartment.details

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.PropertyTypeFallbackSerializer
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentFloorPlan
import com.jalvomex.domain.model.apartment.ApartmentHouseVariant
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.lead.LeadContext
import com.jalvomex.domain.model.price.PriceRange
import com.jalvomex.domain.model.share.ShareContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * PropertyTypeFallbackSerializer decodes property_type instead of the default enum serializer.
 */
@Serializable
data class LayoutApartmentDetails(
    @SerialName("layout_id")
    val layoutId: Int,
    val area: Double?,
    @SerialName("price_range")
    val priceRange: PriceRange?,
    @SerialName("property_type")
    @Serializable(PropertyTypeFallbackSerializer::class)
    val propertyType: PropertyType,
    @SerialName("room_count")
    val roomCount: Int?,
    val image: Image,
    val building: ApartmentBuilding,
    @SerialName("house_variants")
    val houseVariants: List<ApartmentHouseVariant>,
    @SerialName("floor_plans")
    val floorPlans: List<ApartmentFloorPlan>,
    override val attributes: List<ApartmentAttribute>,
    @SerialName("show_lead_forms")
    val isLeadFormAvailable: Boolean,
    @SerialName("show_lead_phones")
    val isLeadPhonesAvailable: Boolean,
    val phones: List<BuildingContactPhone>,
) : ApartmentDetails, LeadContext, ShareContext {

    /**
     * Derived from layoutId, and always typed PRIMARY_MARKET.
     */
    @Transient
    override val id: ApartmentId = ApartmentId(layoutId, ApartmentType.PRIMARY_MARKET)

    /**
     * Calls count only when phones are enabled and at least one phone is not WhatsApp-targeted.
     * For example, a single WhatsApp phone gives false here but true for isLeadWhatsAppAvailable.
     */
    @Transient
    override val isLeadPhoneCallAvailable: Boolean =
        isLeadPhonesAvailable && phones.any { it.target != BuildingContactPhone.Target.WHATSAPP }

    /**
     * Phones with a null number are dropped, and WhatsApp entries are kept.
     */
    @Transient
    override val leadPhones: List<String> = phones.mapNotNull { it.number }

    /**
     * Starts null, and the private setter leaves only this class able to change it.
     */
    @Transient
    override var leadExternalUrl: String? = null
        private set

    @Transient
    override val isLeadMessageAvailable: Boolean = isLeadFormAvailable

    @Transient
    override val isLeadWhatsAppAvailable: Boolean =
        phones.any { it.target == BuildingContactPhone.Target.WHATSAPP }

    @Transient
    override val isShareAvailable: Boolean = true

    /**
     * Copies the shared fields from the list item, so the derived lead values are computed exactly
     * as they are after decoding.
     */
    constructor(
        apartment: LayoutApartment,
        floorPlans: List<ApartmentFloorPlan>,
        attributes: List<ApartmentAttribute>,
        isLeadFormAvailable: Boolean,
        isLeadPhonesAvailable: Boolean,
        phones: List<BuildingContactPhone>
    ) : this(
        layoutId = apartment.layoutId,
        area = apartment.area,
        priceRange = apartment.priceRange,
        propertyType = apartment.propertyType,
        roomCount = apartment.roomCount,
        image = apartment.image,
        building = apartment.building,
        houseVariants = apartment.houseVariants,
        floorPlans = floorPlans,
        attributes = attributes,
        isLeadFormAvailable = isLeadFormAvailable,
        isLeadPhonesAvailable = isLeadPhonesAvailable,
        phones = phones,
    )
}
