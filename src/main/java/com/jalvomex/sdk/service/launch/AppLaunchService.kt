package com.jalvomex.sdk.service.launch

import com.jalvomex.domain.error.AppError
import kotlin.coroutines.cancellation.CancellationException

abstract class AppLaunchService {

    abstract fun migrateUserStorage()

    /**
     * Первоначальная инициализация состояния приложения.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun initializeLaunchAppState(launchOptionsList: List<AppLaunchOption>)

    /**
     * Первоначальная инициализация Remote Config, активация
     */
    abstract fun initializeRemoteConfig()

    /**
     * Отправка device token на бэк
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun updateDeviceToken(deviceToken: String)

    /**
     * Проверить обновлена ли версия аппы локально
     */
    abstract fun isApplicationUpdated(): Boolean

    /**
     * Проверить возвращает ли boolean, нужно ли открывать on boarding screen или нет, при запуске аппы.
     */
    abstract val shouldOpenOnBoarding: Boolean

    /**
     * Предлагать или нет обновить приложение
     */
    abstract val shouldSuggestToUpdateApp: Boolean

    /**
     * Возвращает, нужно ли принудительно блокировать приложение до его обновления.
     */
    abstract val shouldBlockAppBeforeUpdate: Boolean

    /**
     * Сообщить ли юзеру о том, что появились новые фичи (открыть "What's new screen")
     */
    abstract val shouldOpenWhatsNewScreen: Boolean
}
