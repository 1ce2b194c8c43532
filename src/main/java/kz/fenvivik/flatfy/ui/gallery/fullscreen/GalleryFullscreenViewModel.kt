/*
 * Reads the gallery's images and start position once from SavedStateHandle when the view model is
 * created, and sends exit back through MainRouter.
 */
package kz.fenvivik.flatfy.ui.gallery.fullscreen

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.domain.model.Image
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Holds the images and the start position that GalleryFullscreenFragment.newInstance put in the
 * arguments.
 */
@HiltViewModel
class GalleryFullscreenViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * If the arguments are absent, the gallery is empty and opens at position 0.
     */
    val images: List<Image> = savedStateHandle.get<List<Image>>(IMAGES_KEY) ?: emptyList()

    val imagePosition: Int = savedStateHandle.get<Int>(IMAGE_POSITION_KEY) ?: 0

    override fun exit() = mainRouter.exit()

    companion object {
        // These keys must match the ones used when the fragment's arguments are written.
        const val IMAGES_KEY = "images"
        const val IMAGE_POSITION_KEY = "image_position"
    }
}
