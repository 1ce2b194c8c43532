package com.jalvomex.sdk.validation

/**
 * Валидатор для телефона
 */
internal object PhoneValidator {

    /**
     * The first character must be a digit or plus; 2 to 20 more characters follow, so total length
     * is 3 to 21.
     */
    private val regex = "[\\d+][\\d-()\\s]{2,20}".toRegex()

    /**
     * Является ли [phone] корректным
     *
     * @return true если [phone] корректен, иначе false
     */
    fun isValid(phone: String): Boolean {
        return regex.matches(phone)
    }
}
