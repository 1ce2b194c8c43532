/*
 * Sealed set of tab contexts: two stateless objects plus pull-up variants carrying osmHouseId or
 * buildingId.
 */
package com.jalvomex.sdk.modules.listing

sealed class ListingTabContext {
    data object Listing : ListingTabContext()
    data object MapGeoPullup : ListingTabContext()
    class MapOsmPullup(val osmHouseId: Long) : ListingTabContext()
    class MapProjectPullup(val buildingId: Int) : ListingTabContext()
}
