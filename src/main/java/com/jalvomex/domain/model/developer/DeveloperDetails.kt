/*
 * Holds a serializable developer profile and its buildings, and derives from that list, once per
 * instance, an offer-grouped view and a lowest price per square metre. The lead values are fixed.
 */
package com.jalvomex.domain.model.developer

import com.jalvomex.domain.model.UrlSerializer
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.lead.LeadContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DeveloperDetails(
    val id: Int,
    @Serializable(with = UrlSerializer::class)
    val name: String,
    @Serializable(with = UrlSerializer::class)
    val websiteUrl: String?,
    val foundationYear: Int?,
    val activeBuildingsCount: Int,
    val frozenBuildingsCount: Int,
    @Serializable(with = UrlSerializer::class)
    val imageUrl: String?,
    val buildings: List<Building>,
) : LeadContext {
    /**
     * Yields one group per distinct offer among the buildings, ordered by the offer's enum
     * position. Buildings keep their list order within each group.
     */
    @Transient
    val buildingsByDeveloperOffer =
        buildings.groupBy { it.developerOffer }
            .map { DeveloperOfferBuildings(it.key, it.value) }
            .sortedBy { it.developerOffer.ordinal }
    /**
     * Nulls and zeros are dropped, so prices null, 0, 1200 and 950 give 950. It is null if none
     * remain.
     */
    @Transient
    val minPriceSqm = buildings.mapNotNull { it.minPriceSqm }.filter { it != 0 }.minOrNull()

    /**
     * Only messaging is offered as a lead channel.
     */
    @Transient
    override val isLeadPhoneCallAvailable: Boolean = false
    @Transient
    override val leadPhones: List<String> = emptyList()
    @Transient
    override val isLeadMessageAvailable: Boolean = true
    @Transient
    override val leadExternalUrl: String? = null
    @Transient
    override val isLeadWhatsAppAvailable: Boolean = false

    /**
     * Pairs one offer with its buildings.
     */
    data class DeveloperOfferBuildings(
        val developerOffer: DeveloperOffer,
        val buildings: List<Building>,
    )
}
