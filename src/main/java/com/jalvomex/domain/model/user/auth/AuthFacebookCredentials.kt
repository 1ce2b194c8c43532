/*
 * Holds a single token string as the Facebook AuthCredentials variant.
 */
package com.jalvomex.domain.model.user.auth

data class AuthFacebookCredentials(val token: String) : AuthCredentials()
