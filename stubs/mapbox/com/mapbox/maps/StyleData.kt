// Stand-in for the map servers behind the Mapbox Maps SDK (com.mapbox.maps, not served by any
// registry): replaces what they give for a style URL, the style's sources and layers, and the
// features of the vector tiles those sources name. Both are read from stubs/mapbox/data/styles.json:
// "styles" maps each style URL the app loads to its sources and the name of its layer list in
// "layers" (bottom to top, in the style specification's form); "tiles" maps a vector source's tile
// URL to its features by source layer.
package com.mapbox.maps

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.generated.rasterSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import java.io.File

internal object StyleData {
    private const val DATA_FILE = "stubs/mapbox/data/styles.json"

    private val data: JsonObject by lazy { JsonParser.parseString(File(DATA_FILE).readText()).asJsonObject }

    private val tileFeatures = HashMap<String, Map<String, List<Feature>>>()

    /** Puts the sources and layers of the style at the state's URI into it; other URIs hold none. */
    fun fill(state: StyleState) {
        val style = data.getAsJsonObject("styles").getAsJsonObject(state.uri) ?: return
        style.getAsJsonObject("sources").entrySet().forEach { (id, source) ->
            val tiles = source.asJsonObject.getAsJsonArray("tiles")?.map { it.asString }.orEmpty()
            state.sources[id] = when (val type = source.asJsonObject["type"].asString) {
                "vector" -> vectorSource(id) { tiles(tiles) }
                "raster" -> rasterSource(id) {}
                else -> error("Source type $type is not supported")
            }
        }
        data.getAsJsonObject("layers").getAsJsonArray(style["layers"].asString).forEach {
            state.layers += layerOf(it.asJsonObject)
        }
    }

    /** The features of the vector tiles at the URL, by source layer; a URL with no tiles holds none. */
    @Synchronized
    fun tileFeatures(url: String): Map<String, List<Feature>> = tileFeatures.getOrPut(url) {
        data.getAsJsonObject("tiles").getAsJsonObject(url)?.entrySet()?.associate { (sourceLayer, features) ->
            sourceLayer to features.asJsonArray.map { Feature.fromJson(it.toString()) }
        }.orEmpty()
    }

    /**
     * Layout and paint properties are kept with the others, under their own names; the filter is
     * kept as an expression.
     */
    private fun layerOf(json: JsonObject): Layer {
        val id = json["id"].asString
        val source = json["source"]?.asString.orEmpty()
        val layer = when (val type = json["type"].asString) {
            "background" -> BackgroundLayer(id)
            "circle" -> CircleLayer(id, source)
            "fill" -> FillLayer(id, source)
            "fill-extrusion" -> FillExtrusionLayer(id, source)
            "line" -> LineLayer(id, source)
            "raster" -> RasterLayer(id, source)
            "symbol" -> SymbolLayer(id, source)
            else -> error("Layer type $type is not supported")
        }
        json.entrySet().filter { it.key !in setOf("id", "type", "source") }.forEach { (name, value) ->
            when (name) {
                "layout", "paint" -> value.asJsonObject.entrySet().forEach { (key, v) ->
                    layer.setProperty(key, valueOf(v))
                }
                "filter" -> layer.setProperty(name, Expression(valueOf(value).contents))
                else -> layer.setProperty(name, valueOf(value))
            }
        }
        return layer
    }

    private fun valueOf(json: JsonElement): Value = when {
        json.isJsonNull -> Value.nullValue()
        json.isJsonArray -> Value(json.asJsonArray.map(::valueOf))
        json.isJsonObject -> Value(json.asJsonObject.entrySet().associate { (key, v) -> key to valueOf(v) })
        json.asJsonPrimitive.isBoolean -> Value(json.asBoolean)
        json.asJsonPrimitive.isNumber -> Value(json.asDouble)
        else -> Value(json.asString)
    }
}
