/*
 * Runs the main map screen: it sets up a Mapbox MapView, forwards taps, gestures, permission
 * results and lifecycle events to MapViewModel, and reacts to the view model's flows through
 * observers started when the view is resumed. onCreate attaches three navigators to the injected
 * Cicerone holders and onDestroy detaches them. setupViews wires the buttons, insets and map, in
 * that order. While a 3D model resource loads, a blinking extrusion layer is added, and
 * building3dModelLoadingJob keeps it to one layer at a time. The top overlay buttons slide out of
 * view and back through three parallel structures indexed the same way: topButtons, their hide
 * offsets and their animators.
 */
package kz.fenvivik.flatfy.ui.main.map

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.NavigatorHolder
import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.extensions.toMapPoint
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.mapbox.android.gestures.ShoveGestureDetector
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.RequestResourceType
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.types.StyleTransition
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnShoveListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnShoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.withSign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.di.MapApartmentsNavigation
import kz.fenvivik.flatfy.core.di.MapRealtyFormNavigation
import kz.fenvivik.flatfy.core.di.MapSearchNavigation
import kz.fenvivik.flatfy.databinding.FragmentMainMapBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.heightWithBounds
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpNavigator
import kz.fenvivik.flatfy.ui.main.map.navigation.realty.MapRealtyFormNavigator
import kz.fenvivik.flatfy.ui.main.map.navigation.search.MapSearchNavigator
import ua.obnodex.turfkmp.core.LngLatDefinable

@AndroidEntryPoint(BaseLayoutFragment::class)
class MapFragment : Hilt_MapFragment(R.layout.fragment_main_map) {

    /**
     * The three holders differ only by qualifier annotation, and each one gets its own navigator
     * in onCreate.
     */
    @Inject
    @MapApartmentsNavigation
    lateinit var mapApartmentsNavigatorHolder: NavigatorHolder

    @Inject
    @MapRealtyFormNavigation
    lateinit var mapRealtyFormNavigatorHolder: NavigatorHolder

    @Inject
    @MapSearchNavigation
    lateinit var mapSearchNavigatorHolder: NavigatorHolder

    /**
     * Reads through this delegate are valid only while the fragment view exists; onStop still
     * reads mapView, because it runs before the view is destroyed.
     */
    public override val binding: FragmentMainMapBinding by viewBinding(FragmentMainMapBinding::bind)
    internal val viewModel: MapViewModel by viewModels()

    /**
     * Each navigator is built on first access in onCreate and keeps a reference to this fragment.
     */
    private val mapSearchNavigator by lazy {
        MapSearchNavigator(this)
    }

    private val mapRealtyFormNavigator by lazy {
        MapRealtyFormNavigator(this)
    }

    private val mapPullUpNavigator by lazy {
        MapPullUpNavigator(this)
    }

    /**
     * Non-null exactly while the blinking loading layer's coroutine is running. The show step
     * refuses to start a second one, and the remove step cancels it and sets it back to null.
     */
    private var building3dModelLoadingJob: Job? = null

    /**
     * Called on every camera center change. The flag check lets a move started by
     * restoreMapObjectCamera run without minimizing the pull-up.
     */
    private val centerForPullUpListener by lazy {
        CameraAnimatorChangeListener<Point> {
            if (isCameraInternalChanging) return@CameraAnimatorChangeListener
            // If mapView is moving and some map entity is tapped
            if (viewModel.isMapEntitySelected())
                viewModel.minimizePullUp()
        }
    }

    /**
     * Registered as a property initializer so registration happens at construction, before the
     * fragment is started, as the Activity Result API requires. One granted entry is enough:
     * {COARSE=true, FINE=false} activates the location puck, and only an all-false map opens the
     * denied screen.
     */
    private val requestLocationPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            if (isGranted.values.any { value -> value }) {
                activateLocationComponent()
            } else {
                viewModel.openLocationDeniedScreen()
            }
        }

    /**
     * A new list is built on every read and goes through the binding, so it may only be read while
     * the view exists. Index i here matches index i in topButtonsHideTranslation and
     * topButtonsAnimators, and offsets add up from index 0.
     */
    private val topButtons: List<View> get() = run {
        listOf(
            binding.cardMapSearch,
            binding.chipMainMapOfferType,
            binding.cardMapToggleStyle,
            binding.btnMapFeedback,
            binding.btnMapCurrentLocation,
            binding.mapCompass,
        )
    }
    /**
     * A value of 0f means "not yet measured" to calculateMapButtonsTopTranslation. There are six
     * entries, one per button.
     */
    private val topButtonsHideTranslation by lazy {
        FloatArray(topButtons.size) { 0f }
    }
    /**
     * Kept as a Lazy object so onDestroy can call isInitialized() without running the initializer,
     * which reads topButtons and so the binding.
     */
    private val topButtonsAnimatorsLazy = lazy {
        arrayOfNulls<ViewPropertyAnimator?>(topButtons.size)
    }
    private val topButtonsAnimators by topButtonsAnimatorsLazy

    /**
     * Set to true in restoreMapObjectCamera just before the view model moves the camera.
     * centerForPullUpListener reads it.
     */
    internal var isCameraInternalChanging = false
    internal var _loadingIntoFailureJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapSearchNavigatorHolder.setNavigator(mapSearchNavigator)
        mapRealtyFormNavigatorHolder.setNavigator(mapRealtyFormNavigator)
        mapApartmentsNavigatorHolder.setNavigator(mapPullUpNavigator)
    }

    /**
     * Order matters. The style icon is set before its toggle listener is attached. setupMap passes
     * the MapView to the view model before any observer starts. The toggle click reads the style
     * image again after toggleMapStyle, so the icon matches the new style.
     */
    override fun setupViews() {
        setupInsets()
        setupStyleToggle()
        setupCurrentUserLocation()
        setupMap()
        setupMapSearch()
        binding.btnMapFeedback.setOnClickListener {
            viewModel.openFeedback()
        }
        setupOfferType()

        binding.failureMap.btnFailureTryAgain.setOnClickListener {
            viewModel.retryInitializingMap()
        }
        binding.ivMapToggleStyle.setOnClickListener {
            val mapView = binding.mapView
            viewModel.toggleMapStyle(mapView)
            binding.ivMapToggleStyle.setImageResource(viewModel.getMapStyleImg())
        }
        observeCityName()
        observeFilterAppliedCount()
    }

    /**
     * Only the top padding follows the system bars inset given to the callback. Other sides keep
     * their layout padding.
     */
    private fun setupInsets() {
        binding.run {
            Insettie.getInsetSize(root, Insettie.systemBars) { insets ->
                root.updatePadding(top = insets.top)
            }
        }
    }

    private fun setupStyleToggle() {
        binding.ivMapToggleStyle.setImageResource(viewModel.getMapStyleImg())
    }

    /**
     * The analytics event is sent on every tap, right after launch returns, so it does not depend
     * on the permission result.
     */
    private fun setupCurrentUserLocation() {
        binding.btnMapCurrentLocation.setOnClickListener {
            requestLocationPermissions.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            )
            viewModel.sendCurrentLocationTapAnalytics()
        }
    }

    /**
     * The center listener is attached before initializeMapView hands the MapView to the view
     * model. The click listener returns true, which marks the click as handled for Mapbox. The
     * bounds clamp the camera to a pitch of at most 60 degrees and zoom levels 2 to 19. The
     * observers start last, after the map is configured.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupMap() {
        val mapView = binding.mapView

        mapView.scalebar.enabled = false
        mapView.attribution.enabled = false
        mapView.logo.position = Gravity.START or Gravity.BOTTOM
        setupCustomCompass()

        mapView.camera.addCameraCenterChangeListener(centerForPullUpListener)

        viewModel.initializeMapView(mapView)

        val mapboxMap = mapView.mapboxMap
        subscribeToMapEvents()

        // The clicked geographic point is turned back into a screen pixel before it is converted,
        // so the view model receives a screen position.
        mapboxMap.addOnMapClickListener {
            viewModel.handleOnMapClicked(mapboxMap.pixelForCoordinate(it).toMapPoint(), binding.mapView)
            true
        }

        // Only the end of a shove is reported, with the pitch at that moment, so each pitch
        // gesture sends one analytics event.
        mapboxMap.addOnShoveListener(
            object : OnShoveListener {
                override fun onShoveBegin(detector: ShoveGestureDetector) {
                }

                override fun onShove(detector: ShoveGestureDetector) {
                }

                override fun onShoveEnd(detector: ShoveGestureDetector) {
                    viewModel.sendMapPitchAnalyticsEvent(mapboxMap.cameraState.pitch)
                }
            }
        )

        val mapCameraBoundsConfig = CameraBoundsOptions.Builder()
            .maxPitch(60.0)
            .minZoom(2.0)
            .maxZoom(19.0)
            .build()
        mapboxMap.setBounds(mapCameraBoundsConfig)

        observeMapStyleUrl()
        observeMapLoadingState()
        observeMapCameraChanges()
    }

    /**
     * The built-in Mapbox compass is replaced by a custom view. Its icon turns by 360 minus the
     * bearing: a bearing of 90 gives a rotation of 270. It is hidden only when the bearing is
     * exactly 0.0. A click flies to bearing 0 and keeps the rest of the camera state, and the
     * listener hides the compass once the bearing reaches 0.0.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupCustomCompass() {
        binding.apply {
            binding.mapView.compass.enabled = false
            ivMapCompass.setImageResource(R.drawable.mapbox_compass_icon)
            mapCompass.setOnClickListener {
                val map = binding.mapView.mapboxMap
                map.flyTo(
                    cameraOptions(map.cameraState) {
                        bearing(0.0)
                    },
                )
            }

            mapView.camera.addCameraBearingChangeListener {
                mapCompass.visibility = if (it == 0.0) View.GONE else View.VISIBLE
                ivMapCompass.rotation = (360f - it).toFloat()
            }
        }
    }

    /**
     * Each MODEL resource request calls show first. Because show returns early while a job exists,
     * several concurrent model requests share one layer. Any model request that is cancelled or
     * answered removes that layer, even if other model requests are still pending.
     */
    private fun subscribeToMapEvents(): Cancelable =
        binding.mapView.mapboxMap.subscribeResourceRequest { resourceRequest ->
            if (resourceRequest.request.resource == RequestResourceType.MODEL) {
                showBuilding3dModelAnimatedLayer()

                // The layer is shown first, then taken down at once if the request was cancelled
                // or has finished with a response.
                // A cancelled request still passes through show, so the guard and the job reset
                // stay consistent.
                if (resourceRequest.cancelled || resourceRequest.response != null) {
                    removeBuilding3dModelAnimatedLayer()
                }
            }
        }

    /**
     * The job is cancelled before the layer is removed, so the blink loop does not keep
     * recolouring a layer that is gone. Both steps use the same layer id constant.
     */
    private fun removeBuilding3dModelAnimatedLayer() {
        building3dModelLoadingJob?.cancel()
        building3dModelLoadingJob = null
        binding.mapView.mapboxMap.removeStyleLayer(BUILDING_3D_LOADING_LAYER_ID)
    }

    /**
     * Nothing is added when selectedProjectId is null, and the job stays null, so the next model
     * request tries again. The layer draws from the same tile source as HOUSE_PROJECT_3D and is
     * placed above it. Its filter keeps only features whose houseProject equals the selected id.
     * Extrusion height comes from each feature's height property.
     */
    private fun showBuilding3dModelAnimatedLayer() {
        if (building3dModelLoadingJob != null) {
            logWarn("already added building 3d model loading layer")
            return
        }

        viewModel.selectedProjectId?.toLong()?.let { projectId ->
            val layerIdentifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D
            building3dModelLoadingJob = lifecycleScope.tryLaunchOrIgnore {
                val loadingLayer = FillExtrusionLayer(
                    BUILDING_3D_LOADING_LAYER_ID,
                    JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE.value
                ).apply {
                    layerIdentifier.sourceIdentifier?.value?.let { sourceLayer(it) }
                    fillExtrusionRoundedRoof(true)
                    fillExtrusionEdgeRadius(0.6)
                    fillExtrusionAmbientOcclusionIntensity(0.2)
                    fillExtrusionAmbientOcclusionRadius(0.0)
                    fillExtrusionFloodLightWallRadius(0.1)
                    fillExtrusionFloodLightGroundRadius(0.0)
                    fillExtrusionHeight(Expression.get(literal("height")))
                    fillExtrusionOpacity(0.0)
                    fillExtrusionColor(Expression.color(requireContext().color(R.color.map_house_fill_active)))
                    // The 900 ms colour transition is longer than the 700 ms blink interval, so
                    // each colour change is still fading when the next one starts.
                    fillExtrusionColorTransition(
                        StyleTransition.Builder()
                            .duration(900)
                            .build()
                    )
                    fillExtrusionOpacityTransition(
                        StyleTransition.Builder()
                            .duration(1_000)
                            .build()
                    )
                    filter(
                        Expression.eq {
                            get { literal("houseProject") }
                            literal(projectId)
                        }
                    )
                }

                // Layer changes are made on the main thread. lifecycleScope here belongs to the
                // fragment, not to its view.
                withContext(Dispatchers.Main) {
                    binding.mapView.mapboxMap.addLayerAbove(loadingLayer, layerIdentifier.value)
                }

                var isActiveColor = true

                // Blink between the active and visited colors while the model is loading
                while (true) {
                    // delay is also where cancellation takes effect. The loop has no exit of its
                    // own and ends only when the job is cancelled. For example, the colour turns
                    // to visited at 700 ms, back to active at 1400 ms, and so on.
                    delay(700)
                    val nextColor = if (isActiveColor) {
                        isActiveColor = false
                        requireContext().color(R.color.map_house_fill_visited)
                    } else {
                        isActiveColor = true
                        requireContext().color(R.color.map_house_fill_active)
                    }

                    withContext(Dispatchers.Main) {
                        binding.mapView.mapboxMap
                            .getLayerAs<FillExtrusionLayer>(BUILDING_3D_LOADING_LAYER_ID)
                            ?.fillExtrusionColor(nextColor)
                    }
                }
            }
        }
    }

    /**
     * Turns on the pulsing location puck. The listener re-centers the camera on every indicator
     * position update, so the camera follows the user's location while the component is enabled.
     */
    private fun activateLocationComponent() {
        val mapView = binding.mapView
        val locationComponentPlugin = mapView.location
        val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener { point ->
            mapView.mapboxMap.setCamera(CameraOptions.Builder().center(point).build())
        }

        locationComponentPlugin.updateSettings {
            this.enabled = true
            this.pulsingEnabled = true
        }
        locationComponentPlugin.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
    }

    private fun setupMapSearch() {
        binding.apply {
            btnMapFilter.setOnClickListener {
                viewModel.openFilterScreen()
            }
            tvMapSearch.setOnClickListener {
                viewModel.openSearchScreen()
            }
        }
    }

    /**
     * When the offer type is not visible, the chip group is hidden, and neither a listener nor the
     * offer-type observer is set up. Checked ids other than Sell and Rent, such as no selection,
     * are ignored.
     */
    private fun setupOfferType() {
        val chipMainMapOfferType = binding.chipMainMapOfferType
        if (!viewModel.isOfferTypeVisible()) {
            chipMainMapOfferType.gone()
            return
        }
        chipMainMapOfferType.setOnCheckedStateChangeListener { _, _ ->
            when (chipMainMapOfferType.checkedChipId) {
                R.id.chipMainMapOfferSell -> {
                    viewModel.handleOfferTypeChecked(ObjectOfferType.SALE)
                }
                R.id.chipMainMapOfferRent -> {
                    viewModel.handleOfferTypeChecked(ObjectOfferType.RENT)
                }
            }
        }
        observeSelectedOfferType()
    }

    fun performDeepLinkMapNavigation(cameraAction: DeepLinkNavigation.Map.CameraAction) {
        viewModel.handleDeepLinkAction(cameraAction)
    }

    fun handleBuildingSearchResult(result: BuildingSearchResult) {
        viewModel.handleMapSearchResultClick(result)
    }

    /**
     * The view model receives an empty callback, so nothing further happens here after the publish
     * is handled.
     */
    fun handleRealtyFormPublished(realtyId: Int, buildingId: Int?, coordinates: LngLatDefinable?) {
        viewModel.handleUserRealtyPublished(realtyId, buildingId, coordinates) {}
    }

    /**
     * The flag must be set before the move, so the center listener sees it during the move.
     */
    fun restoreMapObjectCamera() {
        isCameraInternalChanging = true
        viewModel.moveMapCameraToSelectedMapObject()
    }

    /**
     * The view model is told about the close first, then the top buttons slide back.
     */
    fun handleMapPullUpClosed() {
        viewModel.handleMapPullUpClosed()
        showMapButtonsTop()
    }

    fun handleMapPullUpOpened() {
        hideMapButtonsTop()
    }

    /**
     * Offsets are computed, then any running animations are cancelled, then each button not
     * already at its target slides there after 200 ms. The duration is half the absolute offset in
     * milliseconds: an offset of -120 px gives 60 ms, so buttons that move further take longer.
     */
    private fun hideMapButtonsTop() {
        binding.apply {
            // already hidden
            if (topButtons.all { it.translationY != 0f }) return
            calculateMapButtonsTopTranslation(topButtons)
            topButtonsAnimators.forEach { it?.cancel() }
            topButtons.forEachIndexed { index, view ->
                if (view.translationY != topButtonsHideTranslation[index]) {
                    val duration = (topButtonsHideTranslation[index].withSign(1).toLong()) / 2
                    topButtonsAnimators[index] = view
                        .animate()
                        .translationY(topButtonsHideTranslation[index])
                        .setDuration(duration)
                        .setStartDelay(200)
                        .also {
                            it.start()
                        }
                }
            }
        }
    }

    /**
     * The duration uses the mirrored index and a quarter of that offset, so the first button gets
     * the longest time. With six buttons 40 px high, the offsets are -40 to -240. Button 0 then
     * takes 240/4 = 60 ms and button 5 takes 40/4 = 10 ms, with no start delay.
     */
    private fun showMapButtonsTop() {
        binding.apply {
            // already visible
            if (topButtons.all { it.translationY == 0f }) return
            calculateMapButtonsTopTranslation(topButtons)
            topButtonsAnimators.forEach { it?.cancel() }
            topButtons.forEachIndexed { index, view ->
                if (view.translationY != 0f) {
                    val duration =
                        (topButtonsHideTranslation[topButtonsHideTranslation.lastIndex - index].withSign(1).toLong()) / 4
                    topButtonsAnimators[index] = view
                        .animate()
                        .translationY(0f)
                        .setStartDelay(0)
                        .setDuration(duration)
                        .also {
                            it.start()
                        }
                }
            }
        }
    }

    /**
     * Recomputes every offset whenever any entry is still 0f. Each offset is the previous one
     * minus this button's heightWithBounds. Heights of 40, 32 and 48 give -40, -72 and -120, so
     * every button moves up by its own height plus those of the buttons before it. If the first
     * button measures 0, its entry stays 0f, and the offsets are computed again on the next call.
     */
    private fun calculateMapButtonsTopTranslation(views: List<View>) {
        binding.apply {
            if (topButtonsHideTranslation.any { it == 0f }) {
                views.forEachIndexed { index, view ->
                    if (index == 0) {
                        topButtonsHideTranslation[index] = -view.heightWithBounds.toFloat()
                    } else {
                        topButtonsHideTranslation[index] =
                            topButtonsHideTranslation[index - 1] - view.heightWithBounds.toFloat()
                    }
                }
            }
        }
    }

    /**
     * Each observer runs in the view lifecycle scope with launchWhenResumed. Its block is
     * suspended while the view is below RESUMED and is cancelled when the view is destroyed.
     */
    private fun observeCityName() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        observeCityName(viewModel.cityName)
    }

    private fun observeMapCameraChanges() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        observeMapCameraChanges(viewModel.mapCameraChanges)
    }

    private fun observeFilterAppliedCount() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        observeFilterAppliedCount(viewModel.filterAppliedCount)
    }

    /**
     * The loading-state, style-URL and offer-type observers each receive this fragment as well as
     * their flow.
     */
    private fun observeMapLoadingState() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        MapLoadingStateObserver(viewModel.mapLoadingState, this@MapFragment).observe()
    }

    private fun observeMapStyleUrl() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        MapStyleUrlObserver(viewModel.mapStyleUrl, this@MapFragment).observe()
    }

    private fun observeSelectedOfferType() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        OfferTypeObserver(viewModel.selectedOfferType, this@MapFragment).observe()
    }

    override fun sendScreenViewEvent() {
        viewModel.sendViewEvent()
    }

    /**
     * The camera is saved on every stop, while the binding is still valid.
     */
    override fun onStop() {
        super.onStop()
        viewModel.saveMapCamera(binding.mapView.mapboxMap)
    }

    /**
     * Navigators are removed only here, so they stay attached for the fragment's whole life,
     * across view recreation. Animators are cancelled and cleared only if the array already
     * exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapSearchNavigatorHolder.removeNavigator()
        mapRealtyFormNavigatorHolder.removeNavigator()
        mapApartmentsNavigatorHolder.removeNavigator()
        if (topButtonsAnimatorsLazy.isInitialized()) topButtonsAnimators.forEachIndexed { index, viewPropertyAnimator ->
            viewPropertyAnimator?.cancel()
            topButtonsAnimators[index] = null
        }
    }

    companion object {
        /**
         * This id is shared by the add, recolour and remove steps for the loading layer.
         */
        private const val BUILDING_3D_LOADING_LAYER_ID = "@project-house-3d-loading"
    }
}
