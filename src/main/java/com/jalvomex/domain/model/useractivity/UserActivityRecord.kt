/*
 * Holds one user activity with the date it happened, and lets callers read that activity as a
 * chosen subtype, throwing UnknownError when it is not one.
 */
package com.jalvomex.domain.model.useractivity

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnknownError
import java.util.Date

/**
 * specificActivity checks the type at run time through its reified parameter, so an instance of T
 * or any subtype of T passes.
 */
data class UserActivityRecord(
    val activity: UserActivity,
    val date: Date
) {

    /**
     * Получение активности, предварительно проверив, относится ли она к указанному типу [T].
     */
    @Suppress("ThrowsCount")
    @Throws(AppError::class)
    inline fun <reified T: UserActivity> specificActivity(): T =
        when (activity) {
            is T -> activity
            else -> throw UnknownError("Cannot map $activity to ${T::class}")
        }
}
