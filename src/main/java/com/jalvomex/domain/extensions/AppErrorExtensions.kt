/*
 * Casts a throwable, or a Result's exception, to AppError, else wraps it in UnknownError, even
 * when null.
 */
package com.jalvomex.domain.extensions

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnknownError

fun Throwable?.appError() = this as? AppError ?: UnknownError(this)

fun <T : Any> Result<T>.appError() = exceptionOrNull().appError()
