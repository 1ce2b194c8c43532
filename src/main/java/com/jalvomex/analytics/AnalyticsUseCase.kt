/*
 * Open base for analytics use cases that gives subclasses the AnalyticsService passed to the
 * constructor.
 */
package com.jalvomex.analytics

open class AnalyticsUseCase constructor(
    protected val analyticsService: AnalyticsService,
)
