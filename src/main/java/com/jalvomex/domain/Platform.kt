/*
 * Names the client platform, which serialises as "android"; the empty companion gives extensions
 * such as current a place to attach.
 */
package com.jalvomex.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The platform a request or feedback comes from; the current one is Platform.current.
 */
@Serializable
enum class Platform {
    @SerialName("android")
    ANDROID;

    companion object
}
