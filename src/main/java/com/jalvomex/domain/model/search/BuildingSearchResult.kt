/*
 * Holds one building hit in search, decoded from snake_case JSON keys or built from a full
 * Building by the secondary constructor. Type defaults to BUILDING, and the developer offer is
 * decoded through DeveloperOfferFallbackSerializer.
 */
package com.jalvomex.domain.model.search

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.NamedBuilding
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings only type and geoObjectId may be missing from the input; address,
 * minPriceSqm and image are nullable but have no default, so their keys must be present, possibly
 * as null. A Building with no images yields a null image.
 */
@Serializable
data class BuildingSearchResult(
    @SerialName("building_id") val id: Int,
    @SerialName("type") override val type: SearchResultType = SearchResultType.BUILDING,
    @SerialName("geo_object_id") val geoObjectId: Int? = null,
    @SerialName("name") override val name: String,
    @SerialName("address") override val address: String?,
    @SerialName("min_price_sqm") val minPriceSqm: Int?,
    @SerialName("prices_visible") val isPriceVisible: Boolean,
    @SerialName("developer_offer") @Serializable(with = DeveloperOfferFallbackSerializer::class) val developerOffer: DeveloperOffer,
    @SerialName("image") val image: Image?,
) : SearchResult(), NamedBuilding {

    // builds a search result from a full building, using its first image
    constructor(building: Building) : this(
        id = building.id,
        geoObjectId = building.geoObjectId,
        name = building.name,
        address = building.address,
        minPriceSqm = building.minPriceSqm,
        developerOffer = building.developerOffer,
        image = building.images.firstOrNull(),
        isPriceVisible = building.isPriceVisible
    )
}
