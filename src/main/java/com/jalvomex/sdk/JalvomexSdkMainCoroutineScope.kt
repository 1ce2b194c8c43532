package com.jalvomex.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Shared SDK scope on the main dispatcher, for work that must run on the UI thread.
 */
public object JalvomexSdkMainCoroutineScope: CoroutineScope by CoroutineScope(Dispatchers.Main)
