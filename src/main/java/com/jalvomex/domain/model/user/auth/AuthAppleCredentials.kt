/*
 * Carries one token string as the Apple case of AuthCredentials.
 */
package com.jalvomex.domain.model.user.auth

data class AuthAppleCredentials(val token: String) : AuthCredentials()
