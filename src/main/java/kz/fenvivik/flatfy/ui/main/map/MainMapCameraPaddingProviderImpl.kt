/*
 * Gives the map SDK fixed camera paddings for each screen mode. Only the fourth MapPadding value
 * is nonzero.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.modules.map.MainMapCameraPaddingProvider

class MainMapCameraPaddingProviderImpl : MainMapCameraPaddingProvider {
    /**
     * Building apartments use 1000, and the geo and realty modes use 804.
     */
    private val buildingPullupPadding = MapPadding(0.0, 0.0, 0.0, 1000.0)
    private val geoPullupPadding = MapPadding(0.0, 0.0, 0.0, 804.0)
    private val realtiesPullupPadding = MapPadding(0.0, 0.0, 0.0, 804.0)

    /**
     * Both realty paddings share one instance.
     */
    override val mapPaddingForRealty: MapPadding = realtiesPullupPadding

    override val mapPaddingForOSMRealties: MapPadding = realtiesPullupPadding

    override val mapPaddingForBuildingApartments: MapPadding = buildingPullupPadding

    override val mapPaddingForGeoApartments: MapPadding = geoPullupPadding
}
