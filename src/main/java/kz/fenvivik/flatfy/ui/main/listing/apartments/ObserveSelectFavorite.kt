/*
 * Behaves like observeFavorite: it suspends and copies every emitted flag to the button until the
 * flow completes or is cancelled.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton

internal suspend fun observeSelectFavorite(
    flow: Flow<Boolean>,
    button: FavoriteButton
) =
    flow.collect { button.setIsFavorite(it) }
