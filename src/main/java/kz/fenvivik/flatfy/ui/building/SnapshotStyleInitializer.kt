/*
 * Callback run with a loaded Mapbox style. It initializes the project map on that style, always
 * with the normal style type and the map resources taken from the context.
 */
package kz.fenvivik.flatfy.ui.building

import android.content.Context
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.modules.building.map.ProjectMap
import kz.fenvivik.flatfy.ui.main.map.getMapResources

internal class SnapshotStyleInitializer(
    private val projectMap: ProjectMap,
    private val context: Context,
) : (MapboxStyle) -> Unit {
    override fun invoke(style: MapboxStyle) {
        projectMap.initialize(
            style,
            MapStyleType.NORMAL,
            context.getMapResources()
        )
    }
}
