/*
 * Sealed map commands; FlyTo carries target camera options.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.mapbox.maps.CameraOptions

sealed class MapAction {

    class FlyTo(val camera: CameraOptions) : MapAction()

    object FlyFromBuilding : MapAction()

}
