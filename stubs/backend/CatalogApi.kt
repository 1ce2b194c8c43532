/*
 * Stand-in for the app's backend API: the catalogue calls (geo objects, search, geocoding,
 * buildings, apartments and realties, filters, counts, map ids, histograms, developers, exchange
 * rates, site pages, media), answered from the data set with the app's filter, sort and paging
 * parameters applied.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.math.cos
import kotlin.math.sqrt

/** Something for sale or rent: a layout with its units, a unit, or a realty. */
class Item(
    val kind: String,
    val building: Building?,
    val geoId: Int?,
    val houses: List<House>,
    /** (price, area) pairs the price filter tests: a layout has one per unit. */
    val prices: List<Pair<Long, Double?>>,
    val area: Double?,
    val livingArea: Double?,
    val kitchenArea: Double?,
    val rooms: Int?,
    val propertyType: String,
    val tags: Map<String, List<String>>,
    val sellerRole: String,
    val created: java.time.Instant,
    val popularity: Int,
    val layout: Layout? = null,
    val unit: SaleUnit? = null,
    val realty: Realty? = null,
) {
    fun tagValues(tag: String): List<String> = when (tag) {
        "property_type" -> listOf(propertyType)
        "unit_type_number" -> listOf(roomsTag(rooms, propertyType))
        "sale_offer" -> listOf(sellerRole)
        else -> tags[tag].orEmpty()
    }

    companion object {
        const val LAYOUT = "primary_market"
        const val REALTY = "secondary_market"
        const val UNIT = "unit"
    }
}

fun roomsTag(rooms: Int?, propertyType: String) = when {
    propertyType == "studio" || rooms == 0 -> "studio"
    rooms == null -> "unknown"
    rooms >= 4 -> "4+"
    else -> rooms.toString()
}

/** The filter parameters the app sends (FilterUrlSerializer, GeoFilterUrlSerializer). */
class Criteria(call: Call, private val store: Store, val rent: Boolean) {
    private val classes = call.intListParam("class").toSet().onEach { if (it !in 1..4) badRequest("Unknown class $it") }
    val types = call.listParam("apartment_type").toSet()
        .onEach { if (it !in setOf(Item.LAYOUT, Item.REALTY, Item.UNIT)) badRequest("Unknown apartment_type $it") }
    private val developers = call.intListParam("developer_ids").toSet()
    private val finished = call.param("finished") == "1"
    private val endYears = call.intListParam("end_year").toSet()
    val perSqm = when (val type = call.param("price_type") ?: "for_all") {
        "for_all" -> false
        "per_sq_m" -> !rent
        else -> badRequest("Unknown price_type $type")
    }
    private val minPrice = call.doubleParam("min_price")
    private val maxPrice = call.doubleParam("max_price")
    private val minArea = call.doubleParam("min_area")
    private val maxArea = call.doubleParam("max_area")
    private val minKitchen = call.doubleParam("area_kitchen_from")
    private val maxKitchen = call.doubleParam("area_kitchen_to")
    private val minLiving = call.doubleParam("area_living_from")
    private val maxLiving = call.doubleParam("area_living_to")
    private val externals: Map<String, Set<String>> = (if (rent) store.rentFilters else store.saleFilters)
        .mapNotNull { (it as JsonObject).str("tag") }
        .associateWith { call.listParam(it).toSet() }
        .filterValues { it.isNotEmpty() }
    val geoId: Int? = call.intParam("geo_object_id")?.also { store.geo(it) }

    private val hasItemCriteria = types.isNotEmpty() || finished || endYears.isNotEmpty() ||
        minPrice != null || maxPrice != null || minArea != null || maxArea != null || minKitchen != null ||
        maxKitchen != null || minLiving != null || maxLiving != null || externals.isNotEmpty()

    fun priceValue(price: Long, area: Double?): Double? =
        if (perSqm) area?.takeIf { it > 0 }?.let { price / it } else price.toDouble()

    /** A building matches on its own fields and, when the filter asks about apartments, by one of its offers. */
    fun matchesBuilding(b: Building, items: List<Item>, ignorePrice: Boolean = false): Boolean =
        (geoId == null || store.isWithin(b.geoId, geoId)) &&
            (classes.isEmpty() || b.buildingClass in classes) &&
            (developers.isEmpty() || b.developerIds.any { it in developers }) &&
            (!hasItemCriteria || items.any { matches(it, ignorePrice) })

    fun kindIncluded(kind: String): Boolean = when {
        rent -> kind == Item.REALTY
        types.isEmpty() -> kind != Item.UNIT
        else -> kind in types
    }

    fun matches(item: Item, ignorePrice: Boolean = false, ignoreArea: Boolean = false): Boolean {
        if (!kindIncluded(item.kind)) return false
        if (geoId != null && !store.isWithin(item.geoId, geoId)) return false
        if (classes.isNotEmpty() && item.building?.buildingClass !in classes) return false
        if (developers.isNotEmpty() && item.building?.developerIds?.none { it in developers } != false) return false
        if (finished || endYears.isNotEmpty()) {
            val ready = if (item.houses.isEmpty()) finished else item.houses.any {
                (finished && it.isReady) || it.endYear in endYears
            }
            if (!ready) return false
        }
        if (!ignorePrice && (minPrice != null || maxPrice != null) && item.prices.none { (price, area) ->
                priceValue(price, area)?.let { inRange(it, minPrice, maxPrice) } == true
            }
        ) return false
        if (!ignoreArea && !inRange(item.area, minArea, maxArea)) return false
        if (!inRange(item.kitchenArea, minKitchen, maxKitchen)) return false
        if (!inRange(item.livingArea, minLiving, maxLiving)) return false
        return externals.all { (tag, options) -> item.tagValues(tag).any { it in options } }
    }

    private fun inRange(value: Double?, min: Double?, max: Double?): Boolean =
        (min == null && max == null) || (value != null && (min == null || value >= min) && (max == null || value <= max))

    /** The lowest price (per m² when asked) among the item's offers, as lists sort and histograms count it. */
    fun minPrice(item: Item): Double? = item.prices.mapNotNull { (price, area) -> priceValue(price, area) }.minOrNull()
}

class CatalogApi(val store: Store) : Api {

    override val routes: List<Triple<String, String, Handler>> = listOf(
        Triple("GET", "geo_object/main", { _ -> list(store.geos.values.filter { it.category == "city" }.map(::geoJson)) }),
        Triple("GET", "geo_object/view/{id}", { c -> ok(geoJson(store.geo(c.id("id")))) }),
        Triple("GET", "geo-objects/root", { _ -> list(store.geos.values.filter { it.parentId == null }.map(::geoJson)) }),
        Triple("GET", "geo-objects", ::geoObjects),
        Triple("GET", "geo-objects/find", ::findGeoObject),
        Triple("GET", "geo-objects/{id}/children", { c -> list(store.geo(c.id("id")).children.map(::geoJson)) }),
        Triple("GET", "geo-objects/{id}/locality", ::locality),
        Triple("GET", "geo-objects/{id}/geometry", { c -> ok(store.geo(c.id("id")).geometry) }),
        Triple("GET", "poi-3d-models", { c -> list(store.poiModels.map { JsonObject(it + ("url" to toJson(abs(it.str("url")!!, c.base)))) }) }),
        Triple("GET", "search", ::search),
        Triple("POST", "geocoding", ::geocode),
        Triple("POST", "geocoding/autocomplete", ::autocomplete),
        Triple("POST", "geocoding/reverse", ::reverseGeocode),
        Triple("GET", "building/list", ::buildingList),
        Triple("GET", "building/count", { c -> ok(jsonOf("count_buildings" to matchingBuildings(c).size)) }),
        Triple("GET", "buildings/map", { c -> list(matchingBuildings(c).map { toJson(it.id) }) }),
        Triple("GET", "buildings/rent/map", ::rentBuildingsMap),
        Triple("GET", "buildings/{id}/details", { c -> ok(buildingDetailsJson(store.building(c.id("id")), c.base)) }),
        Triple("GET", "buildings/{id}/geo", { c -> ok(buildingGeoJson(store.building(c.id("id")))) }),
        Triple("GET", "buildings/{id}/3d-model", ::building3dModel),
        Triple("GET", "buildings/{id}/apartments", ::buildingApartments),
        Triple("GET", "buildings/{id}/units", ::buildingUnits),
        Triple("GET", "buildings/{id}/unit-groups", ::unitGroups),
        Triple("GET", "houses/{id}/construction-points", ::constructionPoints),
        Triple("GET", "apartments", { c -> apartments(c, rent = false) }),
        Triple("GET", "apartments/count", { c -> ok(jsonOf("count_apartments" to apartmentItems(c, rent = false).size)) }),
        Triple("GET", "apartments/rent", { c -> apartments(c, rent = true) }),
        Triple("GET", "apartments/rent/count", { c -> ok(jsonOf("count_apartments" to apartmentItems(c, rent = true).size)) }),
        Triple("GET", "realties/map", { c -> realtiesMap(c, rent = false) }),
        Triple("GET", "realties/rent/map", { c -> realtiesMap(c, rent = true) }),
        Triple("GET", "realties/houses/map", { c -> housesMap(c, rent = false) }),
        Triple("GET", "realties/rent/houses/map", { c -> housesMap(c, rent = true) }),
        Triple("GET", "realties/{id}", { c -> ok(realtyJson(store.realty(c.id("id")), c.base)) }),
        Triple("GET", "realties/{id}/details", { c -> ok(realtyDetailsJson(store.realty(c.id("id")), c.base)) }),
        Triple("GET", "layouts/{id}", { c -> ok(layoutJson(store.layout(c.id("id")), c.base)) }),
        Triple("GET", "layouts/{id}/details", { c -> ok(layoutDetailsJson(store.layout(c.id("id")), c.base)) }),
        Triple("GET", "units/{id}", { c -> ok(unitJson(store.unit(c.id("id")), c.base)) }),
        Triple("GET", "units/{id}/details", { c -> ok(unitDetailsJson(store.unit(c.id("id")), c.base)) }),
        Triple("GET", "filters", { _ -> list(store.saleFilters.toList()) }),
        Triple("GET", "filters/rent", { _ -> list(store.rentFilters.toList()) }),
        Triple("GET", "filter/building/price-histogram", ::buildingPriceHistogram),
        Triple("GET", "filter/apartment/price-histogram", { c -> itemHistogram(c, rent = false, price = true) }),
        Triple("GET", "filter/apartment/area-histogram", { c -> itemHistogram(c, rent = false, price = false) }),
        Triple("GET", "filter/apartment/rent/price-histogram", { c -> itemHistogram(c, rent = true, price = true) }),
        Triple("GET", "filter/apartment/rent/area-histogram", { c -> itemHistogram(c, rent = true, price = false) }),
        Triple("GET", "filter/apartment/area-bounds/living", { c -> areaBounds(c, rent = false) { it.livingArea } }),
        Triple("GET", "filter/apartment/area-bounds/kitchen", { c -> areaBounds(c, rent = false) { it.kitchenArea } }),
        Triple("GET", "filter/apartment/rent/area-bounds/living", { c -> areaBounds(c, rent = true) { it.livingArea } }),
        Triple("GET", "filter/apartment/rent/area-bounds/kitchen", { c -> areaBounds(c, rent = true) { it.kitchenArea } }),
        Triple("GET", "filter/developers", ::filterDevelopers),
        Triple("GET", "developer/list", ::developerList),
        Triple("GET", "developer/view/{id}", ::developerDetails),
        Triple("GET", "realties/form/building-houses", ::formBuildingHouses),
        Triple("GET", "exchange-rate", ::exchangeRate),
        Triple("POST", "site-pages/encode", ::encodeSitePage),
        Triple("POST", "site-pages/decode", ::decodeSitePage),
        Triple("GET", "media/{folder}/{file}", ::media),
    )

    // ---- geo ----

    fun geoJson(g: Geo) = jsonOf(
        "geo_object_id" to g.id,
        "parent_geo_object_id" to g.parentId,
        "coordinates" to g.center,
        "category" to g.category,
        "nominative_long" to g.name,
        "genitive_long" to g.genitive,
        "preposition_long" to g.preposition,
        "bounding_box" to jsonOf(
            "north_east" to jsonOf("lat" to g.maxLat, "lng" to g.maxLng),
            "south_west" to jsonOf("lat" to g.minLat, "lng" to g.minLng),
        ),
        "has_children" to g.children.isNotEmpty(),
    )

    private fun geoObjects(c: Call): Reply {
        val ids = c.param("ids")?.let { c.intListParam("ids") } ?: badRequest("ids is required")
        return list(ids.mapNotNull { store.geos[it] }.map(::geoJson))
    }

    private fun depth(g: Geo): Int = g.parentId?.let { 1 + depth(store.geos.getValue(it)) } ?: 0

    private fun findGeoObject(c: Call): Reply {
        val lng = c.doubleParam("lng") ?: badRequest("lng is required")
        val lat = c.doubleParam("lat") ?: badRequest("lat is required")
        return ok(geoJson(store.deepestAt(lng, lat) ?: notFound("No geo object at $lng, $lat")))
    }

    private fun locality(c: Call): Reply {
        var geo: Geo? = store.geo(c.id("id"))
        while (geo != null && geo.category !in setOf("city", "town", "village")) geo = geo.parentId?.let { store.geos[it] }
        return ok(geoJson(geo ?: notFound("No locality above geo object ${c.id("id")}")))
    }

    private fun geoPath(g: Geo): String =
        generateSequence(g.parentId?.let { store.geos[it] }) { p -> p.parentId?.let { store.geos[it] } }.joinToString(", ") { it.name }

    // ---- search and geocoding ----

    private fun search(c: Call): Reply {
        val query = c.param("query")?.trim()?.lowercase()?.takeIf { it.isNotEmpty() } ?: badRequest("query is required")
        val geo = store.geos.values.filter { query in it.name.lowercase() }.sortedBy(::depth).map { g ->
            jsonOf(
                "geo_object_id" to g.id, "parent_geo_object_id" to g.parentId, "type" to "geo", "coordinates" to g.center,
                "category" to g.category, "nominative_long" to g.name, "genitive_long" to g.genitive,
                "preposition_long" to g.preposition, "description" to geoPath(g).ifEmpty { null },
            )
        }
        val buildings = store.buildings.values.filter { query in it.name.lowercase() }.map { buildingSearchJson(it, c.base) }
        val developers = store.developers.values.filter { query in it.name.lowercase() }.map { d ->
            jsonOf("developer_id" to d.id, "type" to "developer", "name" to d.name, "image_url" to d.image?.let { abs(it, c.base) })
        }
        return list((geo + buildings + developers).drop(c.offset()).take(c.limit()))
    }

    private fun buildingSearchJson(b: Building, base: String) = jsonOf(
        "building_id" to b.id, "type" to "building", "geo_object_id" to b.geoId, "name" to b.name,
        "address" to b.address, "min_price_sqm" to minPriceSqm(b), "prices_visible" to (b.data.bool("prices_visible") ?: true),
        "developer_offer" to b.developerOffer, "image" to buildingImages(b, base).firstOrNull(),
    )

    /** Addresses the geocoder knows: the project houses and the houses of the realties. */
    private class Address(val externalId: String, val houseId: Long?, val address: String, val point: DoubleArray?, val geoId: Int?)

    private fun houseAddresses(): List<Address> =
        store.houses.values.map { Address("house:${it.id}", it.id, it.address, it.point, it.building.geoId) } +
            store.realties().filter { it.osmHouseId != null && it.address != null }.distinctBy { it.osmHouseId }
                .map { Address("osm:${it.osmHouseId}", null, it.address!!, it.point, it.geoId) }

    private fun geoAddress(g: Geo) =
        Address("geo:${g.id}", null, listOf(g.name, geoPath(g)).filter { it.isNotEmpty() }.joinToString(", "), g.center, g.id)

    /** House addresses first, then the geo objects by their names. */
    private fun addresses(): List<Address> = houseAddresses() + store.geos.values.map(::geoAddress)

    private fun addressJson(a: Address) =
        jsonOf("external_id" to a.externalId, "house_id" to a.houseId, "address" to a.address, "coordinates" to a.point)

    private fun geocode(c: Call): Reply {
        val body = c.bodyObject()
        val geoId = body.int("geo_object_id")?.also { store.geo(it) }
        val externalId = body.str("external_id")
        val text = body.str("full_address")?.trim()?.lowercase()
        if (externalId.isNullOrBlank() && text.isNullOrBlank()) badRequest("external_id or full_address is required")
        val inGeo = addresses().filter { geoId == null || store.isWithin(it.geoId, geoId) }
        val found = inGeo.filter { it.externalId == externalId }.ifEmpty {
            if (text.isNullOrBlank()) emptyList() else inGeo.filter { it.address.lowercase() == text }
                .ifEmpty { inGeo.filter { text in it.address.lowercase() } }
        }
        return list(found.map(::addressJson))
    }

    private fun autocomplete(c: Call): Reply {
        val body = c.bodyObject()
        val query = body.str("address")?.trim()?.lowercase()?.takeIf { it.isNotEmpty() } ?: badRequest("address is required")
        val geoId = body.int("geo_object_id")?.also { store.geo(it) }
        val inGeo = { id: Int? -> geoId == null || store.isWithin(id, geoId) }
        val addresses = (houseAddresses().filter { query in it.address.lowercase() } +
            store.geos.values.filter { query in it.name.lowercase() }.map(::geoAddress))
            .filter { inGeo(it.geoId) }.map { jsonOf("type" to "address", "data" to addressJson(it)) }
        val buildings = store.buildings.values.filter { inGeo(it.geoId) && query in it.name.lowercase() }
            .map { jsonOf("type" to "building", "data" to buildingSearchJson(it, c.base)) }
        return list((buildings + addresses).take(10))
    }

    private fun reverseGeocode(c: Call): Reply {
        val point = (c.bodyObject()["coordinates"] as? JsonArray)?.mapNotNull { it.jsonPrimitive.content.toDoubleOrNull() }
            ?.takeIf { it.size >= 2 } ?: badRequest("coordinates [lng, lat] are required")
        val (lng, lat) = point
        val near = houseAddresses().filter { it.point != null }.map { it to distanceMeters(lng, lat, it.point!![0], it.point[1]) }
            .filter { it.second <= 300.0 }.sortedBy { it.second }.take(5).map { addressJson(it.first) }
        if (near.isNotEmpty()) return list(near)
        val geo = store.deepestAt(lng, lat) ?: return noContent()
        return list(listOf(jsonOf("external_id" to "geo:${geo.id}", "house_id" to null, "address" to geoAddress(geo).address, "coordinates" to point)))
    }

    private fun distanceMeters(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Double {
        val dx = (lng2 - lng1) * 111_320.0 * cos(Math.toRadians((lat1 + lat2) / 2))
        val dy = (lat2 - lat1) * 110_540.0
        return sqrt(dx * dx + dy * dy)
    }

    // ---- json of the catalogue objects ----

    fun abs(path: String, base: String) = if (path.startsWith("/")) base + path else path

    fun imageJson(id: Int, path: String, base: String, width: Int = 800, height: Int = 600) =
        jsonOf("image_id" to id, "sources" to listOf(jsonOf("width" to width, "height" to height, "url" to abs(path, base))))

    fun buildingImages(b: Building, base: String) = b.images.mapIndexed { i, p -> imageJson(100_000 + b.id * 10 + i, p, base) }
    private fun layoutImages(l: Layout, base: String) = l.images.mapIndexed { i, p -> imageJson(200_000 + l.id * 10 + i, p, base) }
    fun realtyImages(r: Realty, base: String) = r.images.mapIndexed { i, p ->
        p.removePrefix("/media/realty-images/").toIntOrNull()?.let { id -> store.findImage(id) }
            ?.let { imageJson(900_000 + it.id, p, base, it.width, it.height) }
            ?: imageJson(300_000 + r.id * 10 + i, p, base)
    }

    /** The fly-over video and its cover, for the buildings of the data set that have one. */
    private fun airflightJson(b: Building, base: String) = (b.data["airflight"] as? JsonObject)?.let { a ->
        jsonOf(
            "video_url" to a.str("video_url")?.let { abs(it, base) }, "cover_url" to a.str("cover_url")?.let { abs(it, base) },
            "date" to a.str("date"), "is_reverted" to (a.bool("is_reverted") ?: false),
        )
    }

    fun baseDeveloperJson(d: Developer, base: String) =
        jsonOf("developer_id" to d.id, "name" to d.name, "image_url" to d.image?.let { abs(it, base) })

    private fun developersOf(b: Building, base: String) = b.developerIds.map { baseDeveloperJson(store.developer(it), base) }

    fun minPriceSqm(b: Building): Int? = b.layouts.flatMap { l -> l.units.map { it.price / l.area } }.minOrNull()?.toInt()

    private fun bool(b: Building, key: String, default: Boolean) = b.data.bool(key) ?: default

    /** The list form that BuildingApiSerializer reads: the scalar fields nested under "building". */
    fun buildingApiJson(b: Building, base: String): JsonObject {
        val inner = mutableListOf<Pair<String, Any?>>("building_id" to b.id, "name" to b.name)
        b.address?.let { inner += "address" to it }
        minPriceSqm(b)?.let { inner += "min_price_sqm" to it }
        inner += listOf(
            "developer_offer" to b.developerOffer, "has_airflight" to (b.data["airflight"] is JsonObject), "phones" to b.data.arr("phones"),
            "prices_visible" to bool(b, "prices_visible", true), "show_lead_forms" to bool(b, "show_lead_forms", false),
            "show_lead_phones" to bool(b, "show_lead_phones", false), "main_geo_object_id" to b.geoId,
        )
        return jsonOf(
            "building" to jsonOf(*inner.toTypedArray()), "image_list" to buildingImages(b, base),
            "developers" to developersOf(b, base), "labels" to emptyList<Any>(), "airflight" to airflightJson(b, base),
        )
    }

    /** The flat form of Building's own serializer (similar buildings in the details). */
    private fun buildingJson(b: Building, base: String) = jsonOf(
        "building_id" to b.id, "min_price_sqm" to minPriceSqm(b), "developer_offer" to b.developerOffer, "name" to b.name,
        "address" to b.address, "has_airflight" to (b.data["airflight"] is JsonObject), "image_list" to buildingImages(b, base),
        "developers" to developersOf(b, base), "labels" to emptyList<Any>(), "phones" to b.data.arr("phones"),
        "prices_visible" to bool(b, "prices_visible", true), "show_lead_forms" to bool(b, "show_lead_forms", false),
        "show_lead_phones" to bool(b, "show_lead_phones", false), "main_geo_object_id" to b.geoId,
    )

    private fun constructionHouseJson(h: House, base: String) = jsonOf(
        "house_id" to h.id, "house_name" to h.name, "queue" to h.queue,
        "image" to h.image?.let { imageJson(400_000 + h.id.toInt(), it, base) },
        "construction_state" to h.status, "sales_status" to h.salesStatus, "end_year" to h.endYear, "end_quarter" to h.endQuarter,
        "start_year" to h.start.getOrNull(0), "start_quarter" to h.start.getOrNull(1), "floor_count" to h.floors,
        "available_apartments_count" to store.units.values.count { it.house == h },
        "is_end_date_changed" to false, "has_construction_points" to h.constructionPoints.isNotEmpty(),
    )

    private fun buildingDetailsJson(b: Building, base: String): JsonObject {
        val images = buildingImages(b, base)
        val cityId = generateSequence(store.geos[b.geoId]) { g -> g.parentId?.let { store.geos[it] } }
            .firstOrNull { it.category == "city" }?.id ?: b.geoId
        val similar = store.buildings.values.filter { it != b && store.isWithin(it.geoId, cityId) }
            .sortedBy { kotlin.math.abs((minPriceSqm(it) ?: 0) - (minPriceSqm(b) ?: 0)) }.take(4)
        val rentRealties = store.realties().filter { it.building == b }
        return jsonOf(
            "building_id" to b.id, "name" to b.name, "address" to b.address, "main_geo_object_id" to b.geoId,
            "main_image_id" to (images.firstOrNull()?.int("image_id") ?: 0), "main_contact_id" to null,
            "min_price_sqm" to minPriceSqm(b), "coordinates" to b.point, "developer_offer" to b.developerOffer,
            "developer_website_url" to b.developerIds.firstNotNullOfOrNull { store.developers[it]?.site },
            "is_active" to bool(b, "is_active", true), "prices_visible" to bool(b, "prices_visible", true),
            "layouts_visible" to bool(b, "layouts_visible", true), "show_lead_forms" to bool(b, "show_lead_forms", false),
            "show_lead_phones" to bool(b, "show_lead_phones", false),
            "has_sale_realties" to rentRealties.any { it.offer == "sale" }, "has_rent_realties" to rentRealties.any { it.offer == "rent" },
            "description" to b.data.str("description"), "airflight" to airflightJson(b, base), "labels" to emptyList<Any>(),
            "phones" to b.data.arr("phones"), "developers" to developersOf(b, base),
            "houses" to b.houses.map { constructionHouseJson(it, base) }, "attributes" to buildingAttributes(b),
            "images" to images, "similar_buildings" to similar.map { buildingJson(it, base) },
        )
    }

    private val classNames = mapOf(1 to "Economy", 2 to "Business", 3 to "Elite", 4 to "Comfort")

    /** The building's attributes as the details show them, worked out from its class, houses and layouts. */
    private fun buildingAttributes(b: Building): List<JsonObject> {
        val floors = b.houses.map { it.floors }
        val ceilings = b.layouts.flatMap { it.attributes }.map { it as JsonObject }
            .filter { it.str("filter_tag") == "cell_height" }.mapNotNull { it.str("value") }.distinct()
        return listOfNotNull(
            classNames[b.buildingClass]?.let { Triple("Class", it, "houses") },
            Triple("Houses", b.houses.size.toString(), "houses"),
            floors.takeIf { it.isNotEmpty() }?.let { Triple("Floors", if (it.min() == it.max()) "${it.min()}" else "${it.min()}–${it.max()}", "houses") },
            ceilings.takeIf { it.isNotEmpty() }?.let { Triple("Ceiling height", it.joinToString(", "), "flats") },
        ).mapIndexed { i, (name, value, type) ->
            jsonOf("attr_id" to i + 1, "position" to i + 1, "attr_value" to value, "attr_name" to name, "type" to type)
        }
    }

    /** A small square around a point, for house footprints; the building's outline holds all of them. */
    private fun square(lng: Double, lat: Double, half: Double) = jsonOf(
        "type" to "Polygon",
        "coordinates" to listOf(listOf(
            doubleArrayOf(lng - half, lat - half), doubleArrayOf(lng + half, lat - half),
            doubleArrayOf(lng + half, lat + half), doubleArrayOf(lng - half, lat + half), doubleArrayOf(lng - half, lat - half),
        )),
    )

    private fun building3dModel(c: Call): Reply {
        val b = store.building(c.id("id"))
        val model = b.data["model_3d"] as? JsonObject ?: notFound("No 3D model for building ${b.id}")
        return ok(jsonOf(
            "building_id" to b.id, "url" to abs(model.str("url")!!, c.base), "coordinates" to (model.point("coordinates") ?: b.point),
            "scale" to model.double("scale"), "rotation" to model.double("rotation"),
        ))
    }

    private fun buildingGeoJson(b: Building): JsonObject {
        val points = b.houses.map { it.point } + listOf(b.point)
        val m = 0.0008
        val outline = jsonOf(
            "type" to "Polygon",
            "coordinates" to listOf(listOf(
                doubleArrayOf(points.minOf { it[0] } - m, points.minOf { it[1] } - m),
                doubleArrayOf(points.maxOf { it[0] } + m, points.minOf { it[1] } - m),
                doubleArrayOf(points.maxOf { it[0] } + m, points.maxOf { it[1] } + m),
                doubleArrayOf(points.minOf { it[0] } - m, points.maxOf { it[1] } + m),
                doubleArrayOf(points.minOf { it[0] } - m, points.minOf { it[1] } - m),
            )),
        )
        return jsonOf(
            "building_id" to b.id, "geometry" to outline, "coordinates" to b.point,
            "houses" to b.houses.map { jsonOf("house_id" to it.id, "height" to it.height, "geometry" to square(it.point[0], it.point[1], 0.0003)) },
        )
    }

    fun apartmentBuildingJson(b: Building, base: String) = jsonOf(
        "building_id" to b.id, "name" to b.name, "address" to b.address,
        "images" to buildingImages(b, base), "developers" to developersOf(b, base),
    )

    fun apartmentHouseJson(h: House) = jsonOf(
        "house_id" to h.id, "name" to h.name, "construction_status" to h.status, "sales_status" to h.salesStatus,
        "floor_count" to h.floors, "end_year" to h.endYear, "end_quarter" to h.endQuarter,
    )

    private fun priceRange(l: Layout) = l.units.map { it.price }.takeIf { it.isNotEmpty() }
        ?.let { jsonOf("min" to it.min(), "max" to it.max()) }

    private fun houseVariants(l: Layout) = l.units.groupBy { it.house }.map { (house, units) ->
        jsonOf("house" to apartmentHouseJson(house), "floor_numbers" to units.map { it.floor.toString() }.distinct())
    }

    private fun layoutImage(l: Layout, base: String) =
        layoutImages(l, base).firstOrNull() ?: buildingImages(l.building, base).firstOrNull() ?: imageJson(0, "/media/layouts/none.png", base)

    fun layoutJson(l: Layout, base: String) = jsonOf(
        "layout_id" to l.id, "type" to "primary_market", "price_range" to priceRange(l), "area" to l.area,
        "property_type" to l.propertyType, "room_count" to l.rooms, "image" to layoutImage(l, base),
        "building" to apartmentBuildingJson(l.building, base), "house_variants" to houseVariants(l),
    )

    private fun layoutDetailsJson(l: Layout, base: String) = jsonOf(
        "layout_id" to l.id, "area" to l.area, "price_range" to priceRange(l), "property_type" to l.propertyType,
        "room_count" to l.rooms, "image" to layoutImage(l, base), "building" to apartmentBuildingJson(l.building, base),
        "house_variants" to houseVariants(l), "floor_plans" to layoutImages(l, base).map { jsonOf("image" to it) },
        "attributes" to layoutAttributes(l),
        "show_lead_forms" to bool(l.building, "show_lead_forms", false),
        "show_lead_phones" to bool(l.building, "show_lead_phones", false), "phones" to l.building.data.arr("phones"),
    )

    private fun layoutAttributes(l: Layout): List<JsonElement> = l.attributes + areaAttributes(l.livingArea, l.kitchenArea)

    /** The living and kitchen areas as attributes, as the details list them after the others (layouts and realties alike). */
    private fun areaAttributes(livingArea: Double?, kitchenArea: Double?) = listOfNotNull(
        livingArea?.let { jsonOf("name" to "Living area", "value" to "$it m²", "filter_tag" to null) },
        kitchenArea?.let { jsonOf("name" to "Kitchen area", "value" to "$it m²", "filter_tag" to null) },
    )

    fun unitJson(u: SaleUnit, base: String) = jsonOf(
        "unit_id" to u.id, "type" to "primary_market_unit", "layout_id" to u.layout.id, "price" to u.price,
        "area" to u.layout.area, "property_type" to u.layout.propertyType, "room_count" to u.layout.rooms,
        "image" to layoutImage(u.layout, base), "building" to apartmentBuildingJson(u.layout.building, base),
        "house" to apartmentHouseJson(u.house), "floor_number" to u.floor,
    )

    private fun unitDetailsJson(u: SaleUnit, base: String) = jsonOf(
        "unit_id" to u.id, "layout_id" to u.layout.id, "area" to u.layout.area, "price" to u.price,
        "property_type" to u.layout.propertyType, "room_count" to u.layout.rooms, "image" to layoutImage(u.layout, base),
        "building" to apartmentBuildingJson(u.layout.building, base), "house" to apartmentHouseJson(u.house),
        "floor_number" to u.floor, "floor_plan" to layoutImages(u.layout, base).firstOrNull()?.let { jsonOf("image" to it) },
        "attributes" to layoutAttributes(u.layout),
        "show_lead_forms" to bool(u.layout.building, "show_lead_forms", false),
        "show_lead_phones" to bool(u.layout.building, "show_lead_phones", false), "phones" to u.layout.building.data.arr("phones"),
    )

    fun realtyJson(r: Realty, base: String) = jsonOf(
        "realty_id" to r.id, "type" to "secondary_market", "object_offer_type" to r.offer,
        "price_with_currency" to jsonOf("price" to r.price, "currency" to r.currency), "area" to r.area,
        "floor_number" to r.floor, "address" to r.address, "images" to realtyImages(r, base), "create_time" to isoDate(r.created),
        "building" to r.building?.let { apartmentBuildingJson(it, base) }, "house" to r.house?.let(::apartmentHouseJson),
        "osm_house_id" to r.osmHouseId, "property_type" to r.propertyType, "room_count" to r.rooms, "room_tour_promo_video" to null,
    )

    private fun realtyDetailsJson(r: Realty, base: String) = jsonOf(
        "realty_id" to r.id, "object_offer_type" to r.offer,
        "price_with_currency" to jsonOf("price" to r.price, "currency" to r.currency), "area" to r.area,
        "floor_number" to r.floor, "address" to r.address, "description" to r.description, "create_time" to isoDate(r.created),
        "building" to r.building?.let { apartmentBuildingJson(it, base) }, "house" to r.house?.let(::apartmentHouseJson),
        "osm_house_id" to r.osmHouseId, "property_type" to r.propertyType, "room_count" to r.rooms,
        "phone_number" to r.phone, "external_url" to r.externalUrl, "attributes" to r.attributes + areaAttributes(r.livingArea, r.kitchenArea), "seller" to r.seller,
        "coordinates" to r.point, "room_tour_videos" to emptyList<Any>(),
        "image_groups" to listOf(jsonOf("group_key" to "photos", "group_name" to "Photos", "images" to realtyImages(r, base))),
    )

    fun itemJson(item: Item, base: String): JsonObject = when (item.kind) {
        Item.LAYOUT -> layoutJson(item.layout!!, base)
        Item.UNIT -> unitJson(item.unit!!, base)
        else -> realtyJson(item.realty!!, base)
    }

    // ---- items, filtering, sorting ----

    fun layoutItem(l: Layout) = Item(
        Item.LAYOUT, l.building, l.building.geoId, l.units.map { it.house }.distinct().ifEmpty { l.building.houses },
        l.units.map { it.price to l.area }, l.area, l.livingArea, l.kitchenArea, l.rooms, l.propertyType, l.tags,
        "developer", l.building.created, l.building.popularity, layout = l,
    )

    private fun unitItem(u: SaleUnit) = Item(
        Item.UNIT, u.layout.building, u.layout.building.geoId, listOf(u.house), listOf(u.price to u.layout.area),
        u.layout.area, u.layout.livingArea, u.layout.kitchenArea, u.layout.rooms, u.layout.propertyType, u.layout.tags,
        "developer", u.layout.building.created, u.layout.building.popularity, unit = u,
    )

    fun realtyItem(r: Realty) = Item(
        Item.REALTY, r.building, r.geoId, listOfNotNull(r.house), listOf(r.price to r.area), r.area, r.livingArea,
        r.kitchenArea, r.rooms, r.propertyType, r.tags, r.seller?.str("role") ?: "owner", r.created, 0, realty = r,
    )

    /** Every offer of one kind of market: sale (layouts, units, sale realties) or rent (rent realties). */
    private fun allItems(rent: Boolean): List<Item> =
        if (rent) store.realties().filter { it.offer == "rent" }.map(::realtyItem)
        else store.layouts.values.map(::layoutItem) + store.units.values.map(::unitItem) +
            store.realties().filter { it.offer == "sale" }.map(::realtyItem)

    private fun itemsOf(b: Building, rent: Boolean) = allItems(rent).filter { it.building == b }

    private fun <T> sorted(c: Call, items: List<T>, price: (T) -> Double?, area: (T) -> Double?, date: (T) -> java.time.Instant, popularity: (T) -> Int): List<T> {
        val type = c.param("sort_type") ?: return items.sortedByDescending(popularity)
        val descending = when (val order = c.param("sort_order") ?: "ASC") {
            "ASC" -> false
            "DESC" -> true
            else -> badRequest("Unknown sort_order $order")
        }
        val key: (T) -> Comparable<*>? = when (type) {
            "price" -> price
            "area" -> area
            "date" -> date
            else -> badRequest("Unknown sort_type $type")
        }
        // Items without the value (a layout with no units on sale has no price) go last either way.
        val (known, unknown) = items.partition { key(it) != null }
        val ordered = known.sortedWith(compareBy(key))
        return (if (descending) ordered.reversed() else ordered) + unknown
    }

    private fun matchingBuildings(c: Call): List<Building> {
        val criteria = Criteria(c, store, rent = false)
        return store.buildings.values.filter { criteria.matchesBuilding(it, itemsOf(it, rent = false)) }
    }

    private fun buildingList(c: Call): Reply {
        val ids = c.param("building_ids")?.let { c.intListParam("building_ids") }
        if (ids != null) return list(ids.mapNotNull { store.buildings[it] }.take(c.limit(ids.size)).map { buildingApiJson(it, c.base) })
        val criteria = Criteria(c, store, rent = false)
        val matching = store.buildings.values.associateWith { itemsOf(it, rent = false).filter { i -> criteria.matches(i) } }
            .filter { (b, _) -> criteria.matchesBuilding(b, itemsOf(b, rent = false)) }
        val ordered = sorted(
            c, matching.keys.toList(),
            price = { b -> matching.getValue(b).mapNotNull(criteria::minPrice).minOrNull() ?: minPriceSqm(b)?.toDouble() },
            area = { b -> matching.getValue(b).mapNotNull { it.area }.minOrNull() ?: b.layouts.minOfOrNull { it.area } },
            date = { it.created }, popularity = { it.popularity },
        )
        return list(ordered.drop(c.offset()).take(c.limit()).map { buildingApiJson(it, c.base) })
    }

    private fun rentBuildingsMap(c: Call): Reply {
        val criteria = Criteria(c, store, rent = true)
        return list(store.buildings.values.filter { b ->
            val items = itemsOf(b, rent = true)
            items.isNotEmpty() && criteria.matchesBuilding(b, items) && items.any { criteria.matches(it) }
        }.map { toJson(it.id) })
    }

    /** The offers /apartments lists and counts: the filter, then a building, house or OSM house when given. */
    private fun apartmentItems(c: Call, rent: Boolean, buildingId: Int? = c.intParam("building_id")): List<Item> {
        val criteria = Criteria(c, store, rent)
        val houseId = c.longParam("house_id")
        val osmHouseId = c.longParam("osm_house_id")
        buildingId?.let { store.building(it) }
        houseId?.let { store.houses[it] ?: notFound("Unknown house $it") }
        val items = allItems(rent).filter { item ->
            criteria.matches(item) &&
                (buildingId == null || item.building?.id == buildingId) &&
                (houseId == null || item.houses.any { it.id == houseId }) &&
                (osmHouseId == null || item.realty?.osmHouseId == osmHouseId)
        }
        return sorted(
            c, items, price = criteria::minPrice, area = { it.area }, date = { it.created }, popularity = { it.popularity },
        )
    }

    private fun apartments(c: Call, rent: Boolean): Reply =
        list(apartmentItems(c, rent).drop(c.offset()).take(c.limit()).map { itemJson(it, c.base) })

    private fun buildingApartments(c: Call): Reply {
        val building = store.building(c.id("id"))
        return list(apartmentItems(c, rent = false, buildingId = building.id).drop(c.offset()).take(c.limit()).map { itemJson(it, c.base) })
    }

    private fun roomGroup(rooms: Int, propertyType: String) = when (roomsTag(rooms, propertyType)) {
        "studio" -> Triple(0, "Studio", "Studios")
        "4+" -> Triple(4, "4+ rooms", "Apartments with 4+ rooms")
        else -> Triple(rooms, "$rooms-room", "$rooms-room apartments")
    }

    private fun buildingUnits(c: Call): Reply {
        val building = store.building(c.id("id"))
        val groups = building.layouts.flatMap { it.units }.groupBy { roomGroup(it.layout.rooms, it.layout.propertyType) }
            .toSortedMap(compareBy { it.first })
        return list(groups.map { (group, units) ->
            jsonOf(
                "unit_type_number" to group.first, "unit_type_name" to group.second, "unit_type_name_plural" to group.third,
                "apartments" to units.sortedBy { it.price }.map { unitJson(it, c.base) },
            )
        })
    }

    private fun unitGroups(c: Call): Reply {
        val building = store.building(c.id("id"))
        val groups = building.layouts.groupBy { roomGroup(it.rooms, it.propertyType) }.toSortedMap(compareBy { it.first })
        return list(groups.map { (group, layouts) ->
            jsonOf(
                "unit_type_number" to group.first, "unit_type_name_plural" to group.third,
                "min_price" to layouts.flatMap { l -> l.units.map { it.price } }.minOrNull(),
                "min_area" to layouts.minOf { it.area }, "max_area" to layouts.maxOf { it.area },
                "image" to layoutImage(layouts.first(), c.base),
            )
        })
    }

    private fun constructionPoints(c: Call): Reply {
        val house = store.houses[c.longId("id")] ?: notFound("Unknown house ${c.pathParams["id"]}")
        return list(house.constructionPoints.mapIndexed { index, point ->
            val pointId = (house.id * 10 + index).toInt()
            jsonOf(
                "point_id" to pointId, "name" to point.str("name"),
                "photos" to point.objects("photos").mapIndexed { i, photo ->
                    val photoId = pointId * 10 + i
                    jsonOf(
                        "photo_id" to photoId, "date" to isoDate(parseDate(photo.str("date")) ?: java.time.Instant.EPOCH),
                        "image" to imageJson(10_000_000 + photoId, photo.str("image")!!, c.base),
                    )
                },
            )
        })
    }

    private fun realtiesMap(c: Call, rent: Boolean): Reply {
        val criteria = Criteria(c, store, rent)
        return list(allItems(rent).filter { it.kind == Item.REALTY && criteria.matches(it) }.map { toJson(it.realty!!.id) })
    }

    private fun housesMap(c: Call, rent: Boolean): Reply {
        val criteria = Criteria(c, store, rent)
        val items = allItems(rent).filter { it.kind != Item.LAYOUT && criteria.matches(it) }
        return ok(jsonOf(
            "project_house_ids" to items.flatMap { it.houses }.map { it.id }.distinct().sorted(),
            "osm_house_ids" to items.mapNotNull { it.realty?.osmHouseId }.distinct().sorted(),
        ))
    }

    // ---- histograms and bounds ----

    /** bar_count bars of equal width from the lowest to the highest value; each bar counts its values. */
    private fun distribution(c: Call, values: List<Double>): Reply {
        val bars = c.intParam("bar_count") ?: 20
        if (bars !in 1..500) badRequest("bar_count must be between 1 and 500")
        if (values.isEmpty()) {
            return ok(jsonOf("distribution" to emptyList<Any>(), "step" to 0.0, "min_value" to 0.0, "max_value" to 0.0))
        }
        val min = values.min()
        val max = values.max()
        // All values alike make one bar.
        val count = if (max == min) 1 else bars
        val step = (max - min) / count
        val counts = IntArray(count)
        values.forEach { v -> counts[if (step == 0.0) 0 else ((v - min) / step).toInt().coerceAtMost(count - 1)]++ }
        return ok(jsonOf(
            "distribution" to counts.mapIndexed { i, n -> jsonOf("lower_bound" to min + i * step, "value" to n.toDouble()) },
            "step" to step, "min_value" to min, "max_value" to max,
        ))
    }

    private fun buildingPriceHistogram(c: Call): Reply {
        val criteria = Criteria(c, store, rent = false)
        val values = store.buildings.values.mapNotNull { b ->
            val matching = itemsOf(b, rent = false).filter { criteria.matches(it, ignorePrice = true) }
            if (!criteria.matchesBuilding(b, matching, ignorePrice = true)) null else matching.mapNotNull(criteria::minPrice).minOrNull()
        }
        return distribution(c, values)
    }

    private fun itemHistogram(c: Call, rent: Boolean, price: Boolean): Reply {
        val criteria = Criteria(c, store, rent)
        val items = allItems(rent).filter { criteria.matches(it, ignorePrice = price, ignoreArea = !price) }
        return distribution(c, if (price) items.mapNotNull(criteria::minPrice) else items.mapNotNull { it.area })
    }

    private fun areaBounds(c: Call, rent: Boolean, value: (Item) -> Double?): Reply {
        val geoId = c.intParam("geo_object_id")?.also { store.geo(it) }
        val values = allItems(rent).filter { it.kind != Item.UNIT && (geoId == null || store.isWithin(it.geoId, geoId)) }
            .mapNotNull(value)
        return ok(jsonOf("min_value" to (values.minOrNull() ?: 0.0), "max_value" to (values.maxOrNull() ?: 0.0)))
    }

    // ---- developers ----

    private fun buildingsIn(c: Call): List<Building> {
        val geoId = c.intParam("geo_object_id")?.also { store.geo(it) }
        return store.buildings.values.filter { geoId == null || store.isWithin(it.geoId, geoId) }
    }

    private fun isActive(b: Building) = b.developerOffer in setOf("available", "not_started")

    private fun filterDevelopers(c: Call): Reply {
        val buildings = buildingsIn(c)
        return list(store.developers.values.mapNotNull { d ->
            val count = buildings.count { d.id in it.developerIds && isActive(it) }
            if (count == 0) null else jsonOf("developer_id" to d.id, "name" to d.name, "active_buildings_count" to count)
        })
    }

    private fun developerList(c: Call): Reply {
        val buildings = buildingsIn(c)
        return list(store.developers.values.filter { d -> buildings.any { d.id in it.developerIds } }
            .take(c.limit()).map { baseDeveloperJson(it, c.base) })
    }

    private fun developerDetails(c: Call): Reply {
        val d = store.developer(c.id("id"))
        val buildings = store.buildings.values.filter { d.id in it.developerIds }
        return ok(jsonOf(
            "developer" to jsonOf(
                "developer_id" to d.id, "name" to d.name, "site" to d.site, "foundation_year" to d.foundationYear,
                "buildings_active_count" to buildings.count(::isActive),
                "frozen_buildings_count" to buildings.count { it.developerOffer == "frozen" },
                "image" to d.image?.let { abs(it, c.base) },
            ),
            "buildings" to buildings.map { buildingApiJson(it, c.base) },
        ))
    }

    private fun formBuildingHouses(c: Call): Reply {
        val building = store.building(c.intParam("building_id") ?: badRequest("building_id is required"))
        return list(building.houses.map { h ->
            jsonOf(
                "house_id" to h.id, "name" to h.name, "address" to h.address, "coordinates" to h.point,
                "year_of_building" to h.endYear, "floor_count" to h.floors,
            )
        })
    }

    // ---- exchange rates, site pages, media ----

    private fun exchangeRate(c: Call): Reply {
        val from = c.param("from")?.lowercase() ?: badRequest("from is required")
        val to = c.param("to")?.lowercase() ?: badRequest("to is required")
        val fromRate = store.rates[from] ?: notFound("Unknown currency $from")
        val toRate = store.rates[to] ?: notFound("Unknown currency $to")
        return ok(jsonOf("exchange_rate" to toRate / fromRate))
    }

    private val sitePageRoutes = listOf(
        "building/view", "building/geo", "building/geo-map", "realty/landing",
        "view-page/layout-landing", "unit/landing", "view-page/apartment-listing",
    )

    /**
     * A page becomes {site}/site/{locale}/{route}?{params}, the site being that of the country its
     * place lies in (https://jalvomex.kz, https://jalvomex.com.pl) or else {base}; decode reads the
     * same form back.
     */
    private fun encodeSitePage(c: Call): Reply {
        val page = c.bodyObject()
        val route = page.str("route") ?: badRequest("route is required")
        if (route !in sitePageRoutes) unprocessable("Unknown route $route")
        val locale = page.str("locale")?.takeIf { Regex("[a-z]{2}-[A-Z]{2}").matches(it) } ?: badRequest("Invalid locale")
        val params = parseQuery(page.str("params"))
        val geoIds = listOfNotNull(
            params["building_id"]?.firstOrNull()?.let { store.building(it.toIntOrNull() ?: badRequest("Invalid building_id")).geoId },
            params["layout_id"]?.firstOrNull()?.let { store.layout(it.toIntOrNull() ?: badRequest("Invalid layout_id")).building.geoId },
            params["unit_id"]?.firstOrNull()?.let { store.unit(it.toIntOrNull() ?: badRequest("Invalid unit_id")).layout.building.geoId },
            params["object_id"]?.firstOrNull()?.let { store.realty(it.toIntOrNull() ?: badRequest("Invalid object_id")).geoId },
            params["geo_object_id"]?.firstOrNull()?.let { store.geo(it.toIntOrNull() ?: badRequest("Invalid geo_object_id")).id },
        )
        val country = geoIds.firstNotNullOfOrNull { id ->
            generateSequence(store.geos[id]) { g -> g.parentId?.let { store.geos[it] } }.lastOrNull()?.country
        }
        val site = country?.let { "https://jalvomex.${if (it == "pl") "com.pl" else it}" } ?: c.base
        val query = page.str("params").orEmpty().let { if (it.isEmpty()) "" else "?$it" }
        return ok(jsonOf("url" to "$site/site/$locale/$route$query"))
    }

    private fun decodeSitePage(c: Call): Reply {
        val url = c.bodyObject().str("url") ?: badRequest("url is required")
        val uri = runCatching { java.net.URI(url) }.getOrElse { badRequest("Invalid url") }
        val segments = uri.path.orEmpty().trim('/').split('/')
        if (segments.size < 3 || segments[0] != "site") notFound("No page at $url")
        return ok(jsonOf("route" to segments.drop(2).joinToString("/"), "params" to uri.rawQuery.orEmpty(), "locale" to segments[1]))
    }

    private val placeholders = mutableMapOf<String, ByteArray>()

    /** Uploaded realty images as they came; any other media path gets a plain solid placeholder picture. */
    private fun media(c: Call): Reply {
        val folder = c.pathParams.getValue("folder")
        if (folder == "realty-images") {
            val image = store.findImage(c.id("file")) ?: notFound("Unknown image ${c.pathParams["file"]}")
            val bytes = image.bytes ?: notFound("Image ${image.id} is not uploaded")
            val type = java.net.URLConnection.guessContentTypeFromStream(bytes.inputStream()) ?: "application/octet-stream"
            return Reply(200, bytes = bytes, contentType = type)
        }
        val png = placeholders.getOrPut(folder) {
            val color = Color.getHSBColor((folder.hashCode() and 0xff) / 255f, 0.35f, 0.85f)
            val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { this.color = color; fillRect(0, 0, 64, 48); dispose() }
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }
        return Reply(200, bytes = png, contentType = "image/png")
    }
}
