package com.jalvomex.domain.model.useractivity.notification

import java.util.Date

/**
 * Действие, которое необходимо выполнить в ответ на клиентскую активность.
 */
sealed class UserActivityNotificationAction {

    /**
     * Действие "Создать активность-таймер на указанную дату [date]".
     */
    data class ScheduleTimer(
        val date: Date
    ) : UserActivityNotificationAction()

    /**
     * Действие "Отправить сообщение на указанную дату [date]".
     */
    data class SendNotification(
        val notification: UserActivityNotification,
        val date: Date
    ) : UserActivityNotificationAction()

    /**
     * Составное действие.
     */
    data class Composite(
        val actions: List<UserActivityNotificationAction>
    ) : UserActivityNotificationAction() {

        /**
         * Builds a composite from inline arguments, for example of(ScheduleTimer(d1),
         * SendNotification(n, d2)) holds both actions in the given order.
         */
        companion object {

            /**
             * A call with no arguments gives a composite with an empty action list.
             */
            fun of(vararg actions: UserActivityNotificationAction) =
                Composite(actions.toList())
        }
    }
}
