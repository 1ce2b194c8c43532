/*
 * Base for UserStorage property delegates: reads and writes call the subclass's extension
 * functions with the UserStorage instance as receiver, which lets subclasses reach its
 * platformStorage.
 */
package com.jalvomex.sdk.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal abstract class UserStoragePropertyDelegate<T>(
    private val key: UserStorageKey,
    private val defaultValue: T,
) : ReadWriteProperty<UserStorage, T> {

    public override operator fun getValue(thisRef: UserStorage, property: KProperty<*>): T =
        with(thisRef) {
            // A null read means no stored value and is replaced with defaultValue; for a nullable
            // T with a null default, the result stays null.
            getStorageValue(key) ?: defaultValue
        }

    override fun setValue(thisRef: UserStorage, property: KProperty<*>, value: T) {
        with(thisRef) {
            setStorageValue(key, value)
        }
    }

    abstract fun UserStorage.getStorageValue(key: UserStorageKey): T?

    abstract fun UserStorage.setStorageValue(key: UserStorageKey, value: T)
}
