/*
 * Supplies API flags to the network layer: each read of apiFlags builds a new JalvomexApiFlags
 * instance from the constant true.
 */
package com.jalvomex.sdk.api

import com.jalvomex.sdk.network.JalvomexApiFlags
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import com.jalvomex.sdk.storage.UserStorage

internal class ApiFlagsProvider(
    private val userStorage: UserStorage
) : JalvomexApiFlagsProvider {

    override val apiFlags: JalvomexApiFlags
        get() = JalvomexApiFlags(
            true
        )
}
