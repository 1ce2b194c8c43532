package com.jalvomex.sdk.service.debug

import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.map.DirectionalLight
import com.jalvomex.sdk.network.logging.NetworkLog
import com.jalvomex.sdk.service.analytics.AnalyticsLog
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Сервис дебажного меню
 */
abstract class DebugService {

    companion object {
        /**
         * The value is in seconds, as the name says.
         */
        const val DEBUG_AUTH_TIMEOUT_SECONDS = 10
    }

    /**
     * Окружение API бэка
     */
    abstract var apiEnv: ApiEnv

    /**
     * Флоу событий логирования сетевых запросов
     */
    abstract val networkEventsFlow: Flow<List<NetworkLog.Event>>

    /**
     * Флоу событий логирования аналитики
     */
    abstract val analyticsEventsFlow: Flow<List<AnalyticsLog.Event>>

    /**
     * Использовать ли dev-стиль карты улиц
     */
    abstract var useDevStreetsMapStyle: Boolean

    /**
     * FCM токен
     */
    abstract val fcmToken: String

    /**
     * Направленный свет на карте
     */
    abstract val directionalLight: MutableStateFlow<DirectionalLight>

    /**
     * Включён ли таймаут аутентификации
     */
    abstract var isAuthTimeoutEnabled: Boolean

    /**
     * Очистка кеша внешних фильтров
     */
    abstract fun clearExternalFiltersCache()

    /**
     * Очистка UserActivityRecords
     */
    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun clearUserActivityRecords(types: List<UserActivityType>)
    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun clearUserActivityRecords(type: UserActivityType)
    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun clearUserActivityRecords()

    /**
     * Получить все UserActivityRecords
     */
    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun getAllUserActivityRecords(): Map<UserActivityType, List<UserActivityRecord>>

    /**
     * Отправлять ли сообщение пользователя
     */
    abstract var shouldSendUserMessage: Boolean

    /**
     * Включён ли дебаг уведомлений об активности пользователя
     */
    abstract var isUserActivityNotificationsDebugEnabled: Boolean

    /**
     * Включён ли дебаг формы объекта недвижимости
     */
    abstract var isRealtyFormDebugEnabled: Boolean

    /**
     * Отслеживает ли приложение звонки
     */
    abstract var shouldTrackPhoneCall: Boolean

    abstract var isMapRieltorColorsEnabled: Boolean
    abstract val appFeedbackLikeTriggerIsAnswered: Boolean

    /**
     * The only member that changes appFeedbackLikeTriggerIsAnswered, which is read-only here.
     */
    abstract fun clearAppFeedbackLikeTriggerIsAnswered()
    /**
     * Suspends and may fail with AppError, so the count can only be read from a coroutine or an
     * async native call.
     */
    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun getAppFeedbackPostponesCount(): Int
    @Throws(CancellationException::class, AppError::class)
    abstract suspend fun getAddedToFavoritesCount(): Int
}
