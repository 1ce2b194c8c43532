package kz.fenvivik.flatfy.ui.common.components

/**
 * State of a search as the user types: nothing asked yet, waiting, nothing found, or the result.
 */
sealed class SearchState<out T> {
    object Initial : SearchState<Nothing>()
    object Loading : SearchState<Nothing>()
    object Empty : SearchState<Nothing>()
    data class Result<T>(val result: T) : SearchState<T>()
}
