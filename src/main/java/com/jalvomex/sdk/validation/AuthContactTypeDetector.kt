package com.jalvomex.sdk.validation

import com.jalvomex.domain.model.user.auth.AuthContactType

/**
 * Детектор типа аутентификации.
 */
object AuthContactTypeDetector {

    /**
     * Определить наиболее вероятный тип аутентификации для введенных данных
     */
    fun detect(contact: String): AuthContactType? {
        // Email is checked first, so input that passes both validators is reported as email; input
        // that passes neither gives null.
        return if (EmailValidator.isValid(contact)) {
            AuthContactType.EMAIL
        } else if(PhoneValidator.isValid(contact)) {
            AuthContactType.PHONE
        } else {
            null
        }
    }
}
