/*
 * Holds the title shown by the success sheet, read once from saved state, and sends exit requests
 * to MainRouter.
 */
package kz.fenvivik.flatfy.ui.ask

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class AskSuccessViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val OBJECT_TITLE = "object_title"
    }

    /**
     * A missing key gives an empty string, so the subtitle format still succeeds.
     */
    val title: String = savedStateHandle.get<String>(OBJECT_TITLE) ?: ""

    override fun exit() {
        mainRouter.exit()
    }

}
