/*
 * Declares the signed-in user's state as observable flows and read-only flags, together with
 * suspending actions for authentication, profile and phone changes, messages and feedback. Code
 * sign-in takes two steps: requestSignIn sends the code and signals with an exception, then signIn
 * confirms it. Phone verification also sends codes, and phoneVerificationRetryDate holds back
 * repeat requests until it passes. Every suspending action may fail with AppError or be cancelled.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.lead.TrackPhoneCallData
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserContacts
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.domain.model.user.UserPhoneEdition
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.domain.model.user.feedback.UserFeedback
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user: sign-in and sign-out, profile, phones, contact messages, feedback and the
 * chosen currency.
 */
abstract class UserRepository {

    /** The signed-in user, null for a guest. */
    abstract val user: StateFlow<User?>

    /** Contacts last entered in a message form, used to prefill the next one. */
    abstract val userContacts: UserContacts?

    /** Currency prices are shown in. */
    abstract val currency: StateFlow<Currency>

    /** Before this date no new verification code can be requested. */
    abstract val phoneVerificationRetryDate: StateFlow<Date>

    /** A realtor is sent to the web site instead of the realty form. */
    abstract val shouldBlockRealtyFormForRealtor: Boolean

    /** The user's role is not known yet, so the app asks for it before the realty form. */
    abstract val shouldAskUserRoleBeforeOpenRealtyForm: Boolean

    /**
     * Reads the current user without collecting the flow, so it reflects only the moment of the
     * call.
     */
    abstract fun isAuthorized(): Boolean

    /**
     * Stores the choice; currency then emits it to its collectors.
     */
    abstract fun setCurrency(currency: Currency)

    /**
     * Sends a sign-in code to the contact. Throws AuthRequestRequireConfirmationException once the
     * code is sent, as the code must then be confirmed through signIn.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun requestSignIn(contact: String, contactType: AuthContactType)

    /** Signs in and merges the guest's favorites into the user's. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun signIn(credentials: AuthCredentials)

    /**
     * Drops the user's session state and the favorites kept for that user.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun signOut()

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun editUser(edition: UserEdition)

    /**
     * Deletes the account on the server and then signs out locally.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun deleteUser()

    /**
     * Asks the server to send a code to the number and moves phoneVerificationRetryDate forward by
     * the wait the server returns.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun requestOtpForPhoneVerification(phoneNumber: String)

    /**
     * Adds a verified number; the updated user becomes the new value of user.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun addPhoneNumber(phoneNumber: String, verifyId: Int)

    /**
     * Replaces the number of an existing phone; it needs a verifyId just like addPhoneNumber.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun updatePhoneNumber(phoneId: Int, phoneNumber: String, verifyId: Int)

    /**
     * Changes a phone's details without any verification, since it takes no verifyId.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun editPhoneNumber(phoneId: Int, edition: UserPhoneEdition)

    /**
     * The message's contacts are remembered for userContacts even when sending is switched off.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun sendUserMessage(message: UserMessage)

    /**
     * Reports a call only when the feature is enabled; otherwise it returns without doing
     * anything.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun trackPhoneCall(data: TrackPhoneCallData)

    /**
     * Sends the feedback to the server as given.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun sendUserFeedback(feedback: UserFeedback)

    /**
     * Platform, OS version and full app version name, read from config without suspending.
     */
    abstract fun getUserFeedbackMeta(): UserFeedback.Meta

    /** The feedback screen was answered: a like-triggered one is not offered again. */
    abstract fun handleAppFeedbackAnswer(triggerType: UserFeedback.TriggerType)

    /** The feedback screen was closed untouched: a like-triggered one waits for more likes. */
    abstract fun postponeAppFeedbackOpen(triggerType: UserFeedback.TriggerType)
}
