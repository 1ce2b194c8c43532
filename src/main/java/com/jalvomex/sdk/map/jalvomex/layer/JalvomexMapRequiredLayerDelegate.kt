package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapSource
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.state.MapStateField
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Делегат для обязательного слоя {@link MapLayer}.
 * Слой создаётся в {@link initialize}; обращение к свойству до инициализации
 * приводит к {@link MapInvalidStyleException}.
 *
 * @param state Состояние {@link MapStateField}, связанное со слоем {@link MapLayer}.
 * @param layerConstructor Функция для создания экземпляра слоя. Вызывается в
 * {@link initialize}; по {@link MapLayer#getIdentifier} созданного слоя ищется
 * соответствующий слой в стиле карты.
 *
 * @see BaseJalvomexMap
 */
class JalvomexMapRequiredLayerDelegate<L : MapLayer<in ML, out MapSource<*, *>, LayerState>, ML : MapboxLayer, LayerState : MapStateField>(
    val state: LayerState,
    val layerConstructor: JalvomexMapResources.() -> L
) : ReadOnlyProperty<BaseJalvomexMap<*>, L>, JalvomexMapLayerPropertyDelegate {
    // Внутренний слой {@link MapLayer}, который может быть инициализирован в {@link initialize}.
    private var layer: L? = null

    override fun initialize(jalvomexMap: BaseJalvomexMap<*>, mapboxStyle: MapboxStyle, resources: JalvomexMapResources) {
        // Бросает MapInvalidStyleException, если слоя нет в стиле
        val layer = RemoteMapLayer.create(mapboxStyle, state) { resources.layerConstructor() }
        // Runs only after create succeeds, so a style without the layer leaves both
        // jalvomexMap.layers and this delegate unchanged.
        jalvomexMap.layers.add(layer)
        // Stored last, so the property stays unreadable if any earlier step threw.
        this.layer = layer
    }

    /**
     * Only the reference is dropped and the entry added to jalvomexMap.layers stays; reads throw
     * again until the next initialize.
     */
    override fun deinitialize() {
        layer = null
    }

    /**
     * Each read returns the same instance until deinitialize; calling initialize again replaces it
     * with a newly created layer.
     */
    override fun getValue(thisRef: BaseJalvomexMap<*>, property: KProperty<*>): L =
        layer ?: throw MapInvalidStyleException("Cannot access layer property ${property.name} before initialization")
}
