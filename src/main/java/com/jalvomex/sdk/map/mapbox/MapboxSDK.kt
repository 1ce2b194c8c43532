package com.jalvomex.sdk.map.mapbox

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeatureFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayerFactory
import com.jalvomex.sdk.map.mapbox.snapshot.MapboxSnapshotter
import com.jalvomex.sdk.map.mapbox.source.MapboxSourceFactory

/**
 * Entry point to the Mapbox factories and the snapshotter; the factories create expressions,
 * features, layers and sources.
 */
interface MapboxSDK {

    /**
     * Фабрика [MapboxExpression]
     */
    val expressionFactory: MapboxExpressionFactory

    /**
     * Фабрика [MapboxFeature]
     */
    val featureFactory: MapboxFeatureFactory

    /**
     * Фабрика [MapboxLayer]
     */
    val layerFactory: MapboxLayerFactory

    /**
     * Фабрика [MapboxSource]
     */
    val sourceFactory: MapboxSourceFactory

    /**
     * Утилита для создания статичного изображения карты по заданным параметрам.
     */
    val mapSnapshotter: MapboxSnapshotter
}
