/*
 * Holds the image list for one render item. The subclass chosen selects the adapter's layout for
 * one, two, three or fullscreen-three images.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import com.jalvomex.domain.model.Image

sealed class MapBuildingRendersVariant(val images: List<Image>) {

    class One(images: List<Image>) : MapBuildingRendersVariant(images)

    class Two(images: List<Image>) : MapBuildingRendersVariant(images)

    class Three(images: List<Image>) : MapBuildingRendersVariant(images)

    class ThreeFullscreen(images: List<Image>) : MapBuildingRendersVariant(images)
}
