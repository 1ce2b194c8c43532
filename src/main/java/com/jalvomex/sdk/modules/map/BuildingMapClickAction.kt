/*
 * Handles a click on a building in two steps: it reports a selection event for the current zoom,
 * then requests a camera task for the building pull-up.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.sdk.map.jalvomex.JalvomexMapInteractionType
import com.jalvomex.sdk.map.mapbox.MapboxMapView

/**
 * Обрабатывает клик по новостройке: отправляет аналитику и камеру для карточки
 */
internal class BuildingMapClickAction(
    private val interactionType: JalvomexMapInteractionType,
    private val viewModel: MapSharedViewModelImpl,
    private val mapView: MapboxMapView,
    private val buildingId: Int
) {

    operator fun invoke() {
        // Each project type sends its own analytics kind: house sends BUILDING, contour sends
        // CONTOUR and marker sends PIN. Zoom is truncated by toInt, so 14.8 is sent as 14. Other
        // types send no event.
        when (interactionType) {
            JalvomexMapInteractionType.PROJECT_HOUSE -> {
                viewModel.mapAnalytics.sendBuildingSelectEvent(
                    mapView.zoom.toInt(),
                    Analytics.MapInteractionType.BUILDING
                )
            }
            JalvomexMapInteractionType.PROJECT_CONTOUR -> {
                viewModel.mapAnalytics.sendBuildingSelectEvent(
                    mapView.zoom.toInt(),
                    Analytics.MapInteractionType.CONTOUR
                )
            }
            JalvomexMapInteractionType.PROJECT_MARKER -> {
                viewModel.mapAnalytics.sendBuildingSelectEvent(
                    mapView.zoom.toInt(),
                    Analytics.MapInteractionType.PIN
                )
            }
            else -> {
                Unit
            }
        }
        // Runs for every interaction type, including those matched by else. forceUpdate is true,
        // the camera is built from the building geometry for buildingId without a zoom, and the
        // saver stores it as the selected map object camera.
        viewModel.sendMapCameraTaskForBuildingPullUp(
            forceUpdate = true,
            saver = { viewModel.saveSelectedMapObjectCamera(it) },
            provider = { it.cameraForBuildingGeometryWithoutZoom(buildingId) }
        )
    }
}
