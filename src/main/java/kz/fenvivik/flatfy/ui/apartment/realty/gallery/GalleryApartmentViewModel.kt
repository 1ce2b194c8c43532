/*
 * Holds the gallery screen's state and actions. The apartment id and image groups are read from
 * SavedStateHandle once, at construction, and the groups are flattened into one image list for the
 * fullscreen viewer. Sharing builds a deep link to the apartment in a viewModelScope coroutine and
 * hands it to the given fragment. Exiting and opening the fullscreen viewer both go through
 * MainRouter.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.gallery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.image.ImageGroup
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class GalleryApartmentViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val deepLinkResolver: DeepLinkResolver,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val imageGroups: List<ImageGroup>
    private val apartmentId: ApartmentId
    private val imageGroupsFlattened: List<Image>

    init {
        // A missing apartment id makes construction fail, while missing image groups just give an
        // empty gallery.
        apartmentId = savedStateHandle.get<ApartmentId>(APARTMENT_ID_KEY)
            ?: throw IllegalStateException("Apartment and apartmentId is null")
        imageGroups = savedStateHandle.get<List<ImageGroup>>(IMAGE_GROUPS_KEY) ?: emptyList()
        // Keeps group order, so with groups of 3 and 2 images, the second group's first image gets
        // index 3.
        imageGroupsFlattened = imageGroups.flatMap { it.images }
    }

    fun shareApartment(fragment: BaseFragment) {
        viewModelScope.launch {
            DeepLink(
                DeepLinkNavigation.Apartment(apartmentId),
                deepLinkResolver.getCurrentDeepLinkContext()
            ).let { deepLinkResolver.create(it) }.let { link -> fragment.shareDeepLink(link) }
        }
    }

    fun exit() {
        mainRouter.exit()
    }

    fun openGalleryFullscreen(image: Image) {
        mainRouter.runCommands(
            Forward(
                Screens.galleryFullscreen(imageGroupsFlattened, imageGroupsFlattened.indexOf(image))
            )
        )
    }

    companion object {
        const val APARTMENT_ID_KEY = "apartment_id"
        const val IMAGE_GROUPS_KEY = "image_groups"
    }
}
