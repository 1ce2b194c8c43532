/*
 * Auth failure whose Throwable message is the reason's enum name, for example "CODE_EXPIRED".
 */
package com.jalvomex.domain.error

class AuthError(val reason: Reason) : AppError(reason.name) {

    enum class Reason {
        CODE_NOT_FOUND,
        CODE_EXPIRED,
        DUPLICATE_NUMBER,
        UNKNOWN
    }
}
