/*
 * Holds a single token string as the Google AuthCredentials variant.
 */
package com.jalvomex.domain.model.user.auth

data class AuthGoogleCredentials(val token: String) : AuthCredentials()
