package com.jalvomex.domain.error

import com.jalvomex.domain.model.apartment.ApartmentId

/**
 * Exception throws when unauthorized user try to add apartment to favorites
 */
class UnauthorizedAddApartmentToFavoritesException(
    val apartmentId: ApartmentId,
) : AppError(
    message = "Unauthorized user cannot add apartment to favorites"
)
