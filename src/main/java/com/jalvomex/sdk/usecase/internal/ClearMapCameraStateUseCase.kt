/*
 * Lets an implementer reset the stored last map camera by setting it to null.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.sdk.storage.UserStorage

internal interface ClearMapCameraStateUseCase {

    val userStorage: UserStorage

    fun clearMapCameraState() {
        userStorage.lastCamera = null
    }
}
