/*
 * Nullable list of filtered project house ids, declared var so implementers must expose a setter.
 */
package com.jalvomex.sdk.map.jalvomex.state.project

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface FilteredProjectsHousesState : JalvomexMapStateField {

    var filteredProjectHousesIds: List<Long>?

}
