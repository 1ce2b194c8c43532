/*
 * Shows a building's map in a bottom sheet that can't be dragged and is closed with a button.
 * setupViews pads a top view for the status bar, then sets up the Mapbox view: scale bar and
 * attribution off, logo at top-start, compass shown, zoom limited to 4–17. The style URL and the
 * handling of the loaded style both belong to the view model, which gets the map view, the style
 * and resources built up front. newInstance puts the building id in the arguments under
 * "building_id".
 */
package kz.fenvivik.flatfy.ui.building.map

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scaleBar
import com.mapbox.maps.CameraBoundsOptions
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetBuildingMapBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.main.map.getJalvomexMapResources

@AndroidEntryPoint(BottomSheetFragment::class)
class BuildingMapFragment : Hilt_BuildingMapFragment(R.layout.fragment_sheet_building_map) {

    private val viewModel: BuildingMapViewModel by viewModels()

    /**
     * Lazy, because the behaviour container only exists once the view binding is available.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }
    override val binding: FragmentSheetBuildingMapBinding by viewBinding(FragmentSheetBuildingMapBinding::bind)

    override fun setupViews() {
        super.setupViews()

        // With dragging off, the sheet is dismissed through the close button, which calls hide.
        bottomSheetBehavior.isDraggable = false
        Insettie.applyTo(arrayOf<View>(binding.viewTopMargin), Insettie.statusBar)

        setupMap()

        binding.btnMapBuildingClose.setOnClickListener { hide(bottomSheetBehavior) }
    }

    private fun setupMap() {
        binding.mapBuilding.apply {
            scaleBar.enabled = false
            attribution.enabled = false
            logo.position = Gravity.START or Gravity.TOP
            compass.updateSettings {
                enabled = true
                fadeWhenFacingNorth = true
                marginLeft = 0f
                // Only the right margin is non-zero; the 16 goes through toPx before use.
                marginRight = 16f.toPx()
                marginBottom = 0f
            }

            // Resources are fetched once here, before the style loads, and captured by the load
            // callback.
            val resources = getJalvomexMapResources(requireContext())
            getMapboxMap().apply {
                // Camera zoom is limited to the range 4.0 to 17.0.
                setBounds(
                    CameraBoundsOptions.Builder()
                        .minZoom(4.0)
                        .maxZoom(17.0)
                        .build()
                )
                // The callback runs after the style at the view model's URL has loaded, and passes
                // that style on to the view model.
                loadStyleUri(viewModel.mapStyleUrl) { style ->
                    viewModel.handleStyleLoaded(binding.mapBuilding, style, resources)
                }
            }
        }
    }

    /**
     * Leaving the screen is handled by the view model.
     */
    override fun exit() {
        viewModel.exit()
    }

    override fun sendScreenViewEvent() {

    }

    companion object {
        /**
         * The building id goes into the fragment's arguments under the key "building_id".
         */
        fun newInstance(buildingId: Int): BuildingMapFragment {
            return BuildingMapFragment().apply {
                arguments = bundleOf("building_id" to buildingId)
            }
        }
    }
}
