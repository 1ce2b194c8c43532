package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.jalvomex.sdk.map.state.MapStateField

/**
 * Производный [MapSource], указывающий, что источник добавлялся с помощью SDK,
 * [MS], [State] смотри в интерфейсе [MapSource]
 */
interface RuntimeMapSource<MS: MapboxSource, State: MapStateField>: MapSource<MS, State> {

    /**
     * Источники, наследующие [RuntimeMapSource] - сам SDK сконфигурировал и добавил их.
     */
    override val origin: MapSourceOrigin get() = MapSourceOrigin.RUNTIME

    companion object {

        /**
         * Функция создания источника, который является производным [RuntimeMapSource].
         * @param style стиль карты, в который добавляется источник
         * @param mapboxSource Даёт возможность использовать готовый mapboxSource, сконфигурированные отдельно.
         * @param initialState состояние по умолчанию для источника
         * @param constructor метод, создающий инстанс [MapSource]
         * @return инстанс созданного [MapSource]
         */
        inline fun <MS: MapboxSource, State: MapStateField, S: MapSource<MS, State>> create(
            style: MapboxStyle,
            mapboxSource: MS,
            initialState: State,
            constructor: (MS) -> S
        ): S {
            val result = constructor(mapboxSource)
            // The state is written directly to the passed source before it is added to the style,
            // so the style receives an already configured source.
            result.setState(initialState)(mapboxSource)

            // The passed mapboxSource is shared by the returned source and the style; later
            // changes to it affect both.
            style.addSource(mapboxSource)
            return result
        }
    }
}
