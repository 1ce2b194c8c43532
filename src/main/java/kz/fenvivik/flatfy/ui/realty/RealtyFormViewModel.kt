/*
 * Adapts a multi-step listing form to Android views: each field, option list and status flow comes
 * from a shared form model, and most of the public surface re-exports those flows or forwards view
 * input to its setters. Text handlers turn a null CharSequence into an empty string before
 * forwarding, chip groups are built from option lists and report back by option index, and
 * navigation goes through routers whose result listeners feed picked cities and addresses into the
 * model. Photo lists pass through flags for dragging and uploading, and the map is wired both ways
 * through collectors and a move listener that share one flag. Listeners and the shared model are
 * released in onCleared.
 */
package kz.fenvivik.flatfy.ui.realty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.ResultListenerHandler
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textfield.TextInputEditText
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MbxAndroidStyle
import com.jalvomex.sdk.modules.common.SharedViewModelFactory
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.RealtyFormSharedViewModel
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormDescriptionInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.debug.DebugService
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.InputTitledView
import kz.fenvivik.flatfy.ui.common.extensions.addChip
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.selectTextOnFocus
import kz.fenvivik.flatfy.ui.common.extensions.setPhoneDigitsInput
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackType
import kz.fenvivik.flatfy.ui.main.MainMenuCommand
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.getMapResources
import kz.fenvivik.flatfy.ui.main.map.navigation.realty.MapRealtyFormRouter
import kz.fenvivik.flatfy.ui.realty.add.RealtyImageWithProgress

@HiltViewModel
class RealtyFormViewModel @Inject constructor(
    internal val mainRouter: MainRouter,
    private val mapRealtyFormRouter: MapRealtyFormRouter,
    private val userRepository: UserRepository,
    private val geoRepository: GeoRepository,
    private val debugService: DebugService,
    realtyFormAnalytics: RealtyFormAnalytics,
    sharedViewModelFactory: SharedViewModelFactory,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Null when no realty id was put into the saved state under REALTY_ID_KEY; it is passed
     * unchanged to initializeForm below.
     */
    private val _realtyId: Int? = savedStateHandle[REALTY_ID_KEY]

    /**
     * Falls back to the navigation bar tag when the opener passed no source under
     * REALTY_FORM_SOURCE.
     */
    private val realtyFormOpenSource: Analytics.SourceTag = savedStateHandle[REALTY_FORM_SOURCE] ?: Analytics.SourceTag.NAVIGATION_BAR

    /**
     * Replay of one lets a collector that subscribes late still get the last visibility that was
     * set.
     */
    private val _isDropDownVisible: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    val isDropDownVisible: SharedFlow<Boolean> = _isDropDownVisible.asSharedFlow()

    /**
     * The shared model is created here, so every property below that reads realtyFormShared relies
     * on it being built before them.
     */
    internal val realtyFormShared: RealtyFormSharedViewModel = sharedViewModelFactory.createRealtyFormViewModel(realtyFormAnalytics = realtyFormAnalytics)
    /**
     * Precondition: the geo repository must already hold a country when this ViewModel is built,
     * otherwise construction throws IllegalStateException.
     */
    private val country: Country = geoRepository.country.value
        ?: error("Country is null")

    val user: StateFlow<User?> = userRepository.user

    /**
     * Form initialization starts once, at construction, with the saved realty id and open source;
     * callers observe its loading state through this flow.
     */
    val formInitializeState: Flow<DataLoadingState<Unit>> = realtyFormShared.initializeForm(
        realtyId = _realtyId,
        source = realtyFormOpenSource
    )

    val publishState: Flow<DataLoadingState<Unit>> = realtyFormShared.formPublishingState
    val formProgress: StateFlow<DataLoadingState<Int>> = realtyFormShared.formProgress
    val formStepsError: StateFlow<List<RealtyFormStep>> = realtyFormShared.formFailedSteps

    private val offerTypeState: StateFlow<InputFieldState<Int?>> = realtyFormShared.offerTypeField
    /**
     * Evaluated once, at construction. A null offer input counts as option 0, so later offer type
     * changes do not update this flag.
     */
    val isObjectOfferTypeSale: Boolean = run {
        val offerType = realtyFormShared.offerTypeOptions.getOrNull(offerTypeState.value.input ?: 0)
        offerType == ObjectOfferType.SALE
    }

    private val realtyTypeState: StateFlow<InputFieldState<Int?>> = realtyFormShared.objectTypeField
    /**
     * A null type input is treated as option 0, and an index outside the options gives null.
     */
    val selectedRealtyType = realtyTypeState.map { state ->
        realtyFormShared.objectTypeOptions.getOrNull(state.input ?: 0)
    }

    val cityState: StateFlow<InputFieldState<String?>> = realtyFormShared.cityField
    val addressState: StateFlow<InputFieldState<RealtyFormAddressInput?>> = realtyFormShared.addressField

    val landAreaState: StateFlow<InputFieldState<String?>> = realtyFormShared.landAreaField

    val yearOfBuildingState: StateFlow<InputFieldState<String?>> = realtyFormShared.constructionYearField
    val floorNumberState: StateFlow<InputFieldState<String?>> = realtyFormShared.floorNumberField
    val floorCountState: StateFlow<InputFieldState<String?>> = realtyFormShared.floorCountField

    private val roomChipOptions: List<Int?> = realtyFormShared.roomCountOptions
    val roomOptionsState: StateFlow<InputFieldState<Int?>> = realtyFormShared.roomCountField
    internal val propertyTypeState: StateFlow<InputFieldState<Int?>> = realtyFormShared.propertyTypeField
    /**
     * Re-emits when the room or property type selection changes. It yields the chosen room count,
     * except that it yields the property type when no room count is chosen or when one room is
     * paired with STUDIO. For example, rooms 3 gives 3, rooms 1 with STUDIO gives STUDIO, and no
     * rooms with HOUSE gives HOUSE.
     */
    val unitTypeCustom = combine(roomOptionsState, propertyTypeState) { stateRoomOption, statePropertyType ->
        val roomOption = stateRoomOption.input?.let { index ->
            roomChipOptions.getOrNull(index = index)
        }
        // The same index is read from the flat or the house list, depending on the object type at
        // the moment of emission. An index outside that list falls back to FLAT or HOUSE.
        val unitType = statePropertyType.input?.let { index ->
            if (isRealtyTypeApartment())
                // The object type is read here rather than combined, so changing only the object
                // type does not by itself re-emit this flow.
                realtyFormShared.flatPropertyTypeOptions.getOrNull(index = index) ?: PropertyType.FLAT
            else
                realtyFormShared.housePropertyTypeOptions.getOrNull(index = index) ?: PropertyType.HOUSE
        }
        if (roomOption == null || (roomOption == 1 && unitType == PropertyType.STUDIO)) {
            unitType
        } else {
            roomOption
        }
    }
    private val bedroomChipOptions: List<Int?> = realtyFormShared.bedroomCountOptions
    val bedroomOptionsState: StateFlow<InputFieldState<Int?>> = realtyFormShared.bedroomCountField
    private val wcChipOptions: List<Int?> = realtyFormShared.bathroomCountOptions
    private val wcOptionsState: StateFlow<InputFieldState<Int?>> = realtyFormShared.bathroomCountField

    val areaState: StateFlow<InputFieldState<String?>> = realtyFormShared.totalAreaField
    val livingAreaState: StateFlow<InputFieldState<String?>> = realtyFormShared.livingAreaField
    val kitchenAreaState: StateFlow<InputFieldState<String?>> = realtyFormShared.kitchenAreaField
    val ceilHeightState: StateFlow<InputFieldState<String?>> = realtyFormShared.ceilingHeightField

    private val localeOptions: List<Locale> = realtyFormShared.localeOptions
    val descriptionFieldState: StateFlow<InputFieldState<RealtyFormDescriptionInput?>> = realtyFormShared.descriptionField

    private val isImgDragging: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Set while new photos are being added; imagesAdded holds back emissions until
     * handlePhotosWasLoaded clears it.
     */
    internal val isPhotosInUploadingProcess: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Photos are only emitted while the user is neither dragging them nor uploading new ones. The
    // end of a drag does not emit the same photos again: the list already holds the dropped order,
    // which they would undo until the reorder is synced.
    val imagesAdded: Flow<List<RealtyImageWithProgress>> = FormImagesWithProgressFlow(realtyFormShared.synchronizedPhotos.filterNotNull())
        .combine(isImgDragging) { images, isDragging -> images to isDragging }
        .filter { (_, isDragging) -> !isDragging }
        .map { (images, _) -> images }
        .distinctUntilChanged()
        .combine(isPhotosInUploadingProcess) { images, isUploading -> images to isUploading }
        .filter { (_, isUploading) -> !isUploading }
        .map { (images, _) -> images }
        .onEach {
            // Each photo list that gets through clears the pending list. The lambda only runs once
            // collection starts, after construction has set _imagesPendingToUpload.
            _imagesPendingToUpload.value = emptyList()
        }

    /**
     * Holds photos still being added, shown alongside the synced list; it is emptied whenever
     * imagesAdded emits.
     */
    internal val _imagesPendingToUpload: MutableStateFlow<List<RealtyImageWithProgress>> = MutableStateFlow(emptyList())
    val imagesPendingChanges: StateFlow<List<RealtyImageWithProgress>> = _imagesPendingToUpload.asStateFlow()

    val photosError: StateFlow<RealtyFormFieldErrorId?> = realtyFormShared.photosError
    val youtubeLinkState: StateFlow<InputFieldState<String?>> = realtyFormShared.videoLinkField

    val isCurrencyChangeAvailable: Boolean = realtyFormShared.isCurrencyChangeAvailable
    /**
     * Lazy, so the starting currency is read from the shared model on first access instead of at
     * construction.
     */
    private val _currencyForPrice: MutableStateFlow<Currency> by lazy { MutableStateFlow(realtyFormShared.currency) }
    val currencyForPrice: StateFlow<Currency> by lazy { _currencyForPrice.asStateFlow() }

    /**
     * Precondition: availableCurrencies must have at least two entries, or these two lines throw
     * IndexOutOfBoundsException.
     */
    val primaryCurrency: Currency = realtyFormShared.availableCurrencies[0]
    val secondaryCurrency: Currency = realtyFormShared.availableCurrencies[1]

    val priceState: StateFlow<InputFieldState<Long?>> = realtyFormShared.priceField

    /**
     * Turns each price state into a preview in the other currency; a null price gives an empty
     * string.
     */
    val priceToPreview: Flow<String> = realtyFormShared.priceField.filterNotNull().map { state ->
        state.input?.let { price -> convertToAlternative(price) } ?: ""
    }

    val sellerNameState: StateFlow<InputFieldState<String?>> = realtyFormShared.sellerNameField
    val otpFieldState: StateFlow<InputFieldState<String?>> = realtyFormShared.phoneOtpField
    val otpFieldVisibleState: StateFlow<Boolean> = realtyFormShared.isPhoneOtpFieldVisible
    val phoneFieldVisibleState: StateFlow<Boolean> = realtyFormShared.isPhoneFieldVisible
    val phoneState: StateFlow<InputFieldState<String?>> = realtyFormShared.phoneField
    /**
     * The country code becomes the phone input hint, and the primary and wildcard masks drive the
     * masked input listener in setupPhoneInput.
     */
    private val countryCode = country.configuration.phoneNumberConfiguration.countryCode
    private val primaryMask = country.configuration.phoneNumberConfiguration.primaryInputMask
    private val affineMasks = country.configuration.phoneNumberConfiguration.wildcardInputMasks
    val phonesListState: StateFlow<List<RealtyFormPhone>> = realtyFormShared.phones

    val confirmButtonState: StateFlow<RealtyFormConfirmButtonState> = realtyFormShared.confirmButtonState

    fun getRealtyForm(): RealtyForm? {
        return realtyFormShared.form
    }

    /**
     * Returns false when the value could not be buffered without suspending, for example while a
     * collector is still behind on the single replay slot.
     */
    fun setDropDownVisible(isVisible: Boolean): Boolean {
        return _isDropDownVisible.tryEmit(isVisible)
    }

    /**
     * Layouts are listed in form step order. The offer type step comes first and only when that
     * field is available, so the list holds eight layouts or seven.
     */
    fun getListOfAsyncInflatedLayouts(): List<Int> {
        return buildList {
            if (realtyFormShared.isOfferTypeFieldAvailable)
                add(R.layout.realty_add_step0)
            add(R.layout.realty_add_step1)
            add(R.layout.realty_add_step2)
            add(R.layout.realty_add_step3)
            add(R.layout.realty_add_step4)
            add(R.layout.realty_add_step5)
            add(R.layout.realty_add_step6)
            add(R.layout.realty_add_step_publish)
        }
    }

    /**
     * Returning when the index is already selected avoids resetting the same option in the shared
     * model.
     */
    fun handleOfferTypeChange(offerType: ObjectOfferType) {
        val index = realtyFormShared.offerTypeOptions.indexOf(offerType)
        if (offerTypeState.value.input == index) return

        realtyFormShared.setOfferTypeOption(optionPosition = index)
    }

    /**
     * A null type input counts as option 0, the same default selectedRealtyType uses.
     */
    fun isRealtyTypeApartment(): Boolean {
        return realtyFormShared.objectTypeOptions.getOrNull(realtyTypeState.value.input ?: 0) == ObjectType.FLAT
    }

    /**
     * Like handleOfferTypeChange, it maps the enum to its option index and skips the call when
     * that index is already selected.
     */
    fun handleObjectTypeChange(objectType: ObjectType) {
        val objectTypeOption = realtyFormShared.objectTypeOptions.indexOf(objectType)
        if (realtyTypeState.value.input == objectTypeOption) return

        realtyFormShared.setObjectTypeOption(optionPosition = objectTypeOption)
    }

    fun clearAddress() {
        realtyFormShared.setAddress(null)
    }

    /**
     * Kept so onCleared can dispose the result listeners that were last registered.
     */
    private var cityResultListenerHandler: ResultListenerHandler? = null
    private var searchResultListenerHandler: ResultListenerHandler? = null
    /**
     * The rotation job and the photo it belongs to, used by imageRotate to debounce repeated
     * rotations of one photo.
     */
    private var rotateJob: Job? = null
    private var rotateImageId: Int? = null
    /**
     * Kept so a later setupMap call can cancel the collectors bound to the previous MapView.
     */
    private var mapCameraTaskJob: Job? = null
    private var mapCameraResultJob: Job? = null

    /**
     * Hides the attribution, logo, compass and scale bar, then loads the map style resolved for
     * the build environment, country and debug flag. The shared model gets the style and map
     * resources only in the load callback, after the style is ready.
     */
    fun setupMap(mapView: MapView) {
        mapView.attribution.enabled = false
        mapView.logo.enabled = false
        mapView.compass.enabled = false
        mapView.scalebar.enabled = false
        val style = JalvomexMapStyleURLResolver.resolve(
            BuildConfig.PRODUCT_ENV,
            this.country,
            MapStyleType.NORMAL,
            debugService.useDevStreetsMapStyle,
        )

        mapView.getMapboxMap().loadStyle(style) { style ->
            realtyFormShared.initializeMap(MbxAndroidStyle(style), mapView.getMapResources())
        }

        // Shared with the move listener so it can tell task-driven camera moves from user gestures
        val isCameraChangedFromTask = Ref.BooleanRef()
        // Camera moves requested by the shared model animate over 500 ms.
        val options = MapAnimationOptions.Builder()
            .duration(500)
            .build()

        // Cancelling before relaunching keeps a single camera collector even when the map is set
        // up again on a new view.
        mapCameraTaskJob?.cancel()
        mapCameraTaskJob = viewModelScope.launch {
            realtyFormShared.mapCameraChanges
                .collect(MapCameraTaskCollector(mapView, options, isCameraChangedFromTask))
        }

        mapCameraResultJob?.cancel()
        mapCameraResultJob = viewModelScope.launch {
            realtyFormShared.mapCameraChangeResult
                .collect(MapCameraChangeCollector(mapView))
        }

        // This listener gets the same flag as the task collector, so it can tell gestures apart
        // from programmatic moves.
        mapView.gestures.addOnMoveListener(
            MapMoveListener(isCameraChangedFromTask, this@RealtyFormViewModel, mapView)
        )
    }

    /**
     * Navigation runs first, then a listener is registered under the city screen key. Only a
     * GeoObject result sets the city, and other result types are ignored.
     */
    fun openCitySelect() {
        mainRouter.runCommands(Forward(Screens.Geo.city()))
        cityResultListenerHandler = mainRouter.setResultListener(Screens.Geo.city().screenKey) { result ->
            if (result is GeoObject)
                realtyFormShared.setCity(city = result)
        }
    }

    /**
     * The search screen opens prefilled with the current address text or building name, or with an
     * empty query when no address is set.
     */
    fun openSearchAddress() {
        val addressInput = addressState.value.input
        val query = when (addressInput) {
            is RealtyFormAddressInput.Address -> addressInput.address
            is RealtyFormAddressInput.Building -> addressInput.buildingName
            else -> ""
        }
        mainRouter.runCommands(Forward(Screens.Realty.search(existQuery = query)))
        // The key is built from the same query used to open the screen, so the listener matches
        // the screen that was pushed. Only autocomplete results are applied.
        searchResultListenerHandler = mainRouter.setResultListener(Screens.Realty.search(existQuery = query).screenKey) { result ->
            if (result is GeocodingAutocompleteResult)
                realtyFormShared.setAddress(result)
        }
    }

    fun setupLandAreaUnitChips(chipGroup: ChipGroup) {
        realtyFormShared.landAreaUnitOptions.forEach { option ->
            chipGroup.addChip(
                chipSettings = LandAreaUnitChipBinder(option, this)
            )
        }
    }

    /**
     * The current land area unit is sent along with every text change, so the value and its unit
     * stay paired.
     */
    fun handleLandAreaInput(input: CharSequence?) {
        realtyFormShared.setLandArea(input?.toString() ?: "", realtyFormShared.landAreaUnit)
    }

    fun setupParkingChips(chipGroup: ChipGroup) {
        realtyFormShared.parkingOptions.forEachIndexed { index, parking ->
            chipGroup.addChip(
                chipSettings = ParkingChipBinder(index, this@RealtyFormViewModel, parking)
            )
        }
    }

    /**
     * Unchecking a chip clears the parking choice to null instead of leaving the last index
     * selected.
     */
    internal fun handleParkingCheck(optionIndex: Int, isChecked: Boolean) {
        if (isChecked) {
            realtyFormShared.setParkingOption(optionPosition = optionIndex)
        } else {
            realtyFormShared.setParkingOption(null)
        }
    }

    fun handleYearInput(input: CharSequence?) {
        realtyFormShared.setConstructionYear(input?.toString() ?: "")
    }

    fun handleFloorNumberInput(input: CharSequence?) {
        realtyFormShared.setFloorNumber(floorNumberInput = input?.toString() ?: "")
    }

    fun handleFloorCountInput(input: CharSequence?) {
        realtyFormShared.setFloorCount(floorCountInput = input?.toString() ?: "")
    }

    /**
     * The last room option is the free-entry chip, so its value comes from the text input through
     * changeLastRoomCountOption rather than from chip checks.
     */
    fun setupRoomCountChips(chipGroup: ChipGroup, chipInput: TextInputEditText) {
        setupOptionsChipsWithInput(
            chipGroup = chipGroup,
            chipInput = chipInput,
            options = roomChipOptions,
            optionState = roomOptionsState,
            doOnTextDoneEdit = {
                realtyFormShared.changeLastRoomCountOption(value = it)
            },
            doOnChipChecked = { optionIndex, isChecked ->
                handleRoomOptionCheck(optionIndex, isChecked)
            }
        )
    }

    /**
     * The free-entry chip is skipped here because its text input sets its value. Unchecking
     * another chip sends nothing.
     */
    private fun handleRoomOptionCheck(optionIndex: Int, isChecked: Boolean) {
        if (optionIndex == roomChipOptions.lastIndex) return

        if (isChecked) {
            realtyFormShared.setRoomCountOption(optionPosition = optionIndex)
        }
    }

    /**
     * Clears the group first, so switching between flat and house rebuilds the chips instead of
     * adding to them. Any other object type leaves the group empty.
     */
    fun setupPropertyTypeChips(chipGroup: ChipGroup, objectType: ObjectType) {
        chipGroup.removeAllViews()
        when (objectType) {
            ObjectType.FLAT -> {
                realtyFormShared.flatPropertyTypeOptions.forEachIndexed { index, parking ->
                    chipGroup.addChip(
                        chipSettings = PropertyTypeChipBinder(index, this@RealtyFormViewModel, parking)
                    )
                }
            }

            ObjectType.HOUSE -> {
                realtyFormShared.housePropertyTypeOptions.forEachIndexed { index, parking ->
                    chipGroup.addChip(
                        chipSettings = PropertyTypeChipBinder(index, this@RealtyFormViewModel, parking)
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * The index refers to whichever property type list the chips were built from, and unchecking
     * clears the choice.
     */
    internal fun handlePropertyTypeCheck(optionIndex: Int, isChecked: Boolean) {
        if (isChecked) {
            realtyFormShared.setPropertyTypeOption(optionPosition = optionIndex)
        } else {
            realtyFormShared.setPropertyTypeOption(null)
        }
    }

    fun setupBedroomCountChips(chipGroup: ChipGroup, chipInput: TextInputEditText) {
        setupOptionsChipsWithInput(
            chipGroup = chipGroup,
            chipInput = chipInput,
            options = bedroomChipOptions,
            optionState = bedroomOptionsState,
            doOnTextDoneEdit = {
                realtyFormShared.changeLastBedroomCountOption(value = it)
            },
            doOnChipChecked = { optionIndex, isChecked ->
                handleBedroomOptionCheck(optionIndex, isChecked)
            }
        )
    }

    /**
     * The free-entry bedroom chip is ignored here, and unchecking another chip sends nothing.
     */
    private fun handleBedroomOptionCheck(optionIndex: Int, isChecked: Boolean) {
        if (optionIndex == bedroomChipOptions.lastIndex) return

        if (isChecked) {
            realtyFormShared.setBedroomCountOption(optionPosition = optionIndex)
        }
    }

    fun setupWCCountChips(chipGroup: ChipGroup, chipInput: TextInputEditText) {
        setupOptionsChipsWithInput(
            chipGroup = chipGroup,
            chipInput = chipInput,
            options = wcChipOptions,
            optionState = wcOptionsState,
            doOnTextDoneEdit = {
                realtyFormShared.changeLastBathroomCountOption(value = it)
            },
            doOnChipChecked = { optionIndex, isChecked ->
                handleWCOptionCheck(optionIndex, isChecked)
            }
        )
    }

    /**
     * Unlike the room and bedroom handlers, unchecking a bathroom chip clears the choice to null.
     * The free-entry chip is still skipped.
     */
    private fun handleWCOptionCheck(optionIndex: Int, isChecked: Boolean) {
        if (optionIndex == wcChipOptions.lastIndex) return

        if (isChecked) {
            realtyFormShared.setBathroomCountOption(optionPosition = optionIndex)
        } else {
            realtyFormShared.setBathroomCountOption(null)
        }
    }

    /**
     * Shared wiring for count chips: one chip per option, with the last one flagged as tied to
     * chipInput. The input then gets its stroke background, select-on-focus behaviour and a text
     * watcher linked to the same chip group. Its done-edit callback passes the typed value to the
     * model's last-option setter.
     */
    private fun setupOptionsChipsWithInput(
        chipGroup: ChipGroup,
        chipInput: TextInputEditText,
        options: List<Int?>,
        optionState: StateFlow<InputFieldState<Int?>>,
        doOnTextDoneEdit: (Int?) -> Unit,
        doOnChipChecked: (optionIndex: Int, isChecked: Boolean) -> Unit
    ) {
        options.forEachIndexed { index, i ->
            val isLast = index == options.lastIndex
            chipGroup.addChip(
                chipSettings = OptionChipBinder(index, optionState, i, options, isLast, chipInput, doOnChipChecked)
            )
        }

        setupChipInput(chipInput)
        chipInput.selectTextOnFocus(
            OptionsInputVisibilityHandler(chipInput, options.size, this@RealtyFormViewModel, chipGroup, doOnTextDoneEdit, options)
        )
        chipInput.addTextChangedListener(OptionsChipGroupTextWatcher(chipGroup, chipInput))
    }

    private fun setupChipInput(textInput: TextInputEditText): MaterialShapeDrawable {
        textInput.hideKeyboardOnImeDone()
        return textInput.setStrokeBackground(SetupChipInputStroke(textInput))
    }

    /**
     * An empty group is left alone. The last child is cast to Chip, so this relies on the
     * free-entry chip being the group's final view.
     */
    internal fun changeLastChipText(chipGroup: ChipGroup, text: String) {
        if (chipGroup.childCount <= 0) return
        val chipInput = chipGroup.getChildAt(chipGroup.childCount - 1) as Chip
        chipInput.text = text
    }

    fun handleAreaInput(input: CharSequence?) {
        realtyFormShared.setTotalArea(input?.toString() ?: "")
    }

    fun handleLivingAreaInput(input: CharSequence?) {
        realtyFormShared.setLivingArea(input?.toString() ?: "")
    }

    fun handleKitchenAreaInput(input: CharSequence?) {
        realtyFormShared.setKitchenArea(input?.toString() ?: "")
    }

    fun handleCeilHeightInput(input: CharSequence?) {
        realtyFormShared.setCeilingHeight(input?.toString() ?: "")
    }

    fun setupDescriptionLocaleChips(chipGroup: ChipGroup) {
        // With a single locale there is nothing to choose from, so the group is hidden. An empty
        // locale list still goes through the loop and adds no chips.
        if (localeOptions.size == 1) {
            chipGroup.gone()
            return
        }
        localeOptions.forEachIndexed { index, locale ->
            chipGroup.addChip(
                chipSettings = SetupDescriptionLocaleChipsItem(locale, this@RealtyFormViewModel, index)
            )
        }
    }

    /**
     * The index is the position in localeOptions, the same index the locale chips were built with.
     */
    internal fun handleLocaleDescriptionSelected(optionIndex: Int) {
        realtyFormShared.setDescriptionLocale(localePosition = optionIndex)
    }

    fun handleDescriptionInput(description: CharSequence?) {
        realtyFormShared.setDescription(description = description?.toString() ?: "")
    }

    /**
     * The photo count is read before the coroutine starts, so the value passed on reflects the
     * photos synced at call time, or 0 when none are.
     */
    fun imagesAdd(uris: List<Uri>, context: Context) {
        val lastIndex = realtyFormShared.synchronizedPhotos.value.orEmpty().size
        viewModelScope.launch {
            ImagesAddCoroutine(uris, this@RealtyFormViewModel, context, lastIndex)()
        }
    }

    /**
     * Re-encodes the image as JPEG at quality 80. If decoding fails, BitmapFactory returns null
     * and compress throws, so the catch hands back the original bytes unchanged.
     */
    internal suspend fun convertToJPEG(inputByteArray: ByteArray): ByteArray {
        try {
            val bitmap = BitmapFactory.decodeByteArray(inputByteArray, 0, inputByteArray.size)
            val outputStream = ByteArrayOutputStream()

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)

            return outputStream.toByteArray()
        } catch (e: Exception) {
            logError("Error converting image to JPEG, returning original: ${e.message}")
            return inputByteArray
        }
    }

    /**
     * Clearing the upload flag lets imagesAdded emit photo lists again.
     */
    fun handlePhotosWasLoaded() {
        isPhotosInUploadingProcess.value = false
    }

    fun imageDelete(image: RealtyFormImage) {
        viewModelScope.launch {
            realtyFormShared.deleteImage(realtyImageId = image.id)
        }
    }

    fun imageRotate(image: RealtyFormImage, angle: Float) {
        // Only a repeat rotation of the same photo cancels the pending job. Rotating a different
        // photo replaces the tracked id without cancelling, so the earlier photo's rotation is
        // still sent.
        if (rotateImageId == image.id) rotateJob?.cancel()
        rotateImageId = image.id
        rotateJob = viewModelScope.launch {
            // Rapid rotations of the same photo cancel its previous job, so only the last angle
            // given within 600 ms is sent. The angle is truncated to whole degrees.
            delay(600)
            realtyFormShared.rotateImage(realtyImageId = image.id, rotateAngle = angle.toInt())
        }
    }

    /**
     * Only the ids go to the shared model, in the order the list now holds.
     */
    fun imagesReorder(images: List<RealtyFormImage>) {
        viewModelScope.launch {
            realtyFormShared.reorderImages(images.map { it.id })
        }
    }

    /**
     * While this is true, imagesAdded holds back emissions, so a sync does not reorder photos
     * under the user's drag.
     */
    fun handleImagesDragging(isDragging: Boolean) {
        isImgDragging.tryEmit(isDragging)
    }

    fun isYoutubeFieldVisible() = realtyFormShared.isVideoLinkFieldVisible

    fun handleYoutubeInput(input: CharSequence?) {
        realtyFormShared.setVideoLink(videoLinkInput = input?.toString() ?: "")
    }

    /**
     * Spaces are stripped before parsing, so "1 250 000" becomes 1250000. Other characters, or a
     * number that overflows Long, give a null price. The currency currently selected is sent with
     * it.
     */
    fun handlePriceInput(input: CharSequence?) {
        realtyFormShared.setPrice(price = input?.toString()?.replace(" ", "")?.toLongOrNull(), currencyForPrice.value)
    }

    fun formattedPrice(price: Long?): String {
        return price?.let { PriceFormatting.format(it) } ?: ""
    }

    /**
     * The target is the other currency: secondary when the price currency is the primary instance
     * (checked by identity), primary otherwise. The exchanged amount is then formatted in that
     * target currency.
     */
    fun convertToAlternative(price: Long): String {
        val secondaryCurrencyToSet = if (primaryCurrency === currencyForPrice.value) secondaryCurrency else primaryCurrency
        val exchangePrice = PriceFormatting.exchangePrice(price, currencyForPrice.value)
        return secondaryCurrencyToSet.formatPrice(PriceFormatting.format(exchangePrice))
    }

    /**
     * Changing the currency re-sends the current price with the new currency, so the shared model
     * never keeps a price paired with the old one.
     */
    fun handlePrimaryCurrencySelected() {
        _currencyForPrice.value = primaryCurrency
        realtyFormShared.setPrice(price = priceState.value.input, priceCurrency = currencyForPrice.value)
    }

    fun handleSecondaryCurrencySelected() {
        _currencyForPrice.value = secondaryCurrency
        realtyFormShared.setPrice(price = priceState.value.input, priceCurrency = currencyForPrice.value)
    }

    fun getUserImg(): String? = userRepository.user.value?.imageUrl

    fun handleSellerNameInput(input: CharSequence?) {
        realtyFormShared.setSellerName(sellerNameInput = input?.toString() ?: "")
    }

    /**
     * Partial codes are ignored, so the shared field keeps the last complete code until a new one
     * is entered in full.
     */
    fun setOtp(isFilled: Boolean, code: String) {
        if (isFilled)
            realtyFormShared.setPhoneOtp(otpInput = code)
    }

    fun isSellerInfoEditable(): Boolean = realtyFormShared.isSellerInfoEditable

    fun isAddNewPhoneAvailable(): Boolean = realtyFormShared.isAddNewPhoneAvailable

    /**
     * Installs a masked listener that picks among the primary and wildcard masks by matching the
     * whole string. Only a fully filled mask sends the formatted number; anything shorter sends an
     * empty phone.
     */
    fun setupPhoneInput(inputWithTitle: InputTitledView) {
        inputWithTitle.input.apply {
            hint = countryCode
            setPhoneDigitsInput()
            MaskedTextChangedListener.installOn(
                editText = this,
                primaryFormat = primaryMask,
                affineFormats = affineMasks,
                affinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
                listener = object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                        if (maskFilled) {
                            realtyFormShared.setPhone(phoneInput = formattedValue)
                        } else {
                            realtyFormShared.setPhone("")
                        }
                    }
                }
            )
            // The title is the phone label put into the required-field format string.
            inputWithTitle.title.text =
                this.getString(R.string.required_format).format(this.getString(R.string.phone))
        }
    }

    fun setPhoneVisible(phoneId: Int, isVisible: Boolean) {
        realtyFormShared.setPhoneVisibility(phoneId, isVisible)
    }

    fun setPhoneWhatsappAvailable(phoneId: Int, isWhatsappAvailable: Boolean) {
        realtyFormShared.setPhoneWhatsappAvailable(phoneId, isWhatsappAvailable)
    }

    fun handleAddNewPhone() {
        realtyFormShared.handleAddNewPhoneButtonPressed()
    }

    fun handleConfirmButton() {
        realtyFormShared.handleConfirmButtonPressed()
    }

    /**
     * Starts a ViewModel-scoped collector of the save flow and also returns that same flow to the
     * caller.
     */
    fun saveDraft(): Flow<DataLoadingState<Unit>> {
        val saveDraftFlow = realtyFormShared.saveFormWithoutPosting()
        viewModelScope.launch {
            SaveDraftCollectingCoroutine(saveDraftFlow, this@RealtyFormViewModel)()
        }
        return saveDraftFlow
    }

    fun openFeedback() {
        mainRouter.runCommands(Forward(Screens.Feedback.form(triggerType = UserFeedback.TriggerType.REALTY_FORM, feedbackType = FeedbackType.GENERAL)))
    }

    fun openPreview() {
        mainRouter.runCommands(Forward(Screens.Realty.previewDetails))
    }

    fun clearForm() {
        realtyFormShared.clearForm()
    }

    /**
     * Does nothing when no form is loaded. Otherwise it hands the realty id, building id and
     * coordinates to the map router before switching the main menu to the map.
     */
    fun openMapPullUp() {
        val form = getRealtyForm() ?: return
        mapRealtyFormRouter.handleRealtyPublished(form.realtyId, form.buildingId, form.coordinates)
        mainRouter.openMainMenuItem(MainMenuCommand.Map())
    }

    override fun exit() {
        mainRouter.exit()
    }

    /**
     * Disposes the city and address result listeners that were last registered, then releases the
     * shared form model.
     */
    override fun onCleared() {
        super.onCleared()
        cityResultListenerHandler?.dispose()
        searchResultListenerHandler?.dispose()
        realtyFormShared.deinitialize()
    }

    companion object {
        const val MAX_PHOTOS_COUNT = 15
        /**
         * Saved state keys read by the constructor for the open source and the realty id.
         */
        const val REALTY_FORM_SOURCE = "REALTY_FORM_SOURCE"
        const val REALTY_ID_KEY = "realty_id"
    }
}
