/*
 * Converts rows of the joined search-history query into domain search results, and turns developer
 * and geo results back into their history rows. The row's searchResultType picks which group of
 * nullable columns is read. Any required column that is null raises a DatabaseError through one
 * shared helper, so a row that is inconsistent with its type fails instead of yielding a partial
 * result.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.error.DatabaseError
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.domain.model.search.DeveloperSearchResult
import com.jalvomex.domain.model.search.GeoSearchResult
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.domain.model.search.SearchResultType
import com.jalvomex.sdk.database.country.DbDeveloperSearchHistory
import com.jalvomex.sdk.database.country.DbGeoObjectSearchHistory
import com.jalvomex.sdk.database.country.DbJoinedSearchHistory
import com.jalvomex.sdk.database.utils.DatabaseEntry
import java.util.Date
import kotlin.time.Duration

// Only building results carry an update date and expire after the given ttl.
internal fun DbJoinedSearchHistory.toSearchResultEntry(
    buildingImage: Image?,
    ttl: Duration,
    currentDate: Date,
): DatabaseEntry<SearchResult> = when (searchResultType) {
    // The update date comes from buildingUpdateDate. A null there fails like any other missing
    // required field, so a building row without it never becomes an entry.
    SearchResultType.BUILDING -> DatabaseEntry(
        data = toSearchResult(buildingImage = buildingImage),
        updateDate = buildingUpdateDate ?: throwRequiredSearchResultFieldException(
            name = "buildingUpdateDate"
        ),
        currentDate = currentDate,
        ttl = ttl,
    )
    // Developer and geo rows are wrapped without an update date, so currentDate and ttl play no
    // part for them.
    SearchResultType.DEVELOPER, SearchResultType.GEO -> DatabaseEntry(
        toSearchResult(buildingImage = buildingImage),
        false,
    )
}

/**
 * Maps a row to the concrete result for its type. buildingImage is used only in the building
 * branch; the other branches ignore it.
 */
internal fun DbJoinedSearchHistory.toSearchResult(
    buildingImage: Image?
): SearchResult = when (searchResultType) {
    // Ids and price are narrowed from Long with toInt. developerOffer is stored as the enum name,
    // and an unknown name makes DeveloperOffer.valueOf throw IllegalArgumentException rather than
    // DatabaseError.
    SearchResultType.BUILDING -> BuildingSearchResult(
        id = buildingId?.toInt() ?: throwRequiredSearchResultFieldException(
            name = "buildingId"
        ),
        type = searchResultType,
        geoObjectId = buildingGeoObjectId?.toInt(),
        name = buildingName ?: throwRequiredSearchResultFieldException(
            name = "buildingName"
        ),
        address = buildingAddress,
        minPriceSqm = buildingMinPriceSqm?.toInt(),
        isPriceVisible = buildingPriceVisible ?: throwRequiredSearchResultFieldException(
            name = "buildingPriceVisible"
        ),
        developerOffer = buildingDeveloperOffer?.let { DeveloperOffer.valueOf(it) } ?:
            throwRequiredSearchResultFieldException(
                name = "buildingDeveloperOffer"
            ),
        image = buildingImage,
    )
    // Only id and name are required; a null image URL is kept as null.
    SearchResultType.DEVELOPER -> DeveloperSearchResult(
        id = developerId?.toInt() ?: throwRequiredSearchResultFieldException(
            name = "developerId"
        ),
        type = searchResultType,
        name = developerName ?: throwRequiredSearchResultFieldException(
            name = "developerName"
        ),
        imageUrl = developerImageUrl,
    )
    // Besides the id, only category and name are required. The parent, coordinates, alternative
    // name forms and description may all be null.
    SearchResultType.GEO -> GeoSearchResult(
        id = geoObjectId?.toInt() ?: throwRequiredSearchResultFieldException(
            name = "geoObjectId"
        ),
        parentId = parentGeoObjectId?.toInt(),
        type = searchResultType,
        coordinates = geoObjectLngLat,
        category = geoObjectCategory ?: throwRequiredSearchResultFieldException(
            name = "geoObjectCategory"
        ),
        name = geoObjectName ?: throwRequiredSearchResultFieldException(
            name = "geoObjectName"
        ),
        genitiveName = geoObjectGenitiveName,
        prepositionName = geoObjectPrepositionName,
        geoDescription = geoObjectDescription,
    )
}

/**
 * Returns Nothing so it can sit on the right of the elvis operator in the mappers above. The
 * message holds the field name and the row's own string form.
 */
internal fun DbJoinedSearchHistory.throwRequiredSearchResultFieldException(name: String): Nothing {
    throw DatabaseError(
        IllegalStateException("$name field required DbJoinedSearchHistory for type ${this}")
    )
}

/**
 * Reverses the DEVELOPER branch: the id is widened back to Long, and the arguments are positional,
 * so their order must follow the row's constructor.
 */
internal fun DeveloperSearchResult.toDbDeveloperSearchHistory(): DbDeveloperSearchHistory =
    DbDeveloperSearchHistory(
        id.toLong(),
        name,
        imageUrl
    )

/**
 * Reverses the GEO branch with positional arguments in the row's column order; a null parentId
 * stays null.
 */
internal fun GeoSearchResult.toDbGeoSearchHistory(): DbGeoObjectSearchHistory =
    DbGeoObjectSearchHistory(
        id.toLong(),
        parentId?.toLong(),
        coordinates,
        category,
        name,
        genitiveName,
        prepositionName,
        geoDescription,
    )
