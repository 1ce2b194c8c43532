/*
 * Lets an enum supply its analytics parameter as a typed value.
 */
package com.jalvomex.analytics

interface AnalyticsEnum {
    val value: AnalyticsEventParameterValue
}
