package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.MapStateField

/**
 * Производный [MapLayer], указывающий, что слой не добавлялся с помощью SDK,
 * [ML], [S], [State] смотри в интерфейсе [MapLayer]
 */
interface RemoteMapLayer<ML: MapboxLayer, S: MapSource<*, *>, State: MapStateField>: MapLayer<ML, S, State> {

    /**
     * Слои, наследующие [RemoteMapLayer], имеют происхождение [MapLayerOrigin.REMOTE].
     */
    override val origin: MapLayerOrigin get() = MapLayerOrigin.REMOTE

    companion object {

        /**
         * Функция создания слоя, который является производным [RemoteMapLayer].
         * @param style стиль карты, дающий возможность искать и апдейтить слои
         * @param initialState инициализационное состояние для слоя
         * @param constructor функция-конструктор, создающая инстанс слоя
         * @return инстанс созданного слоя
         *
         * @throws MapInvalidStyleException не нашелся слой, на основе которого создается слой
         */
        @Throws(MapInvalidStyleException::class)
        fun <ML : MapboxLayer, S: MapSource<*, *>, State: MapStateField, L: MapLayer<ML, S, State>> create(
            style: MapboxStyle,
            initialState: State,
            constructor: () -> L
        ): L {
            // The layer is built before the lookup because its identifier is only known from the
            // instance; if the lookup fails, this instance is discarded unused.
            val layer = constructor()

            // The layer must already exist in the style; otherwise the method throws before any
            // update, so the style is left unchanged.
            style.findLayer(identifier = layer.identifier.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapLayer ${layer.identifier.value}")

            style.updateLayer<ML>(layerId = layer.identifier) {
                // Initialization runs before the initial state so the state is applied on top of
                // the base configuration rather than being overwritten by it.
                layer.initializeLayer()(it)
                layer.setState(initialState)(it)
            }

            return layer
        }
    }
}
