/*
 * Reads the description and optional title once, at construction, from the fragment arguments in
 * SavedStateHandle, and passes exit on to MainRouter.
 */
package kz.fenvivik.flatfy.ui.description

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class DescriptionViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val title: String? = savedStateHandle[TITLE_KEY]
    /**
     * A missing description becomes an empty string, so the fragment never gets null here.
     */
    val description: String = savedStateHandle[DESCRIPTION_KEY] ?: ""

    override fun sendViewEvent() = Unit

    override fun exit() = mainRouter.exit()

    companion object {
        const val DESCRIPTION_KEY = "description"
        const val TITLE_KEY = "title"
    }
}
