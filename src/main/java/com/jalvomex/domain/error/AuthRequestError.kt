/*
 * Auth request failure whose message is the reason's enum name, carrying a nullable timeoutSeconds
 * next to it.
 */
package com.jalvomex.domain.error

class AuthRequestError(
    val reason: Reason,
    val timeoutSeconds: Int?,
) : AppError(reason.name) {

    enum class Reason {
        INVALID_CONTACT,
        NO_PHONE_COUNTRY_CODE,
        IP_SMS_LIMIT_EXCEEDED,
        COUNTRY_SMS_LIMIT_EXCEEDED,
        PHONE_SMS_LIMIT_EXCEEDED,
        PHONE_COUNTRY_LIMIT_EXCEEDED,
        SUSPICIOUS_IPS_LIMIT_EXCEEDED,
        UNKNOWN
    }
}
