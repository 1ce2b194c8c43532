/*
 * Defines listing tab types and maps list and favorites deep-link tabs onto them: BUILDINGS
 * becomes PROJECTS and APARTMENTS becomes SALE.
 */
package com.jalvomex.sdk.modules.listing

import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation

enum class ListingTabType {
    PROJECTS,
    LAYOUTS,

    REALTIES,
    SALE,
    RENT;

    companion object {
        fun fromDeepLink(deepLinkTab: DeepLinkNavigation.List.Tab): ListingTabType {
            // With no else branch, a new deep-link tab value breaks compilation until it is mapped
            // here.
            return when (deepLinkTab) {
                DeepLinkNavigation.List.Tab.BUILDINGS -> PROJECTS
                DeepLinkNavigation.List.Tab.APARTMENTS -> SALE
            }
        }

        fun fromDeepLink(deepLinkTab: DeepLinkNavigation.Favorites.Tab): ListingTabType {
            return when (deepLinkTab) {
                DeepLinkNavigation.Favorites.Tab.BUILDINGS -> PROJECTS
                DeepLinkNavigation.Favorites.Tab.APARTMENTS -> SALE
            }
        }
    }
}
