/*
 * Collects the flow and sets each emitted flag on the button, returning only when the flow ends.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton

internal suspend fun observeFavorite(
    flow: Flow<Boolean>,
    button: FavoriteButton
) =
    flow.collect { button.setIsFavorite(it) }
