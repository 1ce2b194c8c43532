package com.jalvomex.domain.model.useractivity

/**
 * Триггерное событие, в зависимости от которого
 * приложение попытается совершить определенное действие.
 *
 * @see [getRequiredCountByActivityType]
 */
sealed class UserTriggeredAction {

    /**
     * Получить количество событий активности пользователя, при котором возможно произойдет [UserTriggeredAction].
     *
     * @param userActivityType тип активности пользователя.
     * @return количество активности пользователя, либо -1, если такой тип активности не имеет отношения к триггерному событию.
     */
    protected open fun getRequiredCountByActivityType(
        userActivityType: UserActivityType
    ) = NO_REACTION

    /**
     * Открыть экран запроса уведомлений.
     */
    object OpenNotificationRequestScreen : UserTriggeredAction() {

        /**
         * A count of 1 for construction progress means every single opening triggers the request.
         */
        private const val ADD_PROJECT_TO_FAVORITES_COUNT = 3
        private const val FAVORITES_OPEN_COUNT = 3
        private const val PROJECT_CONSTRUCTION_EXPAND_COUNT = 5
        private const val PROJECT_CONSTRUCTION_OPEN_COUNT = 1

        /**
         * Types not listed here return NO_REACTION and never trigger this screen.
         */
        override fun getRequiredCountByActivityType(userActivityType: UserActivityType): Int =
            when (userActivityType) {
                UserActivityType.PROJECT_ADD_TO_FAVORITES -> ADD_PROJECT_TO_FAVORITES_COUNT
                UserActivityType.FAVORITES_OPEN -> FAVORITES_OPEN_COUNT
                UserActivityType.PROJECT_CONSTRUCTION_EXPAND -> PROJECT_CONSTRUCTION_EXPAND_COUNT
                UserActivityType.PROJECT_CONSTRUCTION_PROGRESS_OPEN -> PROJECT_CONSTRUCTION_OPEN_COUNT
                else -> NO_REACTION
            }
    }

    /**
     * Запросить фидбек пользователя о приложении.
     */
    object OpenAppFeedbackScreen : UserTriggeredAction() {

        override fun getRequiredCountByActivityType(
            userActivityType: UserActivityType
        ): Int =
            when (userActivityType) {
                UserActivityType.PROJECT_ADD_TO_FAVORITES,
                UserActivityType.OBJECT_ADD_TO_FAVORITES -> ADD_TO_FAVORITES_COUNT
                else -> NO_REACTION
            }

        /**
         * Both favourite types share this count, but each is tracked and checked under its own
         * type.
         */
        private const val ADD_TO_FAVORITES_COUNT = 3
    }

    companion object {

        // see getRequiredCountByActivityType
        private const val NO_REACTION = -1

        /**
         * A new action object must be added here, or fromUserActivityType never returns it.
         */
        private val values: Array<UserTriggeredAction> by lazy {
            arrayOf(OpenNotificationRequestScreen, OpenAppFeedbackScreen)
        }

        /**
         * Получение всех возможных триггерных событий из указанной активности пользователя.
         *
         * @return список из триггерных событий вида [UserTriggeredAction],
         * либо пустой список, если ничего не удалось найти.
         */
        fun fromUserActivityType(
            userActivityType: UserActivityType,
            userActivityTrackedCount: Int
        ): List<UserTriggeredAction> =
            values.filter {
                // One activity type can match both actions, such as PROJECT_ADD_TO_FAVORITES at a
                // count of 3.
                val requiredCount = it.getRequiredCountByActivityType(userActivityType)
                // Fires on every multiple of the required count: with a count of 3, the 3rd, 6th
                // and 9th tracked events match, the 4th does not. The positive check skips
                // NO_REACTION and avoids modulo by zero.
                requiredCount > 0 && (userActivityTrackedCount % requiredCount == 0)
            }
    }
}
