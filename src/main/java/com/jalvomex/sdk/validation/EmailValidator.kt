package com.jalvomex.sdk.validation

/**
 * Валидатор для электронной почты
 */
internal object EmailValidator {

    /**
     * matches() requires the whole string to fit, so surrounding spaces fail; the top-level domain
     * needs 2 to 64 letters.
     */
    private val regex = "[A-Z\\da-z._%+-]+@[A-Za-z\\d.-]+\\.[A-Za-z]{2,64}".toRegex()

    /**
     * Является ли [email] коррекктным
     *
     * @return true если [email] корректен, иначе false
     */
    fun isValid(email: String): Boolean {
        return regex.matches(email)
    }
}
