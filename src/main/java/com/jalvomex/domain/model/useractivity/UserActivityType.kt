package com.jalvomex.domain.model.useractivity

/**
 * Один из возможных вариантов действия пользователя в приложении.
 */
enum class UserActivityType {

    /** Пользователь открыл приложение (или перешел из фона в приложение) **/
    APP_OPEN,

    /** Пользователь жмякнул на кнопку "Позже" на экране запроса отзыва**/
    APP_FEEDBACK_POSTPONE,

    /** Пользователь открыл листинг **/
    LISTING_OPEN,

    /** Пользователь открыл экран избранного **/
    FAVORITES_OPEN,

    /** Пользователь открыл экран проекта **/
    PROJECT_OPEN,

    /** Пользователь нажал надпись "Скрыть/Показать текущую стройку" на экране квартиры **/
    PROJECT_CONSTRUCTION_EXPAND,

    /** Пользователь открыл информацию о текущей стройке **/
    PROJECT_CONSTRUCTION_PROGRESS_OPEN,

    /** Пользователь добавил проект в избранное **/
    PROJECT_ADD_TO_FAVORITES,

    /** Пользователь открыл экран объекта **/
    OBJECT_OPEN,

    /** Пользователь открыл экран объекта, в котором есть галерея **/
    OBJECT_WITH_ROOM_TOUR_OPEN,

    /** Пользователь добавил объект в избранное **/
    OBJECT_ADD_TO_FAVORITES,

    /** Пользователь открыл экран фильтрации **/
    FILTER_OPEN,

    /** Пользователь применил фильтр **/
    FILTER_APPLY,

    /** Пользователь закрыл приложение на определенной активности. */
    SESSION_END;

    /**
     * Order follows declaration order, so inserting a constant shifts the index of every later
     * entry.
     */
    companion object {

        /**
         * Built once on first access so callers share one list instead of copying the enum array
         * on each values() call.
         */
        val values: List<UserActivityType> by lazy { values().toList() }
    }
}
