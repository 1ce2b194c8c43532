/*
 * Holds the attribute list passed to the sheet and forwards exit to the main router.
 */
package kz.fenvivik.flatfy.ui.building.attrs

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class BuildingAttrsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Throws when the list is absent, for example when the fragment was created without
     * newInstance.
     */
    val buildingAttrs = savedStateHandle.get<List<BuildingAttr>>(BUILDING_ATTRS_KEY)
        ?: throw IllegalStateException("Building attributes must not be null")

    override fun exit() = mainRouter.exit()

    companion object {
        const val BUILDING_ATTRS_KEY = "building_attributes"
    }
}
