/*
 * Mirrors a mutable property as a MutableStateFlow that starts from the property's current value.
 * Assigning value updates both the flow and the property. synchronizeWithStorage re-reads the
 * property after it has been changed elsewhere.
 */
package com.jalvomex.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KMutableProperty0

internal class StorageMutableStateFlow<T>(
    private val property: KMutableProperty0<T>,
    private val mutableStateFlow: MutableStateFlow<T> = MutableStateFlow(
        value = property.get()
    ),
) : MutableStateFlow<T> by mutableStateFlow, StorageSynchronizable {

    // Setting the value also writes it through to the backing storage property.
    override var value: T
        get() = mutableStateFlow.value
        set(value) {
            mutableStateFlow.value = value
            property.set(value)
        }

    override fun synchronizeWithStorage() {
        // This writes only the flow and skips the write-through setter.
        mutableStateFlow.value = property.get()
    }

}
