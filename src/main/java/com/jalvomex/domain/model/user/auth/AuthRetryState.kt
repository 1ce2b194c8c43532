package com.jalvomex.domain.model.user.auth

/**
 * Retry state of an authentication action.
 *
 * [Cooldown] the action may not be repeated yet,
 *
 * [Ready] the delay is over, and the action may be repeated
 */
sealed class AuthRetryState {
    companion object {
        /**
         * Shared by the default cooldown, so changing it changes every use of defaultCooldown.
         */
        const val defaultCooldownSeconds = 30

        val defaultCooldown = Cooldown(defaultCooldownSeconds)
    }

    object Ready : AuthRetryState()

    /**
     * Seconds left before the action may be repeated.
     */
    data class Cooldown(val seconds: Int) : AuthRetryState()
}
