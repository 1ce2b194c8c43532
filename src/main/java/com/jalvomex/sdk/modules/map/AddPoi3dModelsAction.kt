package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.MapModel
import com.jalvomex.sdk.map.mapbox.MapboxStyle

/**
 * Загружает 3D-модель POI в стиль и добавляет её пересекаемые osm id
 * к главной карте
 */
internal class AddPoi3dModelsAction(
    private val style: MapboxStyle,
    private val model: MapModel,
    private val viewModel: MapSharedViewModelImpl
) {
    operator fun invoke() {
        style.addModel(model.id, model.url)
        val map = viewModel.mainMap
        // Adds ids as a set union, so ids already present stay once; the result is reassigned
        // rather than mutated in place.
        map.osmIntersectsIds = map.osmIntersectsIds + model.intersects.toSet()
    }

}
