/*
 * Serializes Url exactly as the String it aliases, by delegating to String.serializer().
 */
package com.jalvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object UrlSerializer : KSerializer<Url> by String.serializer()
