/*
 * Backs a debug screen by exposing app settings and diagnostics through the DebugService contract.
 * Most toggles read and write straight through to UserStorage, so the class keeps no copy of them.
 * apiEnv goes through the flow held by AppState, so other code reading that flow sees the same
 * value. Activity counts and clears are scoped to the current country in AppState. When no country
 * is set, the counts return 0 and the clears do nothing. Clearing the external filters cache goes
 * through tryLaunchOrIgnore on the injected scope, so the non-suspending caller does not wait on
 * the database work.
 */
package com.jalvomex.sdk.service.debug

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexAppDatabaseService
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.database.JalvomexDatabaseServiceFactory
import com.jalvomex.sdk.map.DirectionalLight
import com.jalvomex.sdk.map.jalvomex.JalvomexMap
import com.jalvomex.sdk.network.JalvomexApiServiceFactory
import com.jalvomex.sdk.network.logging.NetworkLog
import com.jalvomex.sdk.service.analytics.AnalyticsLog
import com.jalvomex.sdk.service.analytics.AnalyticsServiceWrapper
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.usecase.internal.PerformDatabaseActionForAllCountriesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

internal class DebugServiceImpl(
    override val appConfig: AppConfig,
    override val appState: AppState,
    private val userStorage: UserStorage,
    override val databaseServiceFactory: JalvomexDatabaseServiceFactory,
    private val apiServiceFactory: JalvomexApiServiceFactory,
    override val countryDatabaseService: JalvomexCountryDatabaseService,
    private val appDatabaseService: JalvomexAppDatabaseService,
    private val analyticsService: AnalyticsService,
    private val coroutineScope: CoroutineScope,
) : DebugService(), PerformDatabaseActionForAllCountriesUseCase {

    /**
     * This is the flow instance taken from AppState, not a snapshot of it. Assigning apiEnv
     * therefore writes into that shared flow.
     */
    private val apiEnvFlow = appState.apiEnv
    override var apiEnv: ApiEnv
        get() = apiEnvFlow.value
        set(value) {
            apiEnvFlow.value = value
        }

    /**
     * This value is read-only here. clearAppFeedbackLikeTriggerIsAnswered resets it by writing
     * false to storage.
     */
    override val appFeedbackLikeTriggerIsAnswered: Boolean
        get() = userStorage.appFeedbackLikeTriggerIsAnswered
    override var isRealtyFormDebugEnabled
        get() = userStorage.isRealtyFormDebugEnabled
        set(value) {
            userStorage.isRealtyFormDebugEnabled = value
        }
    override var shouldSendUserMessage
        get() = userStorage.shouldSendUserMessage
        set(value) {
            userStorage.shouldSendUserMessage = value
        }
    override var shouldTrackPhoneCall: Boolean
        get() = userStorage.shouldTrackPhoneCall
        set(value) {
            userStorage.shouldTrackPhoneCall = value
        }
    override var isUserActivityNotificationsDebugEnabled: Boolean
        get() = userStorage.debugUserActivityNotifications
        set(value) {
            userStorage.debugUserActivityNotifications = value
        }
    override var useDevStreetsMapStyle
        get() = userStorage.useDevStreetsMapStyle
        set(value) {
            userStorage.useDevStreetsMapStyle = value
        }
    override var isMapRieltorColorsEnabled
        get() = userStorage.isMapRieltorColorsEnabled
        set(value) {
            userStorage.isMapRieltorColorsEnabled = value
        }
    override var isAuthTimeoutEnabled: Boolean
        get() = userStorage.debugAuthTimeoutEnabled
        set(value) {
            userStorage.debugAuthTimeoutEnabled = value
        }
    /**
     * Unlike the toggles above, this value lives only in memory. It starts from the map's default
     * light and is not saved to storage.
     */
    override val directionalLight: MutableStateFlow<DirectionalLight> = MutableStateFlow(JalvomexMap.DEFAULT_DIRECTIONAL_LIGHT)
    /**
     * A missing token is shown as an empty string rather than null.
     */
    override val fcmToken: String
        get() = userStorage.fcmToken.orEmpty()

    /**
     * Project and object favorite additions are counted together in one query for the current
     * country. The count is narrowed with toInt.
     */
    override suspend fun getAddedToFavoritesCount(): Int {
        return appState.country.value?.let {
            appDatabaseService.getUserActivitiesCount(
                listOf(
                    UserActivityType.PROJECT_ADD_TO_FAVORITES,
                    UserActivityType.OBJECT_ADD_TO_FAVORITES
                ),
                it).toInt()
        } ?: 0
    }
    /**
     * Returns 0 when no country is selected, the same way getAddedToFavoritesCount does.
     */
    override suspend fun getAppFeedbackPostponesCount(): Int {
        return appState.country.value?.let {
            appDatabaseService.getUserActivitiesCount(UserActivityType.APP_FEEDBACK_POSTPONE, it).toInt()
        } ?: 0
    }

    override fun clearAppFeedbackLikeTriggerIsAnswered() {
        userStorage.appFeedbackLikeTriggerIsAnswered = false
    }

    override fun clearExternalFiltersCache() {
        coroutineScope.tryLaunchOrIgnore {
            // Goes through PerformDatabaseActionForAllCountriesUseCase, which this class
            // implements. That is why databaseServiceFactory and countryDatabaseService are
            // override properties.
            performDatabaseActionForAllCountries {
                clearExternalFilters()
            }
        }
    }

    /**
     * Unlike the clear methods, this read is not filtered by the current country.
     */
    override suspend fun getAllUserActivityRecords(): Map<UserActivityType, List<UserActivityRecord>> {
        return appDatabaseService.getAllUserActivityRecords()
    }

    override suspend fun clearUserActivityRecords() {
        // With no current country, this returns without deleting anything. The type and list
        // overloads below do the same.
        val countId = appState.country.value ?: return
        appDatabaseService.clearUserActivities(countId)
    }
    override suspend fun clearUserActivityRecords(type: UserActivityType) {
        val countId = appState.country.value ?: return
        appDatabaseService.clearUserActivities(type, countId)
    }
    override suspend fun clearUserActivityRecords(types: List<UserActivityType>) {
        val countId = appState.country.value ?: return
        appDatabaseService.clearUserActivities(types, countId)
    }

    /**
     * The safe cast means only an AnalyticsServiceWrapper supplies a log. Any other
     * AnalyticsService, or a null log, gives a flow that emits a single empty list.
     */
    override val analyticsEventsFlow: Flow<List<AnalyticsLog.Event>>
        get() = (analyticsService as? AnalyticsServiceWrapper)?.analyticsLog?.getEventsFlow(20) ?: flowOf(emptyList())

    /**
     * A null network log falls back to one empty list, matching analyticsEventsFlow. Both flows
     * pass 20 to getEventsFlow.
     */
    override val networkEventsFlow: Flow<List<NetworkLog.Event>>
        get() = apiServiceFactory.networkLog?.getEventsFlow(20) ?: flowOf(emptyList())
}
