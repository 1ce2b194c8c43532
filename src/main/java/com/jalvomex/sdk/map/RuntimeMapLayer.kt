package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.MapStateField

/**
 * Производный [MapLayer], указывающий, что слой добавлялся с помощью SDK,
 * [ML], [S], [State] смотри в интерфейсе [MapLayer]
 */
interface RuntimeMapLayer<ML: MapboxLayer, S: MapSource<*, *>, State: MapStateField>: MapLayer<ML, S, State> {

    /**
     * Слои, наследующие [RuntimeMapLayer] - слои, которые созданы с помощью SDK
     */
    override val origin: MapLayerOrigin get() = MapLayerOrigin.RUNTIME

    companion object {

        /**
         * Функция создания слоя, который является производным [RuntimeMapLayer].
         * @param style стиль карты, дающий возможность искать и апдейтить слои
         * @param initialState инициализационное состояние для слоя
         * @param mapboxLayerConstructor конструктор, создающий инстанс Mapbox слоя
         * @param constructor конструктор, создающий инстанс слоя
         * @param placement позиция слоя в карте
         * @return инстанс созданного слоя
         */
        fun <ML : MapboxLayer, S: MapSource<*, *>, State: MapStateField, L: MapLayer<ML, S, State>> create(
            style: MapboxStyle,
            initialState: State,
            mapboxLayerConstructor: (identifier: MapLayerIdentifier) -> ML,
            constructor: () -> L,
            placement: MapLayerPlacement = MapLayerPlacement.AtTheEnd
        ): L {
            val layer = constructor()

            // The Mapbox layer takes its identifier from the SDK layer, which keeps the two linked
            // by the same identifier.
            val mapboxLayer = mapboxLayerConstructor(layer.identifier)

            // Initialization and state are applied before the layer is added to the style, so the
            // layer already has its full configuration when it is added.
            layer.initializeLayer()(mapboxLayer)
            layer.setState(initialState)(mapboxLayer)

            // Without an explicit placement, the default is MapLayerPlacement.AtTheEnd.
            style.addLayer(layer = mapboxLayer, placement = placement)

            return layer
        }
    }
}
