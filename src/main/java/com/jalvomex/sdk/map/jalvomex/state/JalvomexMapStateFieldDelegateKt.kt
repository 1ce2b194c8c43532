/*
 * Builds the state field delegate and wires it to this map's batch-update object, so fields
 * declared this way queue refreshes while a batch is open.
 */
@file:JvmName("JalvomexMapStateFieldDelegateKt")

package com.jalvomex.sdk.map.jalvomex.state

import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty0

fun <T, Field : JalvomexMapStateField> BaseJalvomexMap<*>.jalvomexMapStateField(
    stateProperty: KMutableProperty0<T>,
    stateFieldClass: KClass<Field>
): ReadWriteProperty<BaseJalvomexMap<out Field>, T> = JalvomexMapStateFieldDelegate(
    stateProperty,
    stateFieldClass,
    getStateBatchUpdate()
)
