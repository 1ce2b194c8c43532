package kz.fenvivik.flatfy.ui.common.components

/**
 * Progress of loading one image into its view.
 */
sealed class LoadingState {
    object Loading : LoadingState()
    object Completed : LoadingState()
    object Failed : LoadingState()
}
