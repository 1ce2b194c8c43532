/*
 * Holds one building listing, decoded from snake_case JSON through kotlinx.serialization and
 * passed between Android components through Parcelize. The lead and share flags below are derived
 * from constructor fields at construction and are kept out of both JSON and the parcel, so they
 * are recomputed each time an instance is rebuilt.
 */
package com.jalvomex.domain.model.building

import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer
import com.jalvomex.domain.model.lead.LeadContext
import com.jalvomex.domain.model.share.ShareContext
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Parcelize
@Serializable
data class Building(
    @SerialName("building_id") val id: Int,
    @SerialName("min_price_sqm") val minPriceSqm: Int?,
    @SerialName("developer_offer") @Serializable(DeveloperOfferFallbackSerializer::class) val developerOffer: DeveloperOffer,
    override val name: String,
    override val address: String?,
    @SerialName("has_airflight") val isAirflightAvailable: Boolean,
    val airflight: BuildingAirflight? = null,
    @SerialName("image_list") val images: List<Image>,
    val developers: List<BaseDeveloper>,
    @Deprecated("To be removed")
    val labels: List<@Serializable(BuildingLabelFallbackSerializer::class) BuildingLabel>,
    val phones: List<BuildingContactPhone> = emptyList(),
    @SerialName("prices_visible") val isPriceVisible: Boolean,
    @SerialName("show_lead_forms") val isLeadFormAvailable: Boolean = false,
    @SerialName("show_lead_phones") val isLeadPhonesAvailable: Boolean = false,
    @SerialName("main_geo_object_id") val geoObjectId: Int? = null
) : NamedBuilding, Parcelable, LeadContext, ShareContext {

    /**
     * True only when the lead-phones flag is set and at least one phone targets something other
     * than WHATSAPP, so a list with only WhatsApp entries gives false even when the flag is true.
     */
    @Transient
    @IgnoredOnParcel
    override val isLeadPhoneCallAvailable: Boolean =
        isLeadPhonesAvailable && phones.any { it.target != BuildingContactPhone.Target.WHATSAPP }

    /**
     * Unlike phone calls, this ignores isLeadPhonesAvailable; an empty phone list gives false.
     */
    @Transient
    @IgnoredOnParcel
    override val isLeadWhatsAppAvailable: Boolean =
        phones.any { it.target == BuildingContactPhone.Target.WHATSAPP }

    @Transient
    @IgnoredOnParcel
    override val isLeadMessageAvailable: Boolean = isLeadFormAvailable

    /**
     * Keeps numbers of every target, WhatsApp included, and drops phones whose number is null.
     */
    @Transient
    @IgnoredOnParcel
    override val leadPhones: List<String> = phones.mapNotNull(BuildingContactPhone::number)

    @Transient
    @IgnoredOnParcel
    override val leadExternalUrl: String? = null

    @Transient
    @IgnoredOnParcel
    override val isShareAvailable: Boolean = true

    /**
     * JSON uses the lowercase names, so "premium" decodes to PREMIUM.
     */
    @Serializable
    enum class Status {
        @SerialName("basic") BASIC,
        @SerialName("premium") PREMIUM
    }

    /**
     * As with Status, "cottage" decodes to COTTAGE.
     */
    @Serializable
    enum class Type {
        @SerialName("new_building") NEW_BUILDING,
        @SerialName("cottage") COTTAGE
    }
}
