/*
 * Holds the ErrorState taken from saved state under ERROR_KEY, runs that state's action on retry
 * and sends exit on to MainRouter.
 */
package kz.fenvivik.flatfy.ui.error

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class ErrorViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Read once, when the view model is constructed. A missing entry throws at that point, so the
     * error screen cannot open without its arguments.
     */
    private val errorState = savedStateHandle.get<ErrorState>(ERROR_KEY)
        ?: throw IllegalArgumentException("ErrorState cannot be null")

    fun retry() {
        // Runs whatever action the state holds; a state restored from a parcel holds the no-op.
        errorState.action.invoke()
    }

    override fun exit() {
        mainRouter.exit()
    }

    companion object {
        const val ERROR_KEY = "error"
    }
}
