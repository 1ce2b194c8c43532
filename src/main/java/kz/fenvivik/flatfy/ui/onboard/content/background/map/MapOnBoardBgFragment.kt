/*
 * Shows a Mapbox map as the onboarding background and moves its camera in response to flows from
 * its own view model and the parent onboarding view model. setupViews first strips and bounds the
 * map, then starts one collector per flow for country bounds, style URL, city reload, fly-to
 * actions and the current step, handing the map view to the view model for the camera work.
 * Calling requestLocationPermissions from outside leads to a single user-position report: the
 * first indicator point, or null after a timeout or when every permission is denied.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.map

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.extensions.toMapboxCoordinateBounds
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.setGesturesManager
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentOnboardBgMapBinding
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.main.map.MapAction
import kz.fenvivik.flatfy.ui.main.map.getMapResources
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel

@AndroidEntryPoint(BaseLayoutFragment::class)
class MapOnBoardBgFragment : Hilt_MapOnBoardBgFragment(
    R.layout.fragment_onboard_bg_map
) {

    override val binding: FragmentOnboardBgMapBinding by viewBinding(FragmentOnboardBgMapBinding::bind)

    private val viewModel: MapOnBoardBgViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this shares the OnBoardViewModel instance the parent uses;
     * requireParentFragment throws if the fragment has no parent.
     */
    private val parentViewModel: OnBoardViewModel by viewModels({ requireParentFragment() })

    private val mapResources by lazy { requireContext().getMapResources() }

    private val requestLocationPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { values ->
            if (values.any { it.value }) {
                activateLocationComponent()
            } else {
                viewModel.sendUserCoordinatesResult(null)
            }
        }

    override fun setupViews() {
        setupMap()
        observeCountry()
        observeMapStyle()
        observeMapCityChanged()
        observeMapAction()
        observeCurrentStep()
    }

    private fun setupMap() = with(binding.mapView) {
        scalebar.enabled = false
        attribution.enabled = false
        logo.enabled = false
        compass.enabled = false
        // Limits pitch to the building pitch and zoom to the range 4 to 17 before any style or
        // country bounds arrive.
        getMapboxMap().setBounds(
            CameraBoundsOptions
                .Builder()
                .maxPitch(MapCamera.Pitch.BUILDING.value)
                .minZoom(4.0)
                .maxZoom(17.0)
                .build()
        )
        getMapboxMap().setGesturesManager(AndroidGesturesManager(context), false, false)
    }

    private fun activateLocationComponent() = binding.mapView.run {
        // The timeout job is launched in the listener's initializer, so the 3000 ms countdown
        // starts when the object is built, just before it is registered; if the view has no
        // lifecycle owner the job is null and there is no timeout.
        val indicatorListener = object : OnIndicatorPositionChangedListener {
            // gives up on the user's position after a timeout
            private val locationRetrieveJob = this.let { listener ->
                findViewTreeLifecycleOwner()
                    ?.lifecycle?.coroutineScope?.launch {
                        // If no position arrives within 3000 ms, null is reported and the listener
                        // is removed, so a later position is not reported as well.
                        delay(3000L)
                        viewModel.sendUserCoordinatesResult(null)
                        location.removeOnIndicatorPositionChangedListener(listener)
                    }
            }

            // Only the first position counts: it is reported, the listener removes itself, and the
            // timeout is cancelled so null cannot follow it.
            override fun onIndicatorPositionChanged(point: Point) {
                viewModel.sendUserCoordinatesResult(point)
                location.removeOnIndicatorPositionChangedListener(this)
                locationRetrieveJob?.cancel()
            }
        }

        // The indicator position events that the listener waits for come from this location
        // component once it is enabled.
        location.updateSettings {
            enabled = true
            pulsingEnabled = true
        }

        location.addOnIndicatorPositionChangedListener(indicatorListener)
    }

    /**
     * Animates the camera to the given options over 750 ms.
     */
    private fun flyTo(cameraOptions: CameraOptions): Cancelable =
        binding.mapView.getMapboxMap().flyTo(
            cameraOptions,
            MapAnimationOptions.Builder().duration(750L).build()
        )

    /**
     * Like the other collectors, this one only runs while the fragment is resumed, so flow values
     * are not handled while the map is off screen.
     */
    private fun observeCountry() =
        lifecycleScope.launchWhenResumed {
            viewModel.country.collect { country ->
                binding.mapView.getMapboxMap().setBounds(
                    CameraBoundsOptions
                        .Builder()
                        .bounds(country?.configuration?.boundingBox?.toMapboxCoordinateBounds())
                        .build()
                )
                // deferred to the map view's lifecycle scope
                binding.mapView.findViewTreeLifecycleOwner()
                    ?.lifecycle?.coroutineScope?.launch {
                        delay(0L)
                        viewModel.getCameraForCountry(binding.mapView, country)
                    }
            }
        }

    private fun observeMapStyle() =
        lifecycleScope.launchWhenResumed {
            viewModel.mapStyleUrl.collect {
                // A null style URL is skipped; once a style loads, the view model sets it up with
                // the map resources.
                it?.let {
                    binding.mapView.getMapboxMap().loadStyle(it) { style ->
                        viewModel.initializeStyle(style, mapResources)
                    }
                }
            }
        }

    private fun observeMapCityChanged() =
        lifecycleScope.launchWhenResumed {
            viewModel.shouldReloadCity.collect { shouldReloadCity ->
                if (shouldReloadCity) {
                    viewModel.loadMapForCity(binding.mapView)
                }
            }
        }

    private fun observeMapAction() =
        lifecycleScope.launchWhenResumed {
            viewModel.mapAction.collect { mapAction ->
                if (mapAction is MapAction.FlyTo) {
                    flyTo(mapAction.camera)
                }
            }
        }

    private fun observeCurrentStep() =
        lifecycleScope.launchWhenResumed {
            // Each step emitted by the parent view model recomputes the camera for that step.
            parentViewModel.currentStep
                .collect { step ->
                    viewModel.setCameraForStep(binding.mapView, step)
                }
        }

    /**
     * Requests coarse and fine location together; the outcome is handled by the callback
     * registered on requestLocationPermissions.
     */
    fun requestLocationPermissions() {
        requestLocationPermissions.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

}
