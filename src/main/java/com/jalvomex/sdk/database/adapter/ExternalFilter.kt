/*
 * Maps external filters to one row per filter and one row per option, with each option row linked
 * back by filter tag and offer type. Reading takes all joined rows of one filter, orders its
 * options by the stored position, and returns the filter together with its update date.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.database.country.filter.DbExternalFilter
import com.jalvomex.sdk.database.country.filter.DbExternalFilterOption
import com.jalvomex.sdk.database.country.filter.DbExternalFilterWithOption
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import java.util.Date

internal fun ExternalFilter.toDbExternalFilter(
    objectOfferType: ObjectOfferType,
    updateDate: Date,
): DbExternalFilter =
    DbExternalFilter(
        tag = tag.name,
        objectOfferType = objectOfferType,
        title = title,
        updateDate = updateDate,
    )


/**
 * position keeps the option's place in the list, so reading can restore the order by sorting.
 */
internal fun ExternalFilter.Option.toDbExternalFilterOption(
    filterTag: String,
    objectOfferType: ObjectOfferType,
    position: Int,
): DbExternalFilterOption =
    DbExternalFilterOption(
        tag = tag,
        title = title,
        position = position.toLong(),
        filterTag = filterTag,
        filterObjectOfferType = objectOfferType,
    )


internal fun List<DbExternalFilterWithOption>.toExternalFilter(
    json: Json,
): Pair<ExternalFilter, Date> {
    // All rows repeat the filter columns, so the first row supplies them. An empty list makes
    // first() throw NoSuchElementException.
    val first = first()
    val options = sortedBy(DbExternalFilterWithOption::position)
        .mapNotNull(DbExternalFilterWithOption::toExternalFilterOption)

    return ExternalFilter(
        tag = json.decodeFromJsonElement(ExternalFilter.TagSerializer, JsonPrimitive(first.tag)),
        title = first.title,
        options = options,
    ) to first.updateDate
}


internal fun DbExternalFilterWithOption.toExternalFilterOption(): ExternalFilter.Option? {
    // A row whose option tag or title is null gives no option, and the caller's mapNotNull drops
    // it.
    val optionTag = tag_ ?: return null
    val optionTitle = title_ ?: return null

    return ExternalFilter.Option(
        tag = optionTag,
        title = optionTitle,
    )
}
