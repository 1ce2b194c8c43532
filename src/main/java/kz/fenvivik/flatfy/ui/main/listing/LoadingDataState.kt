/*
 * Four load states for a value of type T: only SUCCESS holds data, and only FAILURE holds an
 * error.
 */
package kz.fenvivik.flatfy.ui.main.listing

sealed class LoadingDataState<T> {
    class EMPTY<T> : LoadingDataState<T>()
    class LOADING<T> : LoadingDataState<T>()

    data class SUCCESS<T>(val data: T) : LoadingDataState<T>()
    data class FAILURE<T>(val throwable: Throwable) : LoadingDataState<T>()
}
