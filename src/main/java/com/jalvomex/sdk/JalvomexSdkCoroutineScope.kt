/*
 * Shared IO coroutine scope whose SupervisorJob keeps one child's failure from cancelling the
 * others.
 */
package com.jalvomex.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public object JalvomexSdkCoroutineScope: CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO)
