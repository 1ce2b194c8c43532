/*
 * Sealed hierarchy of navigation targets a deep link can name, some carrying a tab, a filter, a
 * camera action or an id.
 */
package com.jalvomex.sdk.service.deeplink

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.filter.Filter

sealed class DeepLinkNavigation {

    object Root : DeepLinkNavigation()

    data class List(
        val tab: Tab = Tab.BUILDINGS,
        val appliedFilter: Filter? = null,
    ) : DeepLinkNavigation() {
        /**
         * This is a separate type from Favorites.Tab even though the constants match, so
         * converting between them has to go by name.
         */
        enum class Tab {
            BUILDINGS, APARTMENTS, ;

            companion object {
                /**
                 * Exact, case-sensitive name match: "APARTMENTS" gives APARTMENTS, while
                 * "apartments" or an unknown name gives null.
                 */
                fun create(name: String): Tab? = Tab.values().firstOrNull { it.name == name }
            }
        }
    }

    data class Favorites(
        val tab: Tab = Tab.BUILDINGS,
    ) : DeepLinkNavigation() {
        enum class Tab {
            BUILDINGS, APARTMENTS
            ;

            companion object {
                /**
                 * Same matching rule as List.Tab.create.
                 */
                fun create(name: String): Tab? = values().firstOrNull { it.name == name }
            }
        }
    }

    data class Map(
        val cameraAction: CameraAction? = null,
    ) : DeepLinkNavigation() {
        sealed class CameraAction

        data class BuildingCamera(
            val buildingId: Int,
        ) : CameraAction()

        data class CityCamera(
            val cityId: Int,
        ) : CameraAction()
    }

    data class Apartment(val id: ApartmentId) : DeepLinkNavigation()

    data class Building(val id: Int) : DeepLinkNavigation()

    object FilterNavigation : DeepLinkNavigation()

    /**
     * The empty companion lets extension functions be declared on DeepLinkNavigation itself.
     */
    companion object
}
