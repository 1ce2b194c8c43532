/*
 * Shared main-thread coroutine scope whose SupervisorJob keeps one child's failure from cancelling
 * the others.
 */
package com.jalvomex.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public object JalvomexSdkMainCoroutineScope: CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)
