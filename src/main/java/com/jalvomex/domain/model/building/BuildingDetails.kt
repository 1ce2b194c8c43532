/*
 * Holds a building's full detail record as decoded by kotlinx.serialization from snake_case JSON
 * keys, with custom serializers for URL-like strings, coordinates, styled description text, the
 * developer offer and labels. The class also implements NamedBuilding, LeadContext and
 * ShareContext. The lead and share values are computed once at construction from the decoded
 * phones and flags, and @Transient keeps them out of serialization. leadExternalUrl is the only
 * mutable state.
 */
package com.jalvomex.domain.model.building

import android.text.SpannableStringBuilder
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.StyledSpannableStringSerializer
import com.jalvomex.domain.model.UrlSerializer
import com.jalvomex.domain.model.construction.ConstructionHouse
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer
import com.jalvomex.domain.model.lead.LeadContext
import com.jalvomex.domain.model.share.ShareContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

/**
 * No constructor parameter has a default, so under default Json settings every key must be present
 * in the input; nullable properties accept JSON null.
 */
@Serializable
data class BuildingDetails(
    @SerialName("building_id")
    val id: Int,
    @Serializable(with = UrlSerializer::class)
    override val name: String,
    @Serializable(with = UrlSerializer::class)
    override val address: String?,
    @SerialName("main_geo_object_id")
    val geoObjectId: Int,
    @SerialName("main_image_id")
    val imageId: Int,
    @SerialName("main_contact_id")
    val contactId: Int?,
    @SerialName("min_price_sqm")
    val minPriceSqm: Int?,
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable?,
    @SerialName("developer_offer")
    @Serializable(with = DeveloperOfferFallbackSerializer::class)
    val developerOffer: DeveloperOffer,
    @SerialName("developer_website_url")
    @Serializable(with = UrlSerializer::class)
    val developerWebsiteUrl: String?,
    @SerialName("is_active")
    val isActive: Boolean,
    @SerialName("prices_visible")
    val isPricesVisible: Boolean,
    @SerialName("layouts_visible")
    val isLayoutsVisible: Boolean,
    @SerialName("show_lead_forms")
    val isLeadFormAvailable: Boolean,
    @SerialName("show_lead_phones")
    val isLeadPhonesAvailable: Boolean,
    @SerialName("has_sale_realties")
    val hasSaleRealties: Boolean,
    @SerialName("has_rent_realties")
    val hasRentRealties: Boolean,
    @Serializable(with = StyledSpannableStringSerializer::class)
    val description: SpannableStringBuilder?,
    val airflight: BuildingAirflight?,
    @Deprecated("To be removed")
    val labels: List<
        @Serializable(with = BuildingLabelFallbackSerializer::class)
        BuildingLabel
    >,
    val phones: List<BuildingContactPhone>,
    val developers: List<BaseDeveloper>,
    val houses: List<ConstructionHouse>,
    val attributes: List<BuildingAttribute>,
    val images: List<Image>,
    @SerialName("similar_buildings")
    val similarBuildings: List<Building>
) : NamedBuilding, LeadContext, ShareContext {

    // Calls are offered only when show_lead_phones is true and at least one phone targets
    // something other than WhatsApp; for example, a true flag with only WhatsApp phones yields
    // false, and an empty phone list yields false.
    @Transient
    override val isLeadPhoneCallAvailable: Boolean =
        isLeadPhonesAvailable &&
            phones.any { it.target != BuildingContactPhone.Target.WHATSAPP }

    // Numbers come from every phone, WhatsApp ones included, with null numbers dropped;
    // isLeadPhonesAvailable is not consulted here.
    @Transient
    override val leadPhones: List<String> =
        phones.mapNotNull { it.number }

    // Not serialized, so it is null after every decode until it is assigned.
    @Transient
    override var leadExternalUrl: String? = null

    @Transient
    override val isLeadMessageAvailable: Boolean =
        isLeadFormAvailable

    // This ignores isLeadPhonesAvailable, so a single WhatsApp phone makes it true even when
    // show_lead_phones is false.
    @Transient
    override val isLeadWhatsAppAvailable: Boolean =
        phones.any { it.target == BuildingContactPhone.Target.WHATSAPP }

    // Sharing is enabled for every building detail regardless of the decoded flags.
    @Transient
    override val isShareAvailable: Boolean =
        true
}
