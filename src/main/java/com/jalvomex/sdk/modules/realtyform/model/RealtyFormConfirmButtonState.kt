/*
 * States of the form's confirm button: phone confirmation, publishing, their disabled forms, or
 * loading.
 */
package com.jalvomex.sdk.modules.realtyform.model

enum class RealtyFormConfirmButtonState {
    CONFIRM_PHONE_DISABLED,
    CONFIRM_PHONE,
    PUBLISH_DISABLED,
    PUBLISH,
    LOADING
}
