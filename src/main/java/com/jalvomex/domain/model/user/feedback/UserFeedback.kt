/*
 * Models a user feedback submission for kotlinx.serialization, which writes the fields and enum
 * values under the snake_case names given by @SerialName. The trigger type picks the tag list a
 * feedback form can offer: the map trigger gets map-specific tags and every other trigger gets the
 * default set. Meta carries platform and version details with the feedback.
 */
package com.jalvomex.domain.model.user.feedback

import com.jalvomex.domain.Platform
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFeedback(
    val email: String?,
    val comment: String?,
    @SerialName("trigger_type") val triggerType: TriggerType,
    val tags: List<Tag>,
    val meta: Meta,
) {
    @Serializable
    enum class Tag {
        @SerialName("building_info")
        BUILDING_INFO,

        @SerialName("search")
        SEARCH,

        @SerialName("map")
        MAP,

        @SerialName("contact_with_developer")
        CONTACT_WITH_DEVELOPER,

        @SerialName("navigation")
        NAVIGATION,

        @SerialName("authorization")
        AUTHORIZATION,

        @SerialName("filters")
        FILTERS,

        @SerialName("favorites")
        FAVORITES,

        @SerialName("map_operation")
        MAP_OPERATION,

        @SerialName("map_objects_display")
        MAP_OBJECTS_DISPLAY,

        @SerialName("map_accessibility")
        MAP_ACCESSIBILITY,
        ;

        companion object {
            val values: List<Tag> by lazy { Tag.values().toList() }

            val defaultTags: List<Tag> by lazy {
                listOf(
                    BUILDING_INFO,
                    SEARCH,
                    MAP,
                    CONTACT_WITH_DEVELOPER,
                    NAVIGATION,
                    AUTHORIZATION,
                    FILTERS,
                    FAVORITES
                )
            }

            /**
             * SEARCH and FILTERS appear in both defaultTags and mapTags, so a tag can belong to
             * both sets.
             */
            val mapTags: List<Tag> by lazy {
                listOf(
                    MAP_OPERATION,
                    SEARCH,
                    MAP_OBJECTS_DISPLAY,
                    FILTERS,
                    MAP_ACCESSIBILITY
                )
            }
        }
    }

    @Serializable
    enum class TriggerType {
        @SerialName("manual")
        MANUAL,

        @SerialName("map")
        MAP,

        @SerialName("realty_form")
        REALTY_FORM,

        @SerialName("like")
        LIKE,
        ;

        val availableTabs: List<Tag>
            get() = when (this) {
                LIKE, MANUAL, REALTY_FORM -> Tag.defaultTags
                MAP -> Tag.mapTags
            }

        companion object {
            const val LIKES_COUNT_FOR_TRIGGER = 3
            const val LIKES_COUNT_FOR_FIRST_POSTPONE = 10
            const val LIKES_COUNT_FOR_SECOND_POSTPONE = 15

            val values: List<TriggerType> by lazy { TriggerType.values().toList() }
            /**
             * Matches the Kotlin constant name, not the serial name: "MAP" yields MAP, while
             * "realty_form" yields null.
             */
            fun create(name: String): TriggerType? = values.firstOrNull { it.name == name }
        }
    }

    @Serializable
    data class Meta(
        val platform: Platform,
        @SerialName("os_version") val osVersion: String,
        @SerialName("app_version") val appVersion: String
    )
}
