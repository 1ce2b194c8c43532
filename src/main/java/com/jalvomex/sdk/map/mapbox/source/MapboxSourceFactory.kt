/*
 * Creates typed sources from an identifier. Only vector sources also take a urlPlaceholder.
 */
package com.jalvomex.sdk.map.mapbox.source

interface MapboxSourceFactory {

    fun createGeoJsonSource(identifier: String): MapboxGeoJsonSource

    fun createRasterSource(identifier: String): MapboxRasterSource

    fun createRasterDemSource(identifier: String): MapboxRasterDemSource

    fun createVectorSource(identifier: String, urlPlaceholder: String): MapboxVectorSource
}
