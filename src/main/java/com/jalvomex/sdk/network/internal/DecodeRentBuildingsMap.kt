/*
 * Reads a JSON array of integers, such as [12, 40], into a List<Int> using the service's Json.
 */
package com.jalvomex.sdk.network.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

private fun decodeRentBuildingsMap(impl: JalvomexApiServiceImpl, deserializer: KSerializer<Int>, string: String): List<Int> = impl.json.decodeFromString(ListSerializer(deserializer), string)
