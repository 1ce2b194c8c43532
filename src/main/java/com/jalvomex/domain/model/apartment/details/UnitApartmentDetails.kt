/*
 * Decodes a unit apartment's details from JSON and derives the values that the apartment, lead and
 * share interfaces expect. The transient properties are computed once, at construction, from the
 * decoded fields. They are never written to or read from JSON, so they always match the phones
 * list and the two flags.
 */
package com.jalvomex.domain.model.apartment.details

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.PropertyTypeFallbackSerializer
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentFloorPlan
import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.lead.LeadContext
import com.jalvomex.domain.model.share.ShareContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UnitApartmentDetails(
    @SerialName("unit_id") val unitId: Int,
    @SerialName("layout_id") val layoutId: Int,
    @SerialName("area") val area: Double?,
    @SerialName("price") val price: Int?,
    @Serializable(with = PropertyTypeFallbackSerializer::class)
    @SerialName("property_type") val propertyType: PropertyType,
    @SerialName("room_count") val roomCount: Int?,
    @SerialName("image") val image: Image,
    @SerialName("building") val building: ApartmentBuilding,
    @SerialName("house") val house: ApartmentHouse?,
    @SerialName("floor_number") val floorNumber: Int?,
    @SerialName("floor_plan") val floorPlan: ApartmentFloorPlan?,
    @SerialName("attributes") override val attributes: List<ApartmentAttribute>,
    @SerialName("show_lead_forms") val isLeadFormAvailable: Boolean,
    @SerialName("show_lead_phones") val isLeadPhonesAvailable: Boolean,
    @SerialName("phones") val phones: List<BuildingContactPhone>,
) : ApartmentDetails, LeadContext, ShareContext {

    /**
     * Combines the unit id with the UNIT type, so a unit and another apartment type that share a
     * number get different ids.
     */
    @Transient
    override val id = ApartmentId(unitId, ApartmentType.UNIT)

    /**
     * Needs the flag and at least one phone not aimed at WhatsApp, so a flag of true with only
     * WhatsApp phones still gives false.
     */
    @Transient
    override val isLeadPhoneCallAvailable =
        isLeadPhonesAvailable && phones.any { it.target != BuildingContactPhone.Target.WHATSAPP }

    /**
     * Drops phones with no number, but keeps WhatsApp numbers.
     */
    @Transient
    override val leadPhones = phones.mapNotNull(BuildingContactPhone::number)

    @Transient
    override val leadExternalUrl: String? = null

    @Transient
    override val isLeadMessageAvailable = isLeadFormAvailable

    /**
     * Ignores the show_lead_phones flag, so WhatsApp can stay available even when phone leads are
     * hidden.
     */
    @Transient
    override val isLeadWhatsAppAvailable =
        phones.any { it.target == BuildingContactPhone.Target.WHATSAPP }

    /**
     * Sharing does not depend on any decoded field.
     */
    @Transient
    override val isShareAvailable = true
}
