/*
 * Builds one sample search result per result type by copying fields from the building, developer
 * and geo object mocks, so the samples stay in step with those objects. Reading any of these
 * properties first initializes the mock object it copies from. The geo result's description is a
 * fixed two-level string, not one derived from the geo object.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.domain.model.search.DeveloperSearchResult
import com.jalvomex.domain.model.search.GeoSearchResult
import com.jalvomex.domain.model.search.SearchResultType

object SearchMock {
    /**
     * Takes the building's first image, or null when its image list is empty.
     */
    val buildingSearchResult =
        BuildingSearchResult(
            id = BuildingMock.building.id,
            geoObjectId = BuildingMock.building.geoObjectId,
            type = SearchResultType.BUILDING,
            name = BuildingMock.building.name,
            address = BuildingMock.building.address,
            minPriceSqm = BuildingMock.building.minPriceSqm,
            isPriceVisible = BuildingMock.building.isPriceVisible,
            developerOffer = BuildingMock.building.developerOffer,
            image = BuildingMock.building.images.firstOrNull()
        )

    /**
     * Unlike the building result, which holds an Image, this result keeps only a URL for its
     * picture.
     */
    val developerSearchResult =
        DeveloperSearchResult(
            id = DeveloperMock.developer.id,
            type = SearchResultType.DEVELOPER,
            name = DeveloperMock.developer.name,
            imageUrl = DeveloperMock.developer.imageUrl
        )

    /**
     * Both genitiveName and prepositionName take genitiveName.
     */
    val geoSearchResult =
        GeoSearchResult(
            id = GeoObjectMock.singleGeoObject.id,
            parentId = GeoObjectMock.singleGeoObject.parentId,
            type = SearchResultType.GEO,
            coordinates = GeoObjectMock.singleGeoObject.coordinates,
            category = GeoObjectMock.singleGeoObject.category,
            name = GeoObjectMock.singleGeoObject.name,
            genitiveName = GeoObjectMock.singleGeoObject.genitiveName,
            prepositionName = GeoObjectMock.singleGeoObject.genitiveName,
            geoDescription = "GrandParentGeo, ParentGeo"
        )
}
