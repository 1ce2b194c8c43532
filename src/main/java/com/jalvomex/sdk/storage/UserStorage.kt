/*
 * Holds user settings, tokens, profile data, filters and map state as delegated properties, each
 * bound to one UserStorageKey. Reading or assigning a property goes through its delegate. Ints,
 * longs, booleans and strings use small factory functions. Structured values pass through an
 * adapter, and most adapters are built with the shared Json instance.
 */
package com.jalvomex.sdk.storage

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.storage.adapter.CountryAdapter
import com.jalvomex.sdk.storage.adapter.CurrencyAdapter
import com.jalvomex.sdk.storage.adapter.FilterAdapter
import com.jalvomex.sdk.storage.adapter.GeoFilterAdapter
import com.jalvomex.sdk.storage.adapter.LocaleAdapter
import com.jalvomex.sdk.storage.adapter.MapCameraAdapter
import com.jalvomex.sdk.storage.adapter.MapStyleTypeAdapter
import com.jalvomex.sdk.storage.adapter.ObjectOfferTypeAdapter
import com.jalvomex.sdk.storage.adapter.UserAdapter
import com.jalvomex.sdk.storage.adapter.UserContactsAdapter
import com.jalvomex.sdk.storage.adapter.VersionAdapter
import kotlinx.serialization.json.Json

/**
 * platformStorage and json are constructor properties rather than plain parameters, so with
 * internal visibility they can be reached from other code in this module.
 */
internal class UserStorage(
    internal val platformStorage: PlatformStorage,
    internal val json: Json,
) {

    /**
     * prefsVersion is stored as a plain int, and nothing in this class reads, compares or updates
     * it.
     */
    var prefsVersion by intStorageValue(key = UserStorageKey.PREFS_VERSION)

    /**
     * Each adapter is created once per property when UserStorage is constructed, and the
     * json-based ones share the instance passed to the constructor.
     */
    var country by OptionalCustomStoragePropertyDelegate(
        key = UserStorageKey.COUNTRY,
        adapter = CountryAdapter(json),
    )

    var locale by OptionalCustomStoragePropertyDelegate(
        key = UserStorageKey.LOCALE,
        adapter = LocaleAdapter(),
    )

    var currency by OptionalCustomStoragePropertyDelegate(
        key = UserStorageKey.CURRENCY,
        adapter = CurrencyAdapter(json),
    )

    /**
     * saleFilter and rentFilter use the same adapter type but separate keys, FILTER and
     * RENT_FILTER, so each filter is stored under its own key.
     */
    var saleFilter by OptionalCustomStoragePropertyDelegate(
        key = UserStorageKey.FILTER,
        adapter = FilterAdapter(json),
    )

    var rentFilter by OptionalCustomStoragePropertyDelegate(
        key = UserStorageKey.RENT_FILTER,
        adapter = FilterAdapter(json),
    )

    var geoFilter by OptionalCustomStoragePropertyDelegate(
        key = UserStorageKey.GEO_FILTER,
        adapter = GeoFilterAdapter(json),
    )

    /**
     * authToken and fcmToken are optional strings that need neither an adapter nor Json.
     */
    var authToken by optionalStringStorageValue(key = UserStorageKey.AUTH_TOKEN)

    var fcmToken by optionalStringStorageValue(key = UserStorageKey.FCM_TOKEN)

    var user by OptionalCustomStoragePropertyDelegate(
        key = UserStorageKey.USER,
        adapter = UserAdapter(json),
    )

    var userContacts by OptionalCustomStoragePropertyDelegate(
        key = UserStorageKey.USER_CONTACTS,
        adapter = UserContactsAdapter(json),
    )

    /**
     * VersionAdapter, like LocaleAdapter above, is built without json.
     */
    var lastAppVersion by OptionalCustomStoragePropertyDelegate(
        key = UserStorageKey.LAST_LAUNCH_APP_VERSION,
        adapter = VersionAdapter(),
    )

    var lastCamera by OptionalCustomStoragePropertyDelegate(
        key = UserStorageKey.LAST_CAMERA,
        adapter = MapCameraAdapter(json),
    )

    /**
     * This property and objectOfferType declare a non-null type and pass a defaultValue (NORMAL
     * here, SALE below), unlike the optional delegates, which take no default.
     */
    var lastMapStyleType: MapStyleType by CustomStoragePropertyDelegate(
        key = UserStorageKey.LAST_MAP_STYLE_TYPE,
        defaultValue = MapStyleType.NORMAL,
        adapter = MapStyleTypeAdapter(json),
    )

    var objectOfferType: ObjectOfferType by CustomStoragePropertyDelegate(
        key = UserStorageKey.OBJECT_OFFER_TYPE,
        defaultValue = ObjectOfferType.SALE,
        adapter = ObjectOfferTypeAdapter(json),
    )

    /**
     * appLaunchCount and firstLaunchTimestamp are plain int and long values, and nothing in this
     * class increments or initialises them, so callers must do it.
     */
    var appLaunchCount by intStorageValue(key = UserStorageKey.APP_LAUNCH_COUNT)

    var firstLaunchTimestamp by
        longStorageValue(key = UserStorageKey.FIRST_LAUNCH_TIMESTAMP)

    var appFeedbackLikeTriggerIsAnswered by
        booleanStorageValue(key = UserStorageKey.APP_FEEDBACK_LIKE_TRIGGER_IS_ANSWERED)

    var notificationSuggestionAfterBuildingMonitorAppeared by
        booleanStorageValue(key = UserStorageKey.NOTIFICATION_SUGGESTION_AFTER_BUILDING_MONITOR_APPEARED)

    /**
     * From here to the end every key is a DEBUG_ entry, stored the same way as the other boolean
     * flags.
     */
    var isRealtyFormDebugEnabled by
        booleanStorageValue(key = UserStorageKey.DEBUG_REALTY_FORM_ENABLED)

    var shouldSendUserMessage by
        booleanStorageValue(key = UserStorageKey.DEBUG_SHOULD_SEND_USER_MESSAGE)

    var shouldTrackPhoneCall by
        booleanStorageValue(key = UserStorageKey.DEBUG_SHOULD_TRACK_PHONE_CALL)

    var debugUserActivityNotifications by
        booleanStorageValue(key = UserStorageKey.DEBUG_USER_ACTIVITY_NOTIFICATIONS)

    var debugAuthTimeoutEnabled by
        booleanStorageValue(key = UserStorageKey.DEBUG_AUTH_TIMEOUT_ENABLED)

    var useDevStreetsMapStyle by
        booleanStorageValue(key = UserStorageKey.DEBUG_USE_DEV_MAP_STREETS_STYLE)

    var isMapRieltorColorsEnabled by
        booleanStorageValue(key = UserStorageKey.DEBUG_MAP_RIELTOR_COLORS_ENABLED)

}
