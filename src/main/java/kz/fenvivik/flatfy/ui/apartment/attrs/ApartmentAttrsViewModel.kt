/*
 * Holds the attribute list that the fragment passed in its arguments, read through
 * SavedStateHandle, and closes the screen through MainRouter.
 */
package kz.fenvivik.flatfy.ui.apartment.attrs

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class ApartmentAttrsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once when the view model is constructed; if the key is missing, error throws
     * IllegalStateException, so the fragment must be created through newInstance.
     */
    val apartmentAttrs: List<ApartmentAttribute> =
        savedStateHandle[APARTMENT_ATTRS_KEY]
            ?: error("Building attributes must not be null")

    override fun exit() {
        mainRouter.exit()
    }

    companion object {
        /**
         * Shared with ApartmentAttrsFragment.newInstance; renaming it on only one side makes the
         * read above fail.
         */
        const val APARTMENT_ATTRS_KEY = "apartment_attributes"
    }
}
