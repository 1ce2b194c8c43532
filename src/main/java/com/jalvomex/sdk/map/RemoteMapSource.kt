package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.jalvomex.sdk.map.state.MapStateField

/**
 * Производный [MapSource], указывающий, что источник не добавлялся с помощью SDK,
 * [MS], [State] смотри в интерфейсе [MapSource]
 */
interface RemoteMapSource<MS: MapboxSource, State: MapStateField>: MapSource<MS, State> {

    /**
     * Источники, наследующие данный класс, имеют происхождение [MapSourceOrigin.REMOTE].
     */
    override val origin: MapSourceOrigin get() = MapSourceOrigin.REMOTE

    companion object {

        /**
         * Функция создания источника, который является производным [RemoteMapSource].
         * @param style стиль карты, в котором ищется и обновляется источник
         * @param identifier идентификатор источника
         * @param initialState начальное состояние источника
         * @param constructor конструктор, на основе которого создается инстанс источника
         * @return инстанс созданного источника
         *
         * @throws MapInvalidStyleException такого источника не нашлось в стиле
         */
        @Throws(MapInvalidStyleException::class)
        inline fun <MS: MapboxSource, State: MapStateField, S: MapSource<MS, State>> create(
            style: MapboxStyle,
            identifier: MapSourceIdentifier,
            initialState: State,
            constructor: (MS) -> S
        ): S {
            // The source must already exist in the style; if it is missing, the method throws and
            // the constructor is never called.
            val mapboxSource = style.findSource(identifier.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")

            // Unchecked cast: the found source is assumed to be of type MS, and a mismatch is not
            // detected here.
            val result = constructor(mapboxSource as MS)

            // The initial state is applied through the style's update rather than directly to the
            // found instance, so the change goes through the style.
            style.updateSource(sourceId = identifier, block = result.setState(initialState))

            return result
        }
    }
}
