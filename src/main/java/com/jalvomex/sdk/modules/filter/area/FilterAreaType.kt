/*
 * Selects which area range a shared area view model edits.
 */
package com.jalvomex.sdk.modules.filter.area

enum class FilterAreaType {
    TOTAL, LIVING, KITCHEN
}
