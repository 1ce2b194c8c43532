package com.jalvomex.domain.error

/**
 * Exception throws when unauthorized user try to add building to favorites
 */
class UnauthorizedAddBuildingToFavoritesException(
    val buildingId: Int,
) : AppError(
    message = "Unauthorized user cannot add building to favorites"
)
