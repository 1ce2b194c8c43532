/*
 * Declares suspending lookups for a building's layout groups, their details and one layout's
 * details. The @Throws lists let Java callers see AppError and cancellation as checked exceptions.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.layout.LayoutDetails
import com.jalvomex.domain.model.layout.LayoutGroup
import com.jalvomex.domain.model.layout.LayoutGroupDetails
import kotlin.coroutines.cancellation.CancellationException

interface LayoutRepository {

    @Throws(AppError::class, CancellationException::class)
    suspend fun getLayoutGroupsDetails(buildingId: Int, groupId: Int?): List<LayoutGroupDetails>

    @Throws(AppError::class, CancellationException::class)
    suspend fun getLayoutGroups(buildingId: Int): List<LayoutGroup>

    @Throws(AppError::class, CancellationException::class)
    suspend fun getLayoutDetails(layoutId: Int): LayoutDetails
}
