/*
 * Phone verification request failure; the reason's enum name becomes the message, and a nullable
 * timeoutSeconds travels alongside it.
 */
package com.jalvomex.domain.error

class AuthPhoneVerificationRequestError(val reason: Reason, val timeoutSeconds: Int?) : AppError(reason.name) {

    enum class Reason {
        INVALID_PHONE,
        NO_PHONE_COUNTRY_CODE,
        PHONE_IS_TAKEN,


        /**
         * Limit and ban reasons follow the input-related ones above.
         */
        COUNTRY_SMS_LIMIT_EXCEEDED,
        PHONE_SMS_LIMIT_EXCEEDED,
        PHONE_COUNTRY_LIMIT_EXCEEDED,
        IP_SMS_LIMIT_EXCEEDED,
        COUNTRY_BANNED,
        SUSPICIOUS_IPS_LIMIT_EXCEEDED,

        UNKNOWN,
    }
}
