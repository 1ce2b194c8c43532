/*
 * Holds one row of the filter-with-option view. The option's tag, title and position are nullable
 * because a filter without options still yields a row.
 */
package com.jalvomex.sdk.database.country.filter

import com.jalvomex.domain.model.ObjectOfferType

import java.util.Date

data class DbExternalFilterWithOption(
    val tag: String,
    val objectOfferType: ObjectOfferType,
    val title: String,
    val updateDate: Date,
    val tag_: String?,
    val title_: String?,
    val position: Long?,
)
