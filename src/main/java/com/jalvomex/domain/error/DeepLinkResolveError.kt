/*
 * Reports a URL that could not be resolved, keeping the underlying failure as cause.
 */
package com.jalvomex.domain.error

import com.jalvomex.domain.model.string

class DeepLinkResolveError(
    url: String,
    cause: Throwable,
) : AppError(
    message = "Cannot resolve url ${url.string}",
    cause = cause,
)
