/*
 * Stand-in for the app's backend API: the calls made for a user (sign-in by code or by a token of
 * the sign-in stand-in, profile, phones, favorites, feedback and requests, the realty form with its
 * images). Calls that need a user answer 401 without a valid `auth-token` header.
 *
 * Google, Apple and Facebook tokens are not checked with those services: a token is either
 * "stub-google:<email>[:<name>]" (any provider name before the colon) or a JWT-shaped
 * "header.payload.signature" whose base64url payload holds "email" (and optionally "name");
 * the signature is not verified.
 */
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.Instant
import java.util.Base64
import javax.imageio.ImageIO

class UserApi(private val store: Store) : Api {
    private val catalog = CatalogApi(store)

    override val routes: List<Triple<String, String, Handler>> = listOf(
        Triple("POST", "user/register/request-code", ::requestCode),
        Triple("POST", "user/register/confirm", ::confirm),
        Triple("POST", "user/register/google", { c -> tokenSignIn(c, "google_token") }),
        Triple("POST", "user/register/apple", { c -> tokenSignIn(c, "apple_identity_token") }),
        Triple("POST", "user/register/facebook", { c -> tokenSignIn(c, "facebook_token") }),
        Triple("GET", "user", { c -> ok(userJson(c.user())) }),
        Triple("PUT", "user", ::editUser),
        Triple("DELETE", "user", { c -> store.deleteUser(c.user()); noContent() }),
        Triple("GET", "user/realties", { c -> val u = c.user(); list(store.forms.values.filter { it.userId == u.id && !it.isPreDraft }.map { formJson(it, c.base) }) }),
        Triple("POST", "user/phones/verify", ::verifyPhone),
        Triple("POST", "user/phones", ::addPhone),
        Triple("PUT", "user/phones/{id}/update", ::updatePhone),
        Triple("PUT", "user/phones/{id}", ::editPhone),
        Triple("DELETE", "user/phones/{id}", ::deletePhone),
        Triple("POST", "user/feedback", ::feedback),
        Triple("POST", "user/add_request_from_site", ::requestFromSite),
        Triple("POST", "track-phone-call", ::trackPhoneCall),
        Triple("GET", "favorite/building/list", ::favoriteBuildings),
        Triple("POST", "favorite/add_favorite_building", { c -> favoriteBuilding(c, add = true) }),
        Triple("POST", "favorite/drop_favorite_building", { c -> favoriteBuilding(c, add = false) }),
        Triple("GET", "favorites/apartments/with-date", ::favoriteApartments),
        Triple("POST", "favorites/layouts/{id}", { c -> c.user().favoriteLayouts.putIfAbsent(store.layout(c.id("id")).id, Instant.now()); noContent() }),
        Triple("DELETE", "favorites/layouts/{id}", { c -> c.user().favoriteLayouts.remove(c.id("id")); noContent() }),
        Triple("POST", "favorites/realties/{id}", { c -> c.user().favoriteRealties.putIfAbsent(store.realty(c.id("id")).id, Instant.now()); noContent() }),
        Triple("DELETE", "favorites/realties/{id}", { c -> c.user().favoriteRealties.remove(c.id("id")); noContent() }),
        Triple("GET", "realties/form/pre-draft", { c -> ok(jsonOf("realty_id" to store.newForm(c.user()).id)) }),
        Triple("GET", "realties/form/{id}", { c -> ok(formJson(form(c), c.base)) }),
        Triple("PUT", "realties/form/{id}", ::updateForm),
        Triple("DELETE", "realties/form/{id}", { c -> store.forms.remove(form(c).id); noContent() }),
        Triple("POST", "realties/form/{id}/publish", ::publish),
        Triple("POST", "realties/form/{id}/unpublish", { c -> form(c).isPublished = false; noContent() }),
        Triple("GET", "realties/form/{id}/images", { c -> list(form(c).images.sortedBy { it.position }.map { imageJson(it, c.base) }) }),
        Triple("PUT", "realties/form/{id}/images", ::updateImages),
        Triple("DELETE", "realties/form/{id}/images", ::deleteImages),
        Triple("POST", "realties/form/{id}/images/create", ::createImage),
        Triple("POST", "realties/form/{id}/images/{imageId}/upload", ::uploadImage),
    )

    // ---- sign-in ----

    private fun contactKey(contact: String?, type: String?): String = when (type) {
        "email" -> contact?.trim()?.lowercase()?.takeIf { Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it) }
            ?.let { "email:$it" } ?: unprocessable("Invalid email")
        "phone" -> "phone:${normalizePhone(contact)}"
        else -> badRequest("contact_type must be email or phone")
    }

    private fun normalizePhone(phone: String?): String {
        val digits = phone.orEmpty().filter { it.isDigit() }
        if (digits.length !in 7..15) unprocessable("Invalid phone number")
        return "+$digits"
    }

    private fun requestCode(c: Call): Reply {
        val body = c.bodyObject()
        val contact = body.str("contact") ?: badRequest("contact is required")
        store.issueCode("sign-in:" + contactKey(contact, body.str("contact_type")), contact)
        return ok(jsonOf("retry_timeout_seconds" to store.retryTimeoutSeconds))
    }

    private fun confirm(c: Call): Reply {
        val body = c.bodyObject()
        val contact = body.str("contact") ?: badRequest("contact is required")
        val key = contactKey(contact, body.str("contact_type"))
        store.checkCode("sign-in:$key", body.str("confirm_code"))
        val user = store.findOrCreateUser(key) { u ->
            if (key.startsWith("email:")) u.email = key.removePrefix("email:")
            else u.phones += store.newPhone(key.removePrefix("phone:"))
        }
        return signedIn(c, user, body)
    }

    /** A provider token names its account by e-mail; the same e-mail is the same user as an e-mail sign-in. */
    private fun tokenSignIn(c: Call, tokenKey: String): Reply {
        val body = c.bodyObject()
        val token = body.str(tokenKey)?.trim() ?: badRequest("$tokenKey is required")
        val claims: Pair<String?, String?> = when {
            token.startsWith("stub-") && ':' in token -> token.substringAfter(':').split(':', limit = 2)
                .let { it[0] to it.getOrNull(1) }
            token.count { it == '.' } == 2 -> runCatching {
                val payload = Json.parseToJsonElement(Base64.getUrlDecoder().decode(token.split('.')[1].trimEnd('=')).decodeToString()).jsonObject
                payload.str("email") to payload.str("name")
            }.getOrElse { unprocessable("Invalid $tokenKey") }
            else -> unprocessable("Invalid $tokenKey")
        }
        val key = contactKey(claims.first ?: unprocessable("No e-mail in $tokenKey"), "email")
        val user = store.findOrCreateUser(key) { it.email = key.removePrefix("email:") }
        if (user.name == null) user.name = claims.second
        return signedIn(c, user, body)
    }

    /** Keeps the device settings, merges the favorites the app held before signing in and gives a new token. */
    private fun signedIn(c: Call, user: User, body: JsonObject): Reply {
        body.str("device_token")?.let { user.deviceToken = it }
        body.str("locale")?.let { user.locale = it }
        body.objects("favorite_buildings_with_date").forEach { f ->
            val id = f.int("building_id") ?: return@forEach
            if (id in store.buildings) user.favoriteBuildings.putIfAbsent(id, parseDate(f.str("add_date")) ?: Instant.now())
        }
        body.objects("favorite_layouts_with_date").forEach { f ->
            val id = f.int("layout_id") ?: return@forEach
            val date = parseDate(f.str("add_date")) ?: Instant.now()
            when {
                id in store.layouts -> user.favoriteLayouts.putIfAbsent(id, date)
                store.realties().any { it.id == id } -> user.favoriteRealties.putIfAbsent(id, date)
            }
        }
        return Reply(200, userJson(user), headers = mapOf("auth-token" to store.newToken(user)))
    }

    // ---- profile and phones ----

    private fun phoneJson(p: Phone) =
        jsonOf("phone_id" to p.id, "phone_number" to p.number, "is_verified" to p.verified, "is_whatsapp_available" to p.whatsapp)

    private fun userJson(u: User) = jsonOf(
        "site_user_id" to u.id, "name" to u.name, "email" to u.email, "phones" to u.phones.map(::phoneJson),
        "seller_type" to u.sellerType, "image_url" to null,
    )

    private fun editUser(c: Call): Reply {
        val user = c.user()
        val body = c.bodyObject()
        if ("name" in body) user.name = body.str("name")?.trim()?.takeIf { it.isNotEmpty() }
        body.str("email")?.let {
            val key = contactKey(it, "email")
            store.moveContact(user, user.email?.let { old -> "email:$old" }, key)
            user.email = key.removePrefix("email:")
        }
        body.str("seller_type")?.let {
            if (it !in setOf("user", "owner", "realtor")) unprocessable("Unknown seller_type $it")
            user.sellerType = it
        }
        body.str("device_token")?.let { user.deviceToken = it }
        body.str("locale")?.let { user.locale = it }
        return ok(userJson(user))
    }

    private fun verifyPhone(c: Call): Reply {
        val user = c.user()
        val phone = c.bodyObject().str("phone_number") ?: badRequest("phone_number is required")
        store.issueCode("phone:${user.id}:${normalizePhone(phone)}", phone)
        return ok(jsonOf("retry_timeout_seconds" to store.retryTimeoutSeconds))
    }

    private fun verifiedNumber(c: Call, user: User): String {
        val body = c.bodyObject()
        val number = normalizePhone(body.str("phone_number") ?: badRequest("phone_number is required"))
        store.checkCode("phone:${user.id}:$number", body["verification_code"]?.jsonPrimitive?.content)
        return number
    }

    private fun addPhone(c: Call): Reply {
        val user = c.user()
        val number = verifiedNumber(c, user)
        if (user.phones.any { it.number == number }) unprocessable("Phone $number is already added")
        user.phones += store.newPhone(number)
        return ok(userJson(user))
    }

    private fun phone(c: Call, user: User) = user.phones.firstOrNull { it.id == c.id("id") } ?: notFound("Unknown phone ${c.pathParams["id"]}")

    private fun updatePhone(c: Call): Reply {
        val user = c.user()
        val phone = phone(c, user)
        val number = verifiedNumber(c, user)
        if (user.phones.any { it.number == number && it != phone }) unprocessable("Phone $number is already added")
        store.moveContact(user, "phone:${phone.number}", "phone:$number")
        phone.number = number
        phone.verified = true
        return ok(userJson(user))
    }

    private fun editPhone(c: Call): Reply {
        val user = c.user()
        val phone = phone(c, user)
        phone.whatsapp = c.bodyObject().bool("is_whatsapp_available") ?: badRequest("is_whatsapp_available is required")
        return ok(userJson(user))
    }

    private fun deletePhone(c: Call): Reply {
        val user = c.user()
        val phone = phone(c, user)
        user.phones.remove(phone)
        store.forms.values.filter { it.userId == user.id }.forEach { f ->
            (f.fields["visible_phone_ids"] as? JsonArray)?.let { ids ->
                f.fields["visible_phone_ids"] = JsonArray(ids.filter { it.jsonPrimitive.intOrNull != phone.id })
            }
        }
        return ok(userJson(user))
    }

    // ---- feedback, requests, phone calls ----

    private fun feedback(c: Call): Reply {
        val body = c.bodyObject()
        body.str("trigger_type") ?: badRequest("trigger_type is required")
        if (body.str("comment").isNullOrBlank() && body.arr("tags").isEmpty()) unprocessable("A comment or a tag is required")
        (c.optionalUser()?.feedback ?: store.anonymousFeedback) += body
        return noContent()
    }

    private fun requestFromSite(c: Call): Reply {
        val body = c.bodyObject()
        val type = body.str("request_type") ?: badRequest("request_type is required")
        val request = body["request"] as? JsonObject ?: badRequest("request is required")
        if (request.str("form") != type) badRequest("request_type does not match the request form")
        if (request.str("comment").isNullOrBlank()) unprocessable("The message is empty")
        if (request.str("email").isNullOrBlank() && request.str("phone").isNullOrBlank() && c.optionalUser() == null) {
            unprocessable("An e-mail or a phone is required")
        }
        val objectId = request.int("object_id") ?: badRequest("object_id is required")
        when (request.str("object_type")) {
            "building" -> store.building(objectId)
            "developer" -> store.developer(objectId)
            else -> badRequest("Unknown object_type ${request.str("object_type")}")
        }
        request.int("layout_id")?.let { store.layout(it) }
        (c.optionalUser()?.requests ?: store.anonymousFeedback) += body
        return noContent()
    }

    private fun trackPhoneCall(c: Call): Reply {
        val body = c.body as? JsonObject ?: badRequest("Phone call data is required")
        body.str("phone") ?: badRequest("phone is required")
        store.building(body.int("building_id") ?: badRequest("building_id is required"))
        body.int("layout_id")?.let { store.layout(it) }
        store.phoneCalls += body
        return noContent()
    }

    // ---- favorites ----

    private fun favoriteBuildings(c: Call): Reply {
        val user = c.user()
        return list(user.favoriteBuildings.entries.sortedByDescending { it.value }.mapNotNull { (id, date) ->
            store.buildings[id]?.let { JsonObject(catalog.buildingApiJson(it, c.base) + ("add_to_favorites_date" to JsonPrimitive(isoDate(date)))) }
        })
    }

    private fun favoriteBuilding(c: Call, add: Boolean): Reply {
        val user = c.user()
        val id = c.bodyObject().int("building_id") ?: badRequest("building_id is required")
        store.building(id)
        if (add) user.favoriteBuildings.putIfAbsent(id, Instant.now()) else user.favoriteBuildings.remove(id)
        return noContent()
    }

    private fun favoriteApartments(c: Call): Reply {
        val user = c.user()
        val realties = store.realties().associateBy { it.id }
        val favorites = user.favoriteLayouts.mapNotNull { (id, date) -> store.layouts[id]?.let { catalog.layoutJson(it, c.base) to date } } +
            user.favoriteRealties.mapNotNull { (id, date) -> realties[id]?.let { catalog.realtyJson(it, c.base) to date } }
        return list(favorites.sortedByDescending { it.second }.map { (apartment, date) ->
            jsonOf("apartment" to apartment, "add_to_favorites_date" to isoDate(date))
        })
    }

    // ---- realty form ----

    private val editable = listOf(
        "object_offer_type", "object_type", "property_type", "geo_object_id", "building_id", "building_name", "address",
        "house_id", "osm_house_id", "coordinates", "year_of_building", "floor_number", "floor_count", "room_count",
        "bedroom_count", "bathroom_count", "area", "living_area", "kitchen_area", "land_area", "land_area_unit", "parking",
        "ceiling_height", "description", "video_url", "price", "currency", "commission_included", "seller_type",
    )

    // A new form is for sale: the app creates it sending no offer type, and only a country with rent
    // listings gives the form its sale/rent step.
    private val defaults = mapOf("object_offer_type" to "sale", "object_type" to "flat", "property_type" to "flat")

    private val choices = mapOf(
        "object_offer_type" to setOf("sale", "rent", "UNKNOWN"),
        "object_type" to setOf("house", "flat", "UNKNOWN"),
        "property_type" to setOf(
            "flat", "studio", "hotel_apartment", "two_level_flat", "custom_layout", "house", "cottage", "townhouse",
            "detached_house", "semi_detached_house", "duplex", "triplex", "qadrex", "villa", "country_house", "penthouse",
            "segment", "plot", "commercial_property", "UNKNOWN",
        ),
        "land_area_unit" to setOf("m", "ha", "a"),
        "parking" to setOf("garage", "yard", "underground", "public", "no"),
        "currency" to setOf("KZT", "PLN", "AZN", "KGS", "GEL", "EUR", "USD", "UAH"),
        "seller_type" to setOf("user", "owner", "realtor", "unknown"),
    )

    private fun form(c: Call): RealtyForm {
        val user = c.user()
        return store.forms[c.id("id")]?.takeIf { it.userId == user.id } ?: notFound("Unknown realty form ${c.pathParams["id"]}")
    }

    /** What publishing needs that the form lacks; empty when it can be published. */
    private fun missing(f: RealtyForm): List<String> =
        listOf("geo_object_id", "address", "area", "room_count", "floor_number", "floor_count", "price", "currency")
            .filter { f.fields[it] == null || f.fields[it] is JsonNull || f.str(it).isNullOrBlank() } +
            listOfNotNull(
                "object_offer_type".takeIf { f.str("object_offer_type") !in setOf("sale", "rent") },
                "images".takeIf { f.images.none { it.bytes != null } },
            )

    private fun formJson(f: RealtyForm, base: String): JsonObject {
        val publishable = missing(f).isEmpty()
        val values = editable.map { key -> key to (f.fields[key] ?: defaults[key]) }
        return jsonOf(
            "realty_id" to f.id, *values.toTypedArray(),
            "create_date" to isoDate(f.created), "update_date" to isoDate(f.updated), "is_published" to f.isPublished,
            "is_publishing_available" to publishable, "is_preview_available" to publishable, "is_pre_draft" to f.isPreDraft,
            "images" to f.images.sortedBy { it.position }.map { imageJson(it, base) },
            "visible_phone_ids" to (f.fields["visible_phone_ids"] ?: JsonArray(emptyList())),
        )
    }

    private fun updateForm(c: Call): Reply {
        val f = form(c)
        val user = c.user()
        val body = c.bodyObject()
        val update = editable.associateWith { body[it] ?: JsonNull }.filterValues { it !is JsonNull }
        for (key in listOf("object_type", "property_type")) if (key !in update) unprocessable("$key is required")
        choices.forEach { (key, allowed) ->
            update[key]?.let { v -> (v as? JsonPrimitive)?.content.takeIf { it in allowed } ?: unprocessable("Invalid $key") }
        }
        fun number(key: String) = update[key]?.let { (it as? JsonPrimitive)?.content?.toDoubleOrNull() ?: unprocessable("Invalid $key") }
        listOf("floor_number", "floor_count", "room_count", "bedroom_count", "bathroom_count", "area", "living_area",
            "kitchen_area", "land_area", "ceiling_height", "price", "year_of_building").forEach { key ->
            number(key)?.let { if (it < 0) unprocessable("$key must not be negative") }
        }
        val floorNumber = number("floor_number")
        val floorCount = number("floor_count")
        if (floorNumber != null && floorCount != null && floorNumber > floorCount) unprocessable("floor_number is above floor_count")
        val area = number("area")
        listOf("living_area", "kitchen_area").forEach { key ->
            if (area != null && (number(key) ?: 0.0) > area) unprocessable("$key is larger than area")
        }
        number("geo_object_id")?.let { store.geos[it.toInt()] ?: unprocessable("Unknown geo object ${it.toInt()}") }
        val building = number("building_id")?.let { store.buildings[it.toInt()] ?: unprocessable("Unknown building ${it.toInt()}") }
        number("house_id")?.let { id ->
            if (building != null && building.houses.none { it.id == id.toLong() }) unprocessable("House ${id.toLong()} is not in building ${building.id}")
        }
        update["coordinates"]?.let { v -> if ((v as? JsonArray)?.size != 2) unprocessable("coordinates must be [lng, lat]") }
        val phones = (body["visible_phone_ids"] as? JsonArray)?.map { it.jsonPrimitive.intOrNull ?: unprocessable("Invalid visible_phone_ids") }.orEmpty()
        phones.forEach { id -> if (user.phones.none { it.id == id }) unprocessable("Unknown phone $id") }

        f.fields.clear()
        f.fields.putAll(update)
        f.fields["visible_phone_ids"] = JsonArray(phones.distinct().map(::JsonPrimitive))
        c.param("pre_draft")?.let { f.isPreDraft = it.toBooleanStrictOrNull() ?: badRequest("Invalid pre_draft $it") }
        f.updated = Instant.now()
        return ok(formJson(f, c.base))
    }

    private fun publish(c: Call): Reply {
        val f = form(c)
        val missing = missing(f)
        if (missing.isNotEmpty()) unprocessable("The realty can't be published, it lacks: ${missing.joinToString()}")
        f.isPublished = true
        f.isPreDraft = false
        f.updated = Instant.now()
        return noContent()
    }

    private fun imageJson(i: FormImage, base: String) = jsonOf(
        "realty_image_id" to i.id, "position" to i.position, "rotate_angle" to i.rotateAngle, "source" to "user",
        "image_type" to i.type, "image" to catalog.imageJson(900_000 + i.id, "/media/realty-images/${i.id}", base, i.width, i.height),
    )

    private fun createImage(c: Call): Reply {
        val f = form(c)
        val text = c.bodyBytes.decodeToString().trim()
        val fields: Map<String, String?> = if (text.startsWith("{")) c.bodyObject().mapValues { (it.value as? JsonPrimitive)?.content }
        else parseQuery(text).mapValues { it.value.lastOrNull() }
        fun int(key: String) = fields[key]?.let { it.toIntOrNull() ?: badRequest("Invalid $key") }
        val type = (fields["type"] ?: fields["image_type"] ?: "object").lowercase()
        if (type !in setOf("object", "building", "layout")) badRequest("Unknown image type $type")
        val rotate = int("rotate_angle") ?: 0
        if (rotate % 90 != 0) unprocessable("rotate_angle must be a multiple of 90")
        val image = store.newImage(int("position") ?: f.images.size, Math.floorMod(rotate, 360), type)
        f.images += image
        f.updated = Instant.now()
        return ok(imageJson(image, c.base))
    }

    /** Reads the "image" part of a multipart body (its boundary taken from the header or the body's first line). */
    private fun uploadImage(c: Call): Reply {
        val f = form(c)
        val image = f.images.firstOrNull { it.id == c.id("imageId") } ?: notFound("Unknown image ${c.pathParams["imageId"]}")
        val raw = String(c.bodyBytes, Charsets.ISO_8859_1)
        val boundary = c.contentType().substringAfter("boundary=", "").trim('"').ifEmpty {
            raw.substringBefore("\r\n").takeIf { it.startsWith("--") }?.removePrefix("--").orEmpty()
        }
        val bytes = if (boundary.isEmpty()) c.bodyBytes else {
            val parts = raw.split("--$boundary").drop(1).filter { !it.startsWith("--") }
            val part = parts.firstOrNull { it.substringBefore("\r\n\r\n").contains("name=\"image\"") || it.substringBefore("\r\n\r\n").contains("name=image") }
                ?: parts.firstOrNull() ?: badRequest("No image part in the upload")
            part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        if (bytes.isEmpty()) unprocessable("The image is empty")
        image.bytes = bytes
        runCatching { ImageIO.read(bytes.inputStream()) }.getOrNull()?.let { image.width = it.width; image.height = it.height }
        f.updated = Instant.now()
        return noContent()
    }

    private fun updateImages(c: Call): Reply {
        val f = form(c)
        val updates = c.body as? JsonArray ?: badRequest("A list of images is expected")
        updates.forEach { element ->
            val u = element as? JsonObject ?: badRequest("A list of images is expected")
            val image = f.images.firstOrNull { it.id == u.int("realty_image_id") } ?: notFound("Unknown image ${u["realty_image_id"]}")
            u.int("position")?.let { image.position = it }
            u.int("rotate_angle")?.let {
                if (it % 90 != 0) unprocessable("rotate_angle must be a multiple of 90")
                image.rotateAngle = Math.floorMod(it, 360)
            }
        }
        f.updated = Instant.now()
        return list(f.images.sortedBy { it.position }.map { imageJson(it, c.base) })
    }

    private fun deleteImages(c: Call): Reply {
        val f = form(c)
        val ids = c.bodyObject().arr("realty_image_ids").map { it.jsonPrimitive.intOrNull ?: badRequest("Invalid realty_image_ids") }
        ids.forEach { id -> if (f.images.none { it.id == id }) notFound("Unknown image $id") }
        f.images.removeAll { it.id in ids }
        f.updated = Instant.now()
        return noContent()
    }
}
