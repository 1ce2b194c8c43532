/*
 * Stand-in for the app's backend API: its data. The made-up catalogue (geo objects with geometry,
 * developers, buildings with houses, layouts, units and 3D models, realties, filter options,
 * exchange rates, POI 3D models)
 * is read from the JSON files in stubs/backend/data; users, codes, favorites, phones, requests and
 * realty forms are kept here in memory while the server runs.
 */
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull
fun JsonObject.double(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
fun JsonObject.arr(key: String): JsonArray = this[key] as? JsonArray ?: JsonArray(emptyList())
fun JsonObject.objects(key: String): List<JsonObject> = arr(key).map { it.jsonObject }
fun JsonObject.strings(key: String): List<String> = arr(key).map { it.jsonPrimitive.content }
fun JsonObject.point(key: String): DoubleArray? =
    (this[key] as? JsonArray)?.map { it.jsonPrimitive.content.toDouble() }?.toDoubleArray()

/** The API's date-time form (seconds and offset), as IsoDateTimeSerializer reads it. */
fun isoDate(instant: Instant): String =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZoneOffset.UTC).format(instant)

fun parseDate(text: String?): Instant? = text?.let {
    runCatching { Instant.parse(it) }.getOrNull()
        ?: runCatching { java.time.OffsetDateTime.parse(it).toInstant() }.getOrNull()
        ?: runCatching { java.time.LocalDate.parse(it).atStartOfDay().toInstant(ZoneOffset.UTC) }.getOrNull()
}

class Geo(
    val id: Int,
    val parentId: Int?,
    val category: String,
    val name: String,
    val genitive: String?,
    val preposition: String?,
    val geometry: JsonObject,
    /** The country's code, given on the top geo objects only. */
    val country: String? = null,
) {
    val children = mutableListOf<Geo>()

    /** Polygons as rings of [lng, lat] points; a Polygon gives one, a MultiPolygon several. */
    val polygons: List<List<List<DoubleArray>>> = run {
        fun ring(element: JsonElement) = element.jsonArray.map { p -> p.jsonArray.map { it.jsonPrimitive.content.toDouble() }.toDoubleArray() }
        fun polygon(element: JsonElement) = element.jsonArray.map(::ring)
        when (geometry.str("type")) {
            "Polygon" -> listOf(polygon(geometry.getValue("coordinates")))
            "MultiPolygon" -> geometry.arr("coordinates").map(::polygon)
            else -> error("Geo object $id: unsupported geometry ${geometry.str("type")}")
        }
    }

    private val outerPoints = polygons.flatMap { it.first() }
    val minLng = outerPoints.minOf { it[0] }
    val maxLng = outerPoints.maxOf { it[0] }
    val minLat = outerPoints.minOf { it[1] }
    val maxLat = outerPoints.maxOf { it[1] }
    val center: DoubleArray = polygons.first().first().dropLast(1).let { ring ->
        doubleArrayOf(ring.sumOf { it[0] } / ring.size, ring.sumOf { it[1] } / ring.size)
    }

    fun contains(lng: Double, lat: Double): Boolean = polygons.any { rings ->
        inRing(rings.first(), lng, lat) && rings.drop(1).none { inRing(it, lng, lat) }
    }

    private fun inRing(ring: List<DoubleArray>, lng: Double, lat: Double): Boolean {
        var inside = false
        var j = ring.size - 1
        for (i in ring.indices) {
            val (xi, yi) = ring[i][0] to ring[i][1]
            val (xj, yj) = ring[j][0] to ring[j][1]
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        return inside
    }
}

class Developer(val id: Int, val name: String, val image: String?, val site: String?, val foundationYear: Int?)

class House(
    val id: Long,
    val building: Building,
    val name: String,
    val address: String,
    val point: DoubleArray,
    val floors: Int,
    val height: Double,
    val status: String,
    val salesStatus: String,
    val start: List<Int>,
    val end: List<Int>,
    val queue: JsonObject?,
    val image: String?,
    val constructionPoints: List<JsonObject>,
) {
    val endYear get() = end.getOrNull(0)
    val endQuarter get() = end.getOrNull(1)
    val isReady get() = status == "ready"
}

class Building(val id: Int, val data: JsonObject) {
    val name = data.str("name")!!
    val address = data.str("address")
    val geoId = data.int("geo_object_id")!!
    val developerIds = data.arr("developer_ids").map { it.jsonPrimitive.content.toInt() }
    val buildingClass = data.int("class")
    val point = data.point("coordinates")!!
    val developerOffer = data.str("developer_offer") ?: "available"
    val created = parseDate(data.str("created")) ?: Instant.EPOCH
    val popularity = data.int("popularity") ?: 0
    val images = data.strings("images")
    val houses = mutableListOf<House>()
    val layouts = mutableListOf<Layout>()
}

class Layout(val id: Int, val building: Building, data: JsonObject) {
    val rooms: Int = data.int("rooms") ?: 0
    val propertyType = data.str("property_type") ?: "flat"
    val area = data.double("area")!!
    val livingArea = data.double("living_area")
    val kitchenArea = data.double("kitchen_area")
    val images = data.strings("images")
    val tags: Map<String, List<String>> = (data["tags"] as? JsonObject)?.mapValues { (_, v) -> v.jsonArray.map { it.jsonPrimitive.content } } ?: emptyMap()
    val attributes = data.arr("attributes")
    val units = mutableListOf<SaleUnit>()
}

class SaleUnit(val id: Int, val layout: Layout, val house: House, val floor: Int, val price: Long)

class Realty(
    val id: Int,
    val offer: String,
    val price: Long,
    val currency: String,
    val area: Double?,
    val livingArea: Double?,
    val kitchenArea: Double?,
    val floor: Int?,
    val rooms: Int?,
    val propertyType: String,
    val address: String?,
    val point: DoubleArray?,
    val geoId: Int?,
    val building: Building?,
    val house: House?,
    val osmHouseId: Long?,
    val images: List<String>,
    val created: Instant,
    val description: String?,
    val phone: String?,
    val seller: JsonObject?,
    val attributes: JsonArray,
    val tags: Map<String, List<String>>,
    val externalUrl: String?,
)

class Phone(val id: Int, var number: String, var verified: Boolean, var whatsapp: Boolean = false)

class User(val id: Int) {
    var email: String? = null
    var name: String? = null
    var sellerType = "user"
    var deviceToken: String? = null
    var locale: String? = null
    val phones = mutableListOf<Phone>()
    val favoriteBuildings = linkedMapOf<Int, Instant>()
    val favoriteLayouts = linkedMapOf<Int, Instant>()
    val favoriteRealties = linkedMapOf<Int, Instant>()
    val feedback = mutableListOf<JsonElement>()
    val requests = mutableListOf<JsonElement>()
}

class FormImage(val id: Int, var position: Int, var rotateAngle: Int, val type: String) {
    var bytes: ByteArray? = null
    var width = 0
    var height = 0
}

class RealtyForm(val id: Int, val userId: Int) {
    val created: Instant = Instant.now()
    var updated: Instant = created
    var isPreDraft = true
    var isPublished = false
    val fields = mutableMapOf<String, JsonElement>()
    val images = mutableListOf<FormImage>()

    fun str(key: String) = (fields[key] as? JsonPrimitive)?.contentOrNull
    fun int(key: String) = (fields[key] as? JsonPrimitive)?.intOrNull
    fun long(key: String) = (fields[key] as? JsonPrimitive)?.longOrNull
    fun double(key: String) = (fields[key] as? JsonPrimitive)?.doubleOrNull
}

class Store(private val dataDir: File, val retryTimeoutSeconds: Int) {
    private fun read(name: String): JsonElement {
        val file = File(dataDir, name)
        require(file.isFile) { "Backend data file not found: ${file.absolutePath}" }
        return Json.parseToJsonElement(file.readText())
    }

    val geos: Map<Int, Geo> = read("geo.json").jsonArray.map { it.jsonObject }.associate { o ->
        o.int("id")!! to Geo(
            o.int("id")!!, o.int("parent_id"), o.str("category")!!, o.str("name")!!,
            o.str("genitive"), o.str("preposition"), o["geometry"]!!.jsonObject, o.str("country"),
        )
    }

    val developers: Map<Int, Developer> = read("developers.json").jsonArray.map { it.jsonObject }.associate { o ->
        o.int("id")!! to Developer(o.int("id")!!, o.str("name")!!, o.str("image"), o.str("site"), o.int("foundation_year"))
    }

    val buildings = linkedMapOf<Int, Building>()
    val houses = linkedMapOf<Long, House>()
    val layouts = linkedMapOf<Int, Layout>()
    val units = linkedMapOf<Int, SaleUnit>()
    val staticRealties = linkedMapOf<Int, Realty>()

    private val filtersData = read("filters.json").jsonObject
    val saleFilters = filtersData.arr("sale")
    val rentFilters = filtersData.arr("rent")
    val rates: Map<String, Double> =
        read("exchange-rates.json").jsonObject["rates"]!!.jsonObject.mapValues { it.value.jsonPrimitive.content.toDouble() }
    val poiModels: List<JsonObject> = read("poi-3d-models.json").jsonArray.map { it.jsonObject }

    init {
        geos.values.forEach { geo -> geo.parentId?.let { geos.getValue(it).children += geo } }
        read("buildings.json").jsonArray.map { it.jsonObject }.forEach { o ->
            val building = Building(o.int("id")!!, o)
            require(building.geoId in geos) { "Building ${building.id}: unknown geo object" }
            buildings[building.id] = building
            o.objects("houses").forEach { h ->
                val house = House(
                    h.long("id")!!, building, h.str("name")!!, h.str("address") ?: building.address.orEmpty(),
                    h.point("coordinates") ?: building.point, h.int("floors")!!, h.double("height") ?: h.int("floors")!! * 3.0,
                    h.str("status")!!, h.str("sales_status") ?: building.developerOffer,
                    h.arr("start").map { it.jsonPrimitive.content.toInt() }, h.arr("end").map { it.jsonPrimitive.content.toInt() },
                    h["queue"] as? JsonObject, h.str("image"), h.objects("construction_points"),
                )
                building.houses += house
                houses[house.id] = house
            }
            o.objects("layouts").forEach { l ->
                val layout = Layout(l.int("id")!!, building, l)
                building.layouts += layout
                layouts[layout.id] = layout
                l.objects("units").forEach { u ->
                    val unit = SaleUnit(
                        u.int("id")!!, layout, houses.getValue(u.long("house")!!), u.int("floor")!!, u.long("price")!!,
                    )
                    layout.units += unit
                    units[unit.id] = unit
                }
            }
        }
        read("realties.json").jsonArray.map { it.jsonObject }.forEach { o ->
            val building = o.int("building_id")?.let { buildings.getValue(it) }
            val house = o.long("house_id")?.let { houses.getValue(it) }
            staticRealties[o.int("id")!!] = Realty(
                id = o.int("id")!!, offer = o.str("offer")!!, price = o.long("price")!!, currency = o.str("currency")!!,
                area = o.double("area"), livingArea = o.double("living_area"), kitchenArea = o.double("kitchen_area"),
                floor = o.int("floor"), rooms = o.int("rooms"), propertyType = o.str("property_type") ?: "flat",
                address = o.str("address") ?: house?.address ?: building?.address,
                point = o.point("coordinates") ?: house?.point ?: building?.point,
                geoId = o.int("geo_object_id") ?: building?.geoId
                    ?: (o.point("coordinates") ?: house?.point)?.let { deepestAt(it[0], it[1])?.id },
                building = building, house = house, osmHouseId = o.long("osm_house_id"), images = o.strings("images"),
                created = parseDate(o.str("created")) ?: Instant.EPOCH, description = o.str("description"),
                phone = o.str("phone"), seller = o["seller"] as? JsonObject, attributes = o.arr("attributes"),
                tags = (o["tags"] as? JsonObject)?.mapValues { (_, v) -> v.jsonArray.map { it.jsonPrimitive.content } } ?: emptyMap(),
                externalUrl = o.str("external_url"),
            )
        }
    }

    fun geo(id: Int): Geo = geos[id] ?: notFound("Unknown geo object $id")

    /** True when the geo object [id] is [ancestorId] or lies under it in the tree. */
    fun isWithin(id: Int?, ancestorId: Int): Boolean {
        var current = id?.let { geos[it] }
        while (current != null) {
            if (current.id == ancestorId) return true
            current = current.parentId?.let { geos[it] }
        }
        return false
    }

    private fun depth(g: Geo): Int = g.parentId?.let { 1 + depth(geos.getValue(it)) } ?: 0

    /** The deepest geo object whose geometry holds the point. */
    fun deepestAt(lng: Double, lat: Double): Geo? = geos.values.filter { it.contains(lng, lat) }.maxByOrNull(::depth)

    fun building(id: Int) = buildings[id] ?: notFound("Unknown building $id")
    fun layout(id: Int) = layouts[id] ?: notFound("Unknown layout $id")
    fun unit(id: Int) = units[id] ?: notFound("Unknown unit $id")
    fun realty(id: Int) = realties().firstOrNull { it.id == id } ?: notFound("Unknown realty $id")
    fun developer(id: Int) = developers[id] ?: notFound("Unknown developer $id")

    /** The catalogue's realties and the users' published realty forms. */
    fun realties(): List<Realty> = staticRealties.values + forms.values.filter { it.isPublished }.map { it.toRealty() }

    // ---- users, tokens and codes ----

    private val random = SecureRandom()
    private var nextUserId = 1
    private var nextPhoneId = 1
    private var nextFormId = 5001
    private var nextImageId = 1
    val users = linkedMapOf<Int, User>()
    private val usersByContact = mutableMapOf<String, Int>()
    private val tokens = mutableMapOf<String, Int>()
    private val codes = mutableMapOf<String, Pair<String, Long>>()
    private val lastCodes = mutableMapOf<String, String>()
    val forms = linkedMapOf<Int, RealtyForm>()
    val anonymousFeedback = mutableListOf<JsonElement>()
    val phoneCalls = mutableListOf<JsonElement>()

    fun userByToken(token: String): User? = tokens[token]?.let { users[it] }

    fun findOrCreateUser(contactKey: String, init: (User) -> Unit): User =
        usersByContact[contactKey]?.let { users[it] } ?: User(nextUserId++).also {
            init(it)
            users[it.id] = it
            usersByContact[contactKey] = it.id
        }

    /** A changed e-mail or phone: the user signs in with [to] instead of [from]. */
    fun moveContact(user: User, from: String?, to: String) {
        if (usersByContact[to].let { it != null && it != user.id }) unprocessable("${to.substringAfter(':')} is already in use")
        if (from != null && usersByContact[from] == user.id) usersByContact.remove(from)
        usersByContact[to] = user.id
    }

    fun deleteUser(user: User) {
        users.remove(user.id)
        usersByContact.values.removeAll { it == user.id }
        tokens.values.removeAll { it == user.id }
        forms.values.removeAll { it.userId == user.id }
    }

    fun newToken(user: User): String =
        ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }.also { tokens[it] = user.id }

    /**
     * Makes a code for [key] and prints it to the log where a test or a person reads it; a second
     * request before the retry timeout has passed is refused with the seconds still to wait.
     */
    fun issueCode(key: String, contact: String): String {
        val now = System.currentTimeMillis()
        codes[key]?.let { (_, issued) ->
            val wait = retryTimeoutSeconds - ((now - issued) / 1000).toInt()
            if (wait > 0) throw ApiError(422, "Too many requests, retry in $wait s", mapOf("seconds_to_wait" to wait))
        }
        val code = (1000 + random.nextInt(9000)).toString()
        codes[key] = code to now
        lastCodes[contact] = code
        println("[backend] code for $contact: $code")
        return code
    }

    /** Checks and uses up the code made for [key]; a code not made for it is refused as the API does, "code-not-found". */
    fun checkCode(key: String, code: String?) {
        val issued = codes[key] ?: unprocessable("code-not-found")
        if (code == null || code.trim() != issued.first) unprocessable("code-not-found")
        codes.remove(key)
    }

    fun lastCode(contact: String): String? = lastCodes[contact]

    fun newPhone(number: String) = Phone(nextPhoneId++, number, verified = true)

    fun newForm(user: User) = RealtyForm(nextFormId++, user.id).also { forms[it.id] = it }

    fun newImage(position: Int, rotateAngle: Int, type: String) = FormImage(nextImageId++, position, rotateAngle, type)

    fun findImage(id: Int): FormImage? = forms.values.flatMap { it.images }.firstOrNull { it.id == id }

    /** A published realty form as the catalogue shows it. */
    fun RealtyForm.toRealty(): Realty {
        val building = int("building_id")?.let { buildings[it] }
        val house = long("house_id")?.let { houses[it] }
        val owner = users[userId]
        val visible = (fields["visible_phone_ids"] as? JsonArray)?.mapNotNull { it.jsonPrimitive.intOrNull }.orEmpty()
        return Realty(
            id = id, offer = str("object_offer_type") ?: "sale", price = long("price") ?: 0, currency = str("currency") ?: "USD",
            area = double("area"), livingArea = double("living_area"), kitchenArea = double("kitchen_area"),
            floor = int("floor_number"), rooms = int("room_count"), propertyType = str("property_type") ?: "flat",
            address = str("address"), point = (fields["coordinates"] as? JsonArray)?.map { it.jsonPrimitive.content.toDouble() }?.toDoubleArray(),
            geoId = int("geo_object_id") ?: building?.geoId, building = building, house = house,
            osmHouseId = long("osm_house_id"), images = images.filter { it.bytes != null }.map { "/media/realty-images/${it.id}" },
            created = created,
            description = (fields["description"] as? JsonObject)?.values?.firstNotNullOfOrNull { (it as? JsonPrimitive)?.contentOrNull },
            phone = owner?.phones?.firstOrNull { it.id in visible }?.number,
            seller = jsonOf("user_id" to userId, "name" to (owner?.name ?: "Owner"), "role" to (str("seller_type") ?: "owner")),
            attributes = JsonArray(emptyList()), tags = emptyMap(), externalUrl = null,
        )
    }
}
