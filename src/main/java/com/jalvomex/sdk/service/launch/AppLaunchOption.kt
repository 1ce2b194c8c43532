/*
 * Launch options that initializeLaunchAppState receives as a list; the only constant is
 * CLEAR_LOCAL_DB_CACHE.
 */
package com.jalvomex.sdk.service.launch

enum class AppLaunchOption {
    CLEAR_LOCAL_DB_CACHE,
}
