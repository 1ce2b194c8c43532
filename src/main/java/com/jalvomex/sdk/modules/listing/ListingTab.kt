/*
 * Pairs a listing tab type with an optional, nullable count.
 */
package com.jalvomex.sdk.modules.listing

data class ListingTab(
    val count: Int?,
    val type: ListingTabType,
)
