/*
 * Lets building types that have a name and an address share one rule for the name to display.
 */
package com.jalvomex.domain.model.building

/**
 * Anything shown with a building's name and address.
 */
interface NamedBuilding {
    val name: String
    val address: String?

    /**
     * The name to show: the building's name, or its address when the name is blank.
     */
    val actualName: String
        get() = name.ifBlank { address.orEmpty() }
}
