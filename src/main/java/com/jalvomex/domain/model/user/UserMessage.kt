/*
 * Builds the contact-form payload a user sends about a building, a layout or a developer, with
 * JSON field names set by the SerialName annotations. The companion factories are the intended
 * entry points: each copies one id into both the referrer and object fields, sets the matching
 * kinds and picks the form type. The platform is filled from Platform.current when an instance is
 * created.
 */
package com.jalvomex.domain.model.user

import com.jalvomex.domain.Platform
import com.jalvomex.domain.current
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UserMessage(
    val name: String?,
    val email: String?,
    val phone: String?,
    @SerialName("comment")
    val message: String,
    @SerialName("referrer_id")
    val referrerId: Int,
    @SerialName("referrer_type")
    val referrerType: ReferrerType,
    @SerialName("object_id")
    val objectId: Int,
    @SerialName("object_type")
    val objectType: ObjectType,
    @SerialName("layout_id")
    val layoutId: Int? = null,
    val platform: Platform = Platform.current,
    @SerialName("form")
    val formType: FormType
) {

    /**
     * Transient keeps this out of the JSON; it is rebuilt from the name, phone and email fields on
     * every construction or decode. Note the argument order is name, phone, email, not the
     * constructor's name, email, phone.
     */
    @Transient
    val contacts = UserContacts(name, phone, email)

    /**
     * Each factory picks exactly one form type, and the wire value is the SerialName string, for
     * example HOW_TO_BUY becomes "how_buy".
     */
    @Serializable
    enum class FormType {
        @SerialName("feedback")
        FEEDBACK,

        @SerialName("how_buy")
        HOW_TO_BUY,

        @SerialName("how_buy_layout")
        HOW_TO_BUY_LAYOUT,

        @SerialName("developer")
        DEVELOPER
    }

    /**
     * The factories always set ReferrerType and ObjectType to the same kind, BUILDING or
     * DEVELOPER.
     */
    @Serializable
    enum class ReferrerType {
        @SerialName("building")
        BUILDING,

        @SerialName("developer")
        DEVELOPER
    }

    @Serializable
    enum class ObjectType {
        @SerialName("building")
        BUILDING,

        @SerialName("developer")
        DEVELOPER
    }

    companion object {

        /**
         * For example, buildingId 42 gives referrerId 42, objectId 42, form "how_buy" and a null
         * layoutId.
         */
        fun createBuildingMessage(
            buildingId: Int,
            message: String,
            name: String?,
            email: String?,
            phone: String?
        ) = UserMessage(
            name, email, phone, message,
            referrerId = buildingId,
            referrerType = ReferrerType.BUILDING,
            objectId = buildingId,
            objectType = ObjectType.BUILDING,
            formType = FormType.HOW_TO_BUY
        )

        /**
         * Feedback about a building, with the user's phone so a call-back can be made.
         */
        fun createFeedbackMessage(
            buildingId: Int,
            message: String,
            name: String?,
            email: String?,
            phone: String?
        ) = UserMessage(
            name, email, phone, message,
            referrerId = buildingId,
            referrerType = ReferrerType.BUILDING,
            objectId = buildingId,
            objectType = ObjectType.BUILDING,
            formType = FormType.FEEDBACK
        )

        /**
         * This is the only factory that sets layoutId. For example, layoutId 7 on building 42
         * sends form "how_buy_layout" with both ids.
         */
        fun createLayoutMessage(
            buildingId: Int,
            layoutId: Int,
            message: String,
            name: String?,
            email: String?,
            phone: String?
        ) = UserMessage(
            name, email, phone, message,
            referrerId = buildingId,
            referrerType = ReferrerType.BUILDING,
            objectId = buildingId,
            objectType = ObjectType.BUILDING,
            layoutId = layoutId,
            formType = FormType.HOW_TO_BUY_LAYOUT
        )

        /**
         * The developer id fills both the referrer and object fields, with "developer" as the kind
         * and form.
         */
        fun createDeveloperMessage(
            developerId: Int,
            message: String,
            name: String?,
            email: String?,
            phone: String?
        ) = UserMessage(
            name, email, phone, message,
            referrerId = developerId,
            referrerType = ReferrerType.DEVELOPER,
            objectId = developerId,
            objectType = ObjectType.DEVELOPER,
            formType = FormType.DEVELOPER
        )
    }

}
