/*
 * Sealed root of the credential kinds, so a when over them can be exhaustive.
 */
package com.jalvomex.domain.model.user.auth

sealed class AuthCredentials
