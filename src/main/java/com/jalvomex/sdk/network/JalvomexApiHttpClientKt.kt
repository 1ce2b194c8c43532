/*
 * Builds a Ktor client on the OkHttp engine with a 50 MB response cache in the app's cache
 * directory, then applies the caller's configuration block last.
 */
@file:JvmName("JalvomexApiHttpClientKt")

package com.jalvomex.sdk.network

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.Cache

internal fun JalvomexApiHttpClient(
    props: JalvomexApiHttpProps,
    block: HttpClientConfig<*>.() -> Unit,
) = HttpClient(OkHttp) {
    engine {
        config {
            val cacheSize = 50 * 1024 * 1024L // 50 MB
            cache(Cache(props.appContext.cacheDir, cacheSize))
        }
    }

    block(this)
}
