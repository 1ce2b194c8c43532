/*
 * Holds a removed favorite together with the index it occupied.
 */
package kz.fenvivik.flatfy.ui.main.favorites

data class FavoriteRemoved<T>(val favorite: T, val index: Int)
