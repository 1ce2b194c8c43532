/*
 * Pairs a contact string and its AuthContactType with a confirmCode.
 */
package com.jalvomex.domain.model.user.auth

data class AuthInternalCredentials(
    val contact: String,
    val contactType: AuthContactType,
    val confirmCode: String
) : AuthCredentials()
