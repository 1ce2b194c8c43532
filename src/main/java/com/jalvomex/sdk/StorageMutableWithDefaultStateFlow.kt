/*
 * Mirrors a nullable stored property as a non-null StateFlow. Whenever storage holds null, the
 * flow takes getDefault() instead, both at construction and in synchronizeWithStorage. Only
 * assigning value writes through; delegated calls such as emit or compareAndSet change the flow
 * alone.
 */
package com.jalvomex.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KMutableProperty0

internal class StorageMutableWithDefaultStateFlow<T : Any>(
    private val property: KMutableProperty0<T?>,
    private val getDefault: () -> T,
    private val mutableStateFlow: MutableStateFlow<T> = MutableStateFlow(
        value = property.get() ?: getDefault()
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
        // A substituted default is not written back to storage.
        mutableStateFlow.value = property.get() ?: getDefault()
    }
}
