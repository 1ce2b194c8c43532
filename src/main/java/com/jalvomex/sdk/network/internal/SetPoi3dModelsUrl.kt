/*
 * Points the URL builder at the fixed 3D-model properties endpoint; takeFrom replaces its scheme,
 * host and path.
 */
package com.jalvomex.sdk.network.internal

import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

private fun setPoi3dModelsUrl(url: URLBuilder, request: URLBuilder) {
    url.takeFrom("https://tiles.cdn.example/api/poi/3dmodels/properties")
}
