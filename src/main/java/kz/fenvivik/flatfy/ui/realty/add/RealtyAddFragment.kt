/*
 * Builds a property listing form as one scrolling page. Each step layout is inflated
 * asynchronously and added to a single container, with a divider between steps. As each layout
 * arrives it is bound to its own nullable binding field. Every setup method forwards user input
 * from its step to the shared RealtyFormViewModel, while flows from that view model are collected
 * on the view lifecycle and pushed back into the fields, mostly through handleState. Because steps
 * arrive asynchronously, all step code goes through bindings that stay null until inflated and are
 * cleared again in onDestroyView.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.app.Activity.RESULT_OK
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnNextLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.divider.MaterialDivider
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.user.User
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentRealtyAddBinding
import kz.fenvivik.flatfy.databinding.RealtyAddStep0Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep1Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep2Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep4Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStepPublishBinding
import kz.fenvivik.flatfy.ui.common.AsyncInflater
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.components.DecimalDigitsInputFilter
import kz.fenvivik.flatfy.ui.common.components.ui.InputTitledView
import kz.fenvivik.flatfy.ui.common.components.ui.PinnedScrollView
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.drawable
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.hideIme
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.localizedName
import kz.fenvivik.flatfy.ui.common.extensions.observe
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.realty.RealtyFormViewModel

/**
 * Hosts the add-listing form; its view model is scoped to the parent fragment, so form state
 * outlives this view and is shared with the parent.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class RealtyAddFragment : Hilt_RealtyAddFragment(R.layout.fragment_realty_add) {

    /**
     * Binds the outer layout holding the step counter, the pinned scroll view and the container
     * that the steps are added to.
     */
    public override val binding: FragmentRealtyAddBinding by viewBinding(FragmentRealtyAddBinding::bind)

    /**
     * Module-visible flag that starts false; no method in this class changes it.
     */
    internal var isInflated = false
    /**
     * Each step binding is null until its layout's async inflate callback runs and is reset to
     * null in onDestroyView, so step code reaches it only through ?. calls.
     */
    private var step0Binding: RealtyAddStep0Binding? = null
    private var step1Binding: RealtyAddStep1Binding? = null
    private var step2Binding: RealtyAddStep2Binding? = null
    private var step3Binding: RealtyAddStep3Binding? = null
    private var step4Binding: RealtyAddStep4Binding? = null
    private var step5Binding: RealtyAddStep5Binding? = null
    /**
     * Internal, unlike most step bindings; it is also read by the SMS result callback and by the
     * publish step's height sizing.
     */
    internal var step6Binding: RealtyAddStep6Binding? = null
    private var stepPublishBinding: RealtyAddStepPublishBinding? = null

    /**
     * Resolved against requireParentFragment(), so this fragment and its parent read and write the
     * same form state.
     */
    internal val viewModel: RealtyFormViewModel by viewModels({ requireParentFragment() })

    /**
     * Created on first access, which needs an attached context; it is configured once in
     * setupStepPopup and reused for every show.
     */
    internal val stepsPopup: ListPopupWindow by lazy {
        ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle)
    }

    /**
     * Registered as a property initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires; one picker session allows at most MAX_PHOTOS_COUNT items.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(RealtyFormViewModel.MAX_PHOTOS_COUNT)) { uris ->
            if (uris.isNotEmpty()) {
                // Cancelling the picker yields an empty list, which is ignored so the view model
                // is never asked to add nothing.
                viewModel.imagesAdd(uris, requireContext())
            }
        }

    /**
     * Lazy, so the adapter and its action listeners are built on first use; each listener receives
     * this fragment to call back into it.
     */
    private val adapterRealtyAddImages: AdapterRealtyAddImages by lazy {
        AdapterRealtyAddImages(this).apply {
            onPhotosCompletedUploadingListener = RealtyAddImagesLoadedAction(this@RealtyAddFragment)
            onDeleteClickListener = RealtyAddImageDeleteAction(this@RealtyAddFragment)
            onRotateClickListener = RealtyAddImageRotateAction(this@RealtyAddFragment)
            onReorderListener = RealtyAddImagesReorderAction(this@RealtyAddFragment)
            onDraggingListener = RealtyAddImagesDraggingAction(this@RealtyAddFragment)
        }
    }

    /**
     * Backs the contact step's phone list; its two listeners toggle a phone's visibility and its
     * WhatsApp availability through this fragment.
     */
    internal val adapterRealtyAddPhones: AdapterRealtyAddPhones by lazy {
        AdapterRealtyAddPhones(this).apply {
            onPhoneVisibleClickListener = RealtyAddPhoneVisibleAction(this@RealtyAddFragment)
            onWhatsAppAvailableClickListener = RealtyAddPhoneWhatsappAction(this@RealtyAddFragment)
        }
    }

    /**
     * Receives the result of the intent handed over by the SMS code input's doOnSmsReceived
     * callback.
     */
    private val smsActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // With RESULT_OK and a non-null intent, the message text is read from the
                // SmsRetriever extra; on cancel or missing data the keyboard opens so the code can
                // be typed by hand.
                val smsData =
                    result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // A blank or missing message is dropped rather than passed to the code field.
                if (!smsData.isNullOrBlank()) {
                    step6Binding?.inputRealtyAddContactPhoneSms?.setCodeFromSms(smsData)
                }
            } else {
                step6Binding?.inputRealtyAddContactPhoneSms?.showIme()
            }
        }

    /**
     * Insets are applied first, so the scroll view's padding is in place before any step content
     * is added.
     */
    override fun setupViews() {
        setupInsets()
        observeFormInitializeState()
    }

    private fun setupInsets() {
        // Pads the scroll view by the navigation bar inset so the bottom of the form is not hidden
        // behind the system bar.
        Insettie.applyTo(
            binding.scrollRealtyAdd,
            insets = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )
    }

    /**
     * Collection runs in the view lifecycle scope and stops with the view;
     * collectFormInitializeState receives the view model's initialization state.
     */
    private fun observeFormInitializeState() =
        viewLifecycleOwner.lifecycleScope.launch {
            collectFormInitializeState(viewModel.formInitializeState)
        }

    /**
     * Shadows the imported observe so every flow in this class is collected against
     * viewLifecycleOwner without repeating it.
     */
    private fun <T> Flow<T>.observe(action: (T) -> Unit) = observe(viewLifecycleOwner, action)

    /**
     * Inflates every layout the view model lists, binds each one as its callback arrives and adds
     * dividers between them; the last entry is the publish layout, which is not counted as a step.
     */
    internal fun asyncInflateAddRealtySteps() {
        val container = binding.containerRealtyAdd
        // The inflater is built on the container's context, so inflated views take the same theme
        // as the container.
        val inflater = AsyncInflater(container.context)
        val inflatedCallback = mutableMapOf<Int, View>()

        val layouts = viewModel.getListOfAsyncInflatedLayouts()
        // The publish layout is excluded from the count; for example, eight layouts give
        // stepsCount 7 and the counter shows "/7".
        val stepsCount = layouts.size - 1

        binding.tvRealtyAddStepCount.text = "/$stepsCount"

        // The scroll view is told how many pinned views to expect, one per counted step.
        binding.scrollRealtyAdd.setExpectedPinnedViews(stepsCount)
        // pinnedIndex is the layout's position in the view model's list, not the order in which
        // inflate callbacks complete.
        layouts.forEachIndexed { pinnedIndex, layoutRes ->
            inflater.inflate(
                resid = layoutRes,
                container = binding.containerRealtyAdd,
                attachToRoot = false,
                callback = { view ->
                    container.addView(view)
                    inflatedCallback[layoutRes] = view

                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(0, 0, 0, dp16)
                    view.layoutParams = layoutParams

                    when (layoutRes) {
                        // Each branch stores the binding before calling its setup method, because
                        // every setupStepN reads its field through ?.run and would do nothing
                        // while the field is null.
                        R.layout.realty_add_step0 -> {
                            RealtyAddStep0Binding.bind(view).let {
                                step0Binding = it

                                setupStep0()
                            }
                        }
                        R.layout.realty_add_step1 -> {
                            RealtyAddStep1Binding.bind(view).let {
                                step1Binding = it

                                setupStep1()
                            }
                        }
                        R.layout.realty_add_step2 -> {
                            RealtyAddStep2Binding.bind(view).let {
                                step2Binding = it

                                setupStep2()
                            }
                        }
                        R.layout.realty_add_step3 -> {
                            RealtyAddStep3Binding.bind(view).let {
                                step3Binding = it

                                setupStep3()
                            }
                        }
                        R.layout.realty_add_step4 -> {
                            RealtyAddStep4Binding.bind(view).let {
                                step4Binding = it

                                setupStep4()
                            }
                        }
                        R.layout.realty_add_step5 -> {
                            RealtyAddStep5Binding.bind(view).let {
                                step5Binding = it

                                setupStep5()
                            }
                        }
                        R.layout.realty_add_step6 -> {
                            RealtyAddStep6Binding.bind(view).let {
                                step6Binding = it

                                setupStep6()
                            }
                        }
                        R.layout.realty_add_step_publish -> {
                            RealtyAddStepPublishBinding.bind(view).let {
                                stepPublishBinding = it

                                setupStepPublish()
                            }
                        }
                        else -> Unit
                    }

                    if (pinnedIndex != stepsCount) {
                        // A divider follows every layout except the one at the last index; with
                        // eight layouts, indexes 0 to 6 get one and the publish layout at index 7
                        // does not.
                        container.addView(
                            MaterialDivider(container.context),
                            ViewGroup.MarginLayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).also {
                                // The divider gets the same 16dp bottom margin as the step views,
                                // so the spacing is even on both sides of it.
                                it.setMargins(0, 0, 0, dp16)
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Configures the steps popup and the counter's click handler. The popup shows one row per
     * counted step, titled after its layout, and picking a row scrolls that step into view.
     */
    internal fun setupStepPopup() {
        binding.tvRealtyAddStepCount.run {
            stepsPopup.run {
                // dropLast(1) removes the publish layout, matching stepsCount in
                // asyncInflateAddRealtySteps; any layout without a title here throws
                // IllegalStateException.
                val listSteps = viewModel.getListOfAsyncInflatedLayouts()
                    .dropLast(1)
                    .map {
                        when (it) {
                            R.layout.realty_add_step0 -> {
                                getString(R.string.realty_form_offer_type)
                            }
                            R.layout.realty_add_step1 -> {
                                getString(R.string.object_type)
                            }
                            R.layout.realty_add_step2 -> {
                                getString(R.string.location)
                            }
                            R.layout.realty_add_step3 -> {
                                getString(R.string.attributes)
                            }
                            R.layout.realty_add_step4 -> {
                                getString(R.string.realty_form_media_step)
                            }
                            R.layout.realty_add_step5 -> {
                                getString(R.string.realty_form_price_step)
                            }
                            R.layout.realty_add_step6 -> {
                                getString(R.string.realty_form_contact_step)
                            }
                            else -> {
                                throw IllegalStateException("Unhandled layoutRes")
                            }
                        }
                    }
                // The adapter receives the titles and this fragment, and draws each row with
                // item_realty_form_step.
                val stepsAdapter = StepPopupSortAdapter(listSteps, this@RealtyAddFragment, context, R.layout.item_realty_form_step)
                // Each row is taken to be 56dp tall; the same value sets both the popup's offset
                // and its total height.
                val btnHeight = 56.toPx()
                anchorView = binding.tvRealtyAddStepCount
                // A negative offset of one row height shifts the popup 56dp upward relative to the
                // counter.
                verticalOffset = -btnHeight
                setAdapter(stepsAdapter)
                setOnItemClickListener { _, _, position, _ ->
                    dismiss()
                    // The bindings are rebuilt in the same order as the titles, so the clicked
                    // position picks the matching step; a step whose layout has not arrived yet
                    // gives null, and nothing scrolls.
                    val view: View? = viewModel.getListOfAsyncInflatedLayouts()
                        .dropLast(1)
                        .map {
                            when (it) {
                                R.layout.realty_add_step0 -> {
                                    step0Binding
                                }
                                R.layout.realty_add_step1 -> {
                                    step1Binding
                                }
                                R.layout.realty_add_step2 -> {
                                    step2Binding
                                }
                                R.layout.realty_add_step3 -> {
                                    step3Binding
                                }
                                R.layout.realty_add_step4 -> {
                                    step4Binding
                                }
                                R.layout.realty_add_step5 -> {
                                    step5Binding
                                }
                                R.layout.realty_add_step6 -> {
                                    step6Binding
                                }
                                else -> {
                                    throw IllegalStateException("Unhandled layoutRes")
                                }
                            }
                        }
                        .toTypedArray()
                        .get(position)
                        ?.root
                    if (view != null) {
                        // Scrolls to 1dp past the step's top edge inside the container.
                        binding.scrollRealtyAdd.smoothScrollTo(0, view.top + 1.toPx())
                    }
                }
                // Closing the popup by any route, including an item click, reports the dropdown as
                // hidden to the view model.
                setOnDismissListener {
                    viewModel.setDropDownVisible(isVisible = false)
                }
                // The height grows with the number of rows; seven steps give 7 × 56dp.
                height = btnHeight * listSteps.size
                visible()
            }
            // Tapping the counter hides the keyboard, marks the dropdown visible and shows the
            // popup; the dismiss listener reverts that flag.
            setOnClickListener {
                activity?.hideIme()
                viewModel.setDropDownVisible(isVisible = true)
                stepsPopup.show()
            }
        }
    }

    /**
     * Makes the sale and rent chips act as a pair: checking one unchecks the other and makes
     * itself non-checkable, so the user cannot uncheck it and leave no choice.
     */
    private fun setupStep0() {
        step0Binding?.run {
            val isSale = viewModel.isObjectOfferTypeSale
            // Initial states are written before the listeners are attached, so restoring them does
            // not call handleOfferTypeChange.
            chipRealtyAddOfferTypeSale.isChecked = isSale
            chipRealtyAddOfferTypeRent.isChecked = !isSale
            chipRealtyAddOfferTypeSale.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The other chip is made checkable before it is unchecked, so it can be picked
                    // again later; unchecking it fires its own listener with false, which does
                    // nothing.
                    chipRealtyAddOfferTypeRent.isCheckable = true
                    chipRealtyAddOfferTypeRent.isChecked = false
                    chipRealtyAddOfferTypeSale.isCheckable = false
                    viewModel.handleOfferTypeChange(ObjectOfferType.SALE)
                }
            }
            chipRealtyAddOfferTypeRent.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    chipRealtyAddOfferTypeSale.isCheckable = true
                    chipRealtyAddOfferTypeSale.isChecked = false
                    chipRealtyAddOfferTypeRent.isCheckable = false
                    viewModel.handleOfferTypeChange(ObjectOfferType.RENT)
                }
            }
        }
    }

    /**
     * Same pairing as the offer type chips, applied to the apartment and house cards, reporting
     * FLAT or HOUSE to the view model.
     */
    private fun setupStep1() {
        step1Binding?.run {
            // The stroke view shows only when there are more than six counted steps; eight layouts
            // give 7 steps and show it.
            viewBgStroke.isVisible = viewModel.getListOfAsyncInflatedLayouts().size - 1 > 6
            val isFlat = viewModel.isRealtyTypeApartment()
            checkRealtyAddTypeApartment.isChecked = isFlat
            checkRealtyAddTypeHouse.isChecked = !isFlat
            checkRealtyAddTypeApartment.setOnCheckListener { _, isChecked ->
                if (isChecked) {
                    checkRealtyAddTypeHouse.setIsCheckable(true)
                    // toggle() is called only when the card is checked, because toggling an
                    // unchecked card would check it.
                    if (checkRealtyAddTypeHouse.isCardChecked()) checkRealtyAddTypeHouse.toggle()
                    checkRealtyAddTypeApartment.setIsCheckable(false)
                    viewModel.handleObjectTypeChange(ObjectType.FLAT)
                }
            }
            checkRealtyAddTypeHouse.setOnCheckListener { _, isChecked ->
                if (isChecked) {
                    checkRealtyAddTypeApartment.setIsCheckable(true)
                    if (checkRealtyAddTypeApartment.isCardChecked()) checkRealtyAddTypeApartment.toggle()
                    checkRealtyAddTypeHouse.setIsCheckable(false)
                    viewModel.handleObjectTypeChange(ObjectType.HOUSE)
                }
            }
        }
    }

    /**
     * Sets up the location step. The city and address fields open selectors in the view model. The
     * map stays locked until the user explicitly starts moving the pin.
     */
    private fun setupStep2() {
        step2Binding?.run {
            // Shared by the scroll listener and both map buttons; true while the map is unlocked
            // for panning and zooming.
            var interact = false
            // If the page scrolls while the map is unlocked, the edit is ended by clicking save
            // from code, which relocks the map and reverses the pin fade.
            binding.scrollRealtyAdd.setOnPinnedScrollViewListener(object : PinnedScrollView.OnPinnedScrollViewListener {
                override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                    if (interact) {
                        interact = false
                        btnRealtyAddMapSave.callOnClick()
                    }
                }
            })
            mapRealtyAdd.let {
                it.gestures.run {
                    // All map gestures start disabled, so swipes over the map scroll the page
                    // instead of moving the camera.
                    scrollEnabled = false
                    pitchEnabled = false
                    doubleTapToZoomInEnabled = false
                    rotateEnabled = false
                    pinchToZoomEnabled = false
                    quickZoomEnabled = false
                    // Save is disabled from the start to the end of each pan, so the position
                    // cannot be saved in the middle of a move.
                    addOnMoveListener(object : OnMoveListener {
                        override fun onMoveBegin(detector: MoveGestureDetector) {
                            btnRealtyAddMapSave.isEnabled = false
                        }

                        // Returning false leaves the map's own panning in effect; this listener
                        // only tracks when a move starts and ends.
                        override fun onMove(detector: MoveGestureDetector): Boolean = false

                        override fun onMoveEnd(detector: MoveGestureDetector) {
                            btnRealtyAddMapSave.isEnabled = true
                        }
                    })
                }
                viewModel.setupMap(it)
            }
            // City state is collected in the view scope and rendered into this step's binding.
            viewLifecycleOwner.lifecycleScope.launch { observeCityInput(viewModel.cityState, this@run) }
            inputRealtyAddCity.setOnClickListener {
                viewModel.openCitySelect()
            }
            inputRealtyAddAddress.setOnClickListener {
                viewModel.openSearchAddress()
            }
            // The address cell is limited to single-line texts with a 48-size cropped image; its
            // end button clears the chosen address, and tapping the cell reopens address search.
            cellRealtyAddAddress.run {
                titleTextView.maxLines = 1
                subtitleTextView.maxLines = 1
                setImageEndBarrierMargin(value = 12)
                setImageSize(value = 48)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                setEndButtonClickListener {
                    viewModel.clearAddress()
                }
                setOnClickListener {
                    viewModel.openSearchAddress()
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                observeStep2Address(viewModel.addressState, this@run, this@RealtyAddFragment)
            }
            // Cross-fades from the inactive pin at layer 0 to the normal pin at layer 1;
            // startTransition and reverseTransition move between them over 300 ms.
            val transitionDrawable = TransitionDrawable(
                arrayOf(
                    root.drawable(R.drawable.map_realty_pin_inactive),
                    root.drawable(R.drawable.map_realty_pin_normal)
                )
            ).also {
                it.setCrossFadeEnabled(true)
            }
            ivRealtyAddMapPin.setImageDrawable(transitionDrawable)
            // Unlocks the map: it shows save, lets the map take touches, and enables scroll and
            // zoom gestures, while pitch, rotate and quick zoom stay off.
            btnRealtyAddMapInteract.setOnClickListener {
                interact = true
                transitionDrawable.startTransition(300)
                btnRealtyAddMapSave.isVisible = interact
                mapRealtyAdd.interceptTouches(interact)
                mapRealtyAdd.gestures.run {
                    scrollEnabled = interact
                    pinchToZoomEnabled = interact
                    doubleTapToZoomInEnabled = interact
                    doubleTouchToZoomOutEnabled = interact
                }
            }
            // Does the opposite of the interact handler, with the flag set to false; the scroll
            // listener above also reaches this handler.
            btnRealtyAddMapSave.setOnClickListener {
                interact = false
                transitionDrawable.reverseTransition(300)
                btnRealtyAddMapSave.isVisible = interact
                mapRealtyAdd.interceptTouches(interact)
                mapRealtyAdd.gestures.run {
                    scrollEnabled = interact
                    pinchToZoomEnabled = interact
                    doubleTapToZoomInEnabled = interact
                    doubleTouchToZoomOutEnabled = interact
                }
            }
        }
    }

    /**
     * Binds the attributes step. Each numeric field normalizes its text on every change, writes
     * the result back and forwards it to the view model. The matching state flow drives the
     * field's error and enabled state through handleState.
     */
    private fun setupStep3(): TextWatcher? = step3Binding?.run {
        // The step shows the house or apartment variant for the selected object type; any other
        // type leaves the current variant in place.
        viewModel.selectedRealtyType.observe {
            when (it) {
                ObjectType.FLAT -> {
                    handleApartmentObjectSelected()
                }
                ObjectType.HOUSE -> {
                    handleHouseObjectSelected()
                }
                else -> {}
            }
        }
        viewModel.setupLandAreaUnitChips(chipRealtyAddLandAreaUnit)
        viewModel.landAreaState.observe {
            handleState(inputTitledView = inputRealtyAddLandArea, state = it)
        }
        inputRealtyAddLandArea.run {
            // Marks the field as required by inserting the land area title into the
            // required_format string.
            title.text = String.format(
                getString(R.string.required_format),
                getString(R.string.area_land)
            )
            setupDecimalInput(input as EditText)
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            scrollToWhenFocused(this)
            // Each change is normalized with formatDecimalNumber, so "1,5" becomes "1.5" and "00"
            // becomes ""; the same value goes to the field and to the view model.
            input.doOnTextChanged { text, _, _, _ ->
                val formatted = text?.formatDecimalNumber()
                setInputText(formatted)
                viewModel.handleLandAreaInput(formatted)
            }
        }
        viewModel.setupParkingChips(chipRealtyAddParking)
        viewModel.yearOfBuildingState.observe {
            handleState(inputTitledView = inputRealtyAddBuildingYear, state = it)
        }
        inputRealtyAddBuildingYear.run {
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            setInputType(InputType.TYPE_CLASS_NUMBER)
            scrollToWhenFocused(this)
            // The year goes through trimZeros, so a lone "0" is cleared while "2005" passes
            // unchanged.
            input.doOnTextChanged { text, _, _, _ ->
                val trimmed = text?.trimZeros()
                setInputText(trimmed)
                viewModel.handleYearInput(trimmed)
            }
        }
        viewModel.floorNumberState.observe {
            handleState(inputTitledView = inputRealtyAddFloor, state = it)
        }
        inputRealtyAddFloor.run {
            title.text = String.format(
                getString(R.string.required_format),
                getString(R.string.floor)
            )
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            setInputType(InputType.TYPE_CLASS_NUMBER)
            scrollToWhenFocused(this)
            input.doOnTextChanged { text, _, _, _ ->
                val trimmed = text?.trimZeros()
                setInputText(trimmed)
                viewModel.handleFloorNumberInput(trimmed)
            }
        }
        viewModel.floorCountState.observe {
            handleState(inputTitledView = inputRealtyAddBuildingFloor, state = it)
        }
        inputRealtyAddBuildingFloor.run {
            title.text = String.format(
                getString(R.string.required_format),
                getString(R.string.house_floor_count)
            )
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            setInputType(InputType.TYPE_CLASS_NUMBER)
            scrollToWhenFocused(this)
            input.doOnTextChanged { text, _, _, _ ->
                val trimmed = text?.trimZeros()
                setInputText(trimmed)
                viewModel.handleFloorCountInput(trimmed)
            }
        }
        tvRealtyAddApartmentRooms.text = String.format(
            getString(R.string.required_format),
            getString(R.string.room_quantity)
        )
        viewModel.setupRoomCountChips(
            chipGroup = chipRealtyAddApartmentRooms,
            chipInput = chipRealtyAddApartmentRoomsInput,
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Room errors come from a dedicated collector bound to this step and fragment rather
            // than from handleState.
            viewModel.roomOptionsState.collect(RealtyAddStep3RoomsErrorCollector(this@run, this@RealtyAddFragment))
        }
        tvRealtyAddApartmentBeds.text = String.format(
            getString(R.string.required_format),
            getString(R.string.bedroom_quantity)
        )
        viewModel.setupBedroomCountChips(
            chipGroup = chipRealtyAddApartmentBeds,
            chipInput = chipRealtyAddApartmentBedsInput,
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Bedroom options are rendered by their own collector, which also gets this step and
            // fragment.
            viewModel.bedroomOptionsState.collect(RealtyAddStep3BedsCollector(this@run, this@RealtyAddFragment))
        }
        viewModel.setupWCCountChips(
            chipGroup = chipRealtyAddApartmentWC,
            chipInput = chipRealtyAddApartmentWCInput,
        )
        viewModel.areaState.observe {
            handleState(inputTitledView = inputRealtyAddApartmentArea, state = it)
        }
        inputRealtyAddApartmentArea.run {
            title.text = String.format(
                getString(R.string.required_format),
                getString(R.string.area_total)
            )
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            setupDecimalInput(input as EditText)
            scrollToWhenFocused(this)
            input.doOnTextChanged { text, _, _, _ ->
                val formatted = text?.formatDecimalNumber()
                setInputText(formatted)
                viewModel.handleAreaInput(formatted)
            }
        }
        viewModel.livingAreaState.observe {
            handleState(inputTitledView = inputRealtyAddApartmentLivingArea, state = it)
        }
        inputRealtyAddApartmentLivingArea.run {
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            setupDecimalInput(input as EditText)
            scrollToWhenFocused(this)
            input.doOnTextChanged { text, _, _, _ ->
                val formatted = text?.formatDecimalNumber()
                setInputText(formatted)
                viewModel.handleLivingAreaInput(formatted)
            }
        }
        viewModel.kitchenAreaState.observe {
            handleState(inputTitledView = inputRealtyAddApartmentKitchenArea, state = it)
        }
        inputRealtyAddApartmentKitchenArea.run {
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            setupDecimalInput(input as EditText)
            scrollToWhenFocused(this)
            input.doOnTextChanged { text, _, _, _ ->
                val formatted = text?.formatDecimalNumber()
                setInputText(formatted)
                viewModel.handleKitchenAreaInput(formatted)
            }
        }
        viewModel.ceilHeightState.observe {
            handleState(inputTitledView = inputRealtyAddApartmentCeil, state = it)
        }
        inputRealtyAddApartmentCeil.run {
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            setupDecimalInput(input as EditText)
            scrollToWhenFocused(this)
            input.doOnTextChanged { text, _, _, _ ->
                val formatted = text?.formatDecimalNumber()
                setInputText(formatted)
                viewModel.handleCeilHeightInput(formatted)
            }
        }
        // The locale chips let the user choose which language the description is entered in.
        viewModel.setupDescriptionLocaleChips(chipRealtyAddApartmentDescriptionLocale)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.descriptionFieldState.collect(RealtyAddDescriptionCollector(this@run))
        }
        inputRealtyAddApartmentDescription.run {
            // On focus, scrolls so the description's top sits below the pinned header plus a 56dp
            // gap; with parent top 2000, field top 300, pinned height 150 and 56dp as 168px, it
            // scrolls to 1982.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val top = binding.scrollRealtyAdd.pinnedViewHeight?.toInt() ?: 0
                    val scrollTo = (inputRealtyAddApartmentDescription.parent as ViewGroup).top +
                            inputRealtyAddApartmentDescription.top - top - 56.toPx()
                    binding.scrollRealtyAdd.smoothScrollTo(0, scrollTo)
                }
            }
            // Raw text is passed to the view model without the normalization the numeric fields
            // get.
            doOnTextChanged { text, _, _, _ ->
                viewModel.handleDescriptionInput(text)
            }
        }
    }

    /**
     * Apartment variant: hides the land details, shows the apartment title and floor field, and
     * reloads the property type chips for FLAT.
     */
    internal fun handleApartmentObjectSelected() {
        step3Binding?.run {
            groupRealtyAddLandDetails.gone()
            tvRealtyAddApartmentTitle.visible()
            inputRealtyAddFloor.visible()
            tvRealtyAddObjectTypeDetails.setText(R.string.property_type_for_apartment)
            viewModel.setupPropertyTypeChips(chipRealtyAddObjectTypeDetails, ObjectType.FLAT)
        }
    }

    /**
     * House variant: shows the land details, hides the apartment title and floor field, and
     * reloads the property type chips for HOUSE.
     */
    internal fun handleHouseObjectSelected() {
        step3Binding?.run {
            groupRealtyAddLandDetails.visible()
            tvRealtyAddApartmentTitle.gone()
            inputRealtyAddFloor.gone()
            tvRealtyAddObjectTypeDetails.setText(R.string.property_type_for_house)
            viewModel.setupPropertyTypeChips(chipRealtyAddObjectTypeDetails, ObjectType.HOUSE)
        }
    }

    /**
     * Binds the media step: a photo grid fed by the view model's pending and added image flows, a
     * picker launcher, and an optional YouTube link field.
     */
    private fun setupStep4() {
        step4Binding?.run {
            tvRealtyAddPhotoTitle.text = String.format(
                getString(R.string.required_format),
                getString(R.string.photo)
            )
            rvRealtyAddPhotosGrid.let {
                it.adapter = adapterRealtyAddImages
                // Two columns, with the first item spanning both, so the first photo fills a full
                // row.
                it.layoutManager = GridLayoutManager(it.context, 2).also {
                    it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
                    }
                }
                it.itemAnimator = null
                // Attaches the adapter's touch helper to this grid so photos can be dragged to
                // reorder them.
                adapterRealtyAddImages.itemTouchHelper.attachToRecyclerView(it)
                // Pending uploads are counted together with the shown list to choose the visible
                // view; 0 shown and 2 pending gives 2, which reveals the grid before the uploads
                // finish.
                viewModel.imagesPendingChanges.observe {
                    handlePhotoList(adapterRealtyAddImages.currentList.size + it.size)
                    adapterRealtyAddImages.submitListWithUploading(it)
                }
                // The completed list replaces the adapter content, and its size decides whether
                // the grid or the placeholder is shown.
                viewModel.imagesAdded.observe {
                    adapterRealtyAddImages.submitList(it)
                    handlePhotoList(it.size)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                RealtyAddStep4PhotoErrorObserver(viewModel.photosError, this@run, this@RealtyAddFragment).collect()
            }
            // Shared by the empty placeholder and the add button; the image-only picker opens only
            // while the adapter holds fewer than MAX_PHOTOS_COUNT items.
            val listener = View.OnClickListener {
                activity?.hideIme()
                if (adapterRealtyAddImages.itemCount < RealtyFormViewModel.MAX_PHOTOS_COUNT) {
                    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            }
            containerRealtyAddPhoto.setOnClickListener(listener)
            btnRealtyAddPhotoAdd.setOnClickListener(listener)
            // When the YouTube field is disabled, its group is hidden and neither its state nor
            // its input is wired.
            if (!viewModel.isYoutubeFieldVisible()) {
                groupRealtyAddVideo.gone()
            } else {
                viewModel.youtubeLinkState.observe {
                    handleState(inputTitledView = inputRealtyAddVideoLink, state = it)
                }
                inputRealtyAddVideoLink.run {
                    setInputType(
                        InputType.TYPE_CLASS_TEXT or
                                InputType.TYPE_TEXT_VARIATION_URI
                    )
                    scrollToWhenFocused(this)
                    input.doOnTextChanged { text, _, _, _ ->
                        viewModel.handleYoutubeInput(text)
                    }
                }
            }
        }
    }

    /**
     * Binds the price step. Typed digits are parsed, reformatted by PriceFormatting and written
     * back with the caret kept in place. Optional currency buttons follow the view model's chosen
     * currency.
     */
    private fun setupStep5() {
        step5Binding?.run {
            // Any edit clears the error currently shown; the state flow below can show a new one.
            inputRealtyAddPrice.input.doOnTextChanged { _, _, _, _ ->
                inputRealtyAddPrice.hideError()
            }
            viewModel.priceState.observe {
                handleState(inputTitledView = inputRealtyAddPrice, state = it)
            }
            inputRealtyAddPrice.run {
                title.text = String.format(
                    getString(R.string.required_format),
                    getString(R.string.price_apartment)
                )
                setInputType(InputType.TYPE_CLASS_NUMBER)
                scrollToWhenFocused(this)
                // The suffix shows the primary currency's symbol.
                setSuffix(viewModel.primaryCurrency.symbol)
                input.hideKeyboardOnImeDone()
                input.imeOptions = EditorInfo.IME_ACTION_DONE
                // Guards against re-entering while the formatted price is written back
                var isChangedInvoked = false
                input.doOnTextChanged { text, start, before, count ->
                    setInputText(text?.trimZeros())
                    if (isChangedInvoked.not()) {
                        isChangedInvoked = true
                        val oldInput = text.toString()
                        val newInput =
                            if (text.isNullOrBlank()) {
                                // Blank text clears the price in the view model, and the text is
                                // left as it is.
                                viewModel.handlePriceInput(null)
                                oldInput
                            } else {
                                // Spaces are stripped before parsing; text that still is not a
                                // Long, such as a value past Long.MAX_VALUE, resets the guard and
                                // leaves the field unchanged.
                                val numberParsed = text.toString()
                                    .replace(" ", "")
                                    .toLongOrNull() ?: run {
                                        isChangedInvoked = false
                                        return@doOnTextChanged
                                    }
                                // The formatted string is written back to the field and also sent
                                // to the view model.
                                PriceFormatting.format(numberParsed).also {
                                    setInputText(it)
                                    viewModel.handlePriceInput(it)
                                }
                            }
                        // Keep the caret at the edit position after the grouping spaces changed
                        var nextCursor =
                            if (before > 0 && count == 0) {
                                // On a pure deletion, the caret stays at the deletion point,
                                // clamped to the text length.
                                minOf(start, input.length())
                            } else {
                                // On insertion, the caret moves past the inserted characters plus
                                // the length change from formatting; if formatting adds one space,
                                // typing one digit at start 4 gives 4 + 1 + 1 = 6.
                                minOf(start + count + (newInput.length - oldInput.length), input.length())
                            }
                        input.setSelection(nextCursor)
                        isChangedInvoked = false
                    }
                }
            }
            // The currency toggle appears only when the view model allows changing currency; the
            // buttons are labelled with the primary and secondary currency names.
            if (viewModel.isCurrencyChangeAvailable) {
                groupRealtyAddPriceCurrencyToggle.visible()
                btnRealtyAddPriceCurrencyPrimary.run {
                    text = viewModel.primaryCurrency.localizedName()
                    setOnClickListener {
                        viewModel.handlePrimaryCurrencySelected()
                    }
                }
                btnRealtyAddPriceCurrencySecondary.run {
                    text = viewModel.secondaryCurrency.localizedName()
                    setOnClickListener {
                        viewModel.handleSecondaryCurrencySelected()
                    }
                }
                // The buttons' checked states follow the view model's currency, so a click changes
                // them only after the view model emits.
                viewModel.currencyForPrice
                    .observe {
                        btnRealtyAddPriceCurrencyPrimary.isChecked = it == viewModel.primaryCurrency
                        btnRealtyAddPriceCurrencySecondary.isChecked = it == viewModel.secondaryCurrency
                    }
            }
        }
    }

    /**
     * The contact step is set up by Step6ObserveJob, which gets the user flow and this fragment.
     */
    private fun setupStep6() {
        viewLifecycleOwner.lifecycleScope.launch {
            Step6ObserveJob(viewModel.user, this@RealtyAddFragment).run()
        }
    }

    /**
     * Contact step without a seller role: a required name field with person-name input, whose
     * state and text go through the view model, plus the phone input.
     */
    internal fun setupStep6WithoutRole(user: User) {
        step6Binding?.run {
            inputRealtyAddContactName.run {
                title.text = String.format(
                    getString(R.string.required_format),
                    getString(R.string.realty_form_contact_name)
                )
                setInputType(InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            }
            viewModel.sellerNameState.observe {
                handleState(inputTitledView = inputRealtyAddContactName, state = it)
            }
            inputRealtyAddContactName.input.doOnTextChanged { text, _, _, _ ->
                viewModel.handleSellerNameInput(text)
            }
            setupPhoneInput(this)
        }
    }

    /**
     * Contact step with a seller role: it shows the seller type and avatar, the list of phones,
     * and a button to add another phone.
     */
    internal fun setupStep6WithRole(user: User) {
        step6Binding?.run {
            // When neither the seller info nor new phones can be edited, the bottom padding is
            // dropped.
            if (!viewModel.isSellerInfoEditable() && !viewModel.isAddNewPhoneAvailable()) {
                root.setPaddingRelative(root.paddingStart, root.paddingTop, root.paddingEnd, 0)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                Step6RoleNameJob(viewModel.sellerNameState, this@run).run()
            }
            tvRealtyAddContactSellerType.setText(user.sellerType.toTitle())
            // The avatar shows a light grey placeholder while loading and is hidden if loading
            // fails.
            ivRealtyAddContactSellerImage.load(viewModel.getUserImg()) {
                placeholder(ColorDrawable(root.color(R.color.light_grey)))
                listener(
                    onError = { _, _ ->
                        ivRealtyAddContactSellerImage.isVisible = false
                    }
                )
            }
            rvRealtyAddContactPhones.let {
                it.adapter = adapterRealtyAddPhones
                it.layoutManager = LinearLayoutManager(it.context)
                it.dividerWithStartGap(dp16)
                it.itemAnimator = null
            }
            viewModel.phonesListState.observe {
                adapterRealtyAddPhones.submitList(it)
            }
            setupPhoneInput(this)
            btnRealtyAddContactNewPhone.setOnClickListener {
                viewModel.handleAddNewPhone()
            }
        }
    }

    /**
     * Wires the phone and SMS code inputs shared by both contact variants; each view model flow is
     * collected in its own coroutine, since a collector keeps running as long as its flow does.
     */
    private fun setupPhoneInput(binding: RealtyAddStep6Binding) {
        binding.run {
            scrollToWhenFocused(inputRealtyAddContactPhone)
            viewModel.setupPhoneInput(inputRealtyAddContactPhone)
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.phoneFieldVisibleState.collect(RealtyAddContactPhoneCollector(binding, this@RealtyAddFragment))
            }
            viewLifecycleOwner.lifecycleScope.launch {
                observePhoneInputState(viewModel.phoneState, this@RealtyAddFragment, binding)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                observeSmsVisibility(viewModel.otpFieldVisibleState, binding)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                observeSmsState(viewModel.otpFieldState, binding, this@RealtyAddFragment)
            }
            inputRealtyAddContactPhoneSms.run {
                // Registered here because the contact step may arrive after onStart has already
                // run with a null binding; onStart and onStop then handle it on later visibility
                // changes.
                registerSmsReceiver()
                // A received SMS intent is launched through smsActivityResult, whose callback
                // either fills the code or opens the keyboard.
                doOnSmsReceived = {
                    smsActivityResult.launch(it)
                }
                // Whether the code is complete, and the code itself, are passed to the view model.
                doOnCodeFilled = { isFilled, code ->
                    viewModel.setOtp(isFilled, code)
                }
            }
        }
    }

    /**
     * Binds the publish step: the confirm button's state comes from the view model, and confirm,
     * save draft and feedback clicks go back to it.
     */
    private fun setupStepPublish() {
        stepPublishBinding?.run {
            viewLifecycleOwner.lifecycleScope.launch {
                observePublishButtonState(viewModel.confirmButtonState, this@run)
            }
            btnRealtyAddPublishConfirm.setOnClickListener {
                viewModel.handleConfirmButton()
            }
            btnRealtyAddSaveDraft.setOnClickListener { view ->
                view.isClickable = false
                // The button is made unclickable first so repeated taps do not start more saves;
                // observeOnce receives the view along with the save result.
                viewLifecycleOwner.lifecycleScope.launch {
                    observeOnce(viewModel.saveDraft(), view, this@RealtyAddFragment)
                }
            }
            btnRealtyAddPublishFeedback.setOnClickListener {
                viewModel.openFeedback()
            }
            // Runs once: the listener removes itself on its first layout pass and then waits for
            // the contact step's next layout.
            root.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        step6Binding?.root?.doOnNextLayout {
                            // The minimum height is the scroll view's height minus the contact
                            // step's, so the last steps can scroll up to the top; a 2000px scroll
                            // view and a 1400px contact step give 600px.
                            v.minimumHeight = binding.scrollRealtyAdd.height - it.height
                        }
                    }
                }
            )
        }
    }

    /**
     * A count of 0 shows the empty photo placeholder; any other count shows the grid.
     */
    fun handlePhotoList(itemLeft: Int) {
        step4Binding?.run {
            containerRealtyAddPhoto.isVisible = itemLeft == 0
            groupRealtyAddPhotosGrid.isVisible = itemLeft != 0
        }
    }

    /**
     * Collects the publish state in the view lifecycle scope and returns the launched Job.
     */
    fun observeFormPublishState() =
        viewLifecycleOwner.lifecycleScope.launch {
            collectFormPublishState(viewModel.publishState)
        }

    /**
     * Replaces the input's focus listener; on focus it scrolls the field to 4dp below the pinned
     * header, adding the parent's top because the field's top is relative to its step; 1200 + 240
     * - 120 - 12 gives 1308.
     */
    private fun scrollToWhenFocused(
        inputTitledView: InputTitledView
    ) {
        inputTitledView.input.setOnFocusChangeListener { input, hasFocus ->
            if (hasFocus) {
                val top = binding.scrollRealtyAdd.pinnedViewHeight?.toInt() ?: 0
                val scrollTo = (inputTitledView.parent as ViewGroup).top +
                        inputTitledView.top - top - dp4
                binding.scrollRealtyAdd.smoothScrollTo(0, scrollTo)
            }
        }
    }

    /**
     * Renders a field state: an autofilled field is disabled and shows its value; a filled field
     * clears its error and shows its value; an invalid field shows the mapped message for a
     * RealtyFormFieldErrorId, otherwise a default error. Any other state only re-enables the
     * field.
     */
    internal fun handleState(
        inputTitledView: InputTitledView,
        state: InputFieldState<*>,
    ) {
        val isAutofilled = state is InputFieldState.Autofilled
        inputTitledView.setEnabled(!isAutofilled)
        when {
            isAutofilled -> {
                inputTitledView.hideError()
                inputTitledView.setInputText(state.input?.toString())
            }
            state is InputFieldState.Filled -> {
                inputTitledView.hideError()
                inputTitledView.setInputText(state.input?.toString())
            }
            state is InputFieldState.Invalid<*, *> -> {
                val error = state.error
                if (error is RealtyFormFieldErrorId) {
                    inputTitledView.showError(
                        inputTitledView.getString(error.toTextResource())
                    )
                } else {
                    inputTitledView.showError()
                }
            }
        }
    }

    /**
     * Module-visible wrapper around the private mapping below.
     */
    internal fun toTextResource(error: RealtyFormFieldErrorId) = error.toTextResource()

    /**
     * This is an exhaustive when with no else, so adding a RealtyFormFieldErrorId constant breaks
     * compilation until that constant is mapped; several ids share one message, such as both SMS
     * limit ids.
     */
    private fun RealtyFormFieldErrorId.toTextResource() = when (this) {
        RealtyFormFieldErrorId.EMPTY_CITY -> R.string.realty_form_error_empty_city
        RealtyFormFieldErrorId.EMPTY_ADDRESS -> R.string.realty_form_error_empty_address
        RealtyFormFieldErrorId.FLOORS_NOT_MATCH -> R.string.realty_form_error_floor
        RealtyFormFieldErrorId.EMPTY_FLOOR_NUMBER -> R.string.realty_form_error_empty_floor_number
        RealtyFormFieldErrorId.EMPTY_FLOOR_COUNT -> R.string.realty_form_error_empty_floor_count
        RealtyFormFieldErrorId.EMPTY_ROOM_COUNT -> R.string.realty_form_error_specify_rooms
        RealtyFormFieldErrorId.EMPTY_BEDROOMS_COUNT -> R.string.realty_form_error_specify_bedrooms
        RealtyFormFieldErrorId.INVALID_BEDROOMS_COUNT -> R.string.realty_form_error_invalid_bedrooms
        RealtyFormFieldErrorId.AREA_NOT_MATCH -> R.string.realty_form_error_area_not_match
        RealtyFormFieldErrorId.EMPTY_LAND_AREA -> R.string.realty_form_error_empty_land_area
        RealtyFormFieldErrorId.EMPTY_AREA -> R.string.realty_form_error_empty_total_area
        RealtyFormFieldErrorId.EMPTY_LIVING_AREA -> R.string.realty_form_error_empty_living_area
        RealtyFormFieldErrorId.EMPTY_KITCHEN_AREA -> R.string.realty_form_error_empty_kitchen_area
        RealtyFormFieldErrorId.EMPTY_PHOTOS,
        RealtyFormFieldErrorId.NOT_ENOUGH_PHOTOS -> R.string.realty_form_error_empty_photos
        RealtyFormFieldErrorId.INVALID_VIDEO_LINK -> R.string.realty_form_error_youtube
        RealtyFormFieldErrorId.EMPTY_PRICE -> R.string.realty_form_error_empty_price
        RealtyFormFieldErrorId.EMPTY_SELLER_TYPE -> R.string.realty_form_error_empty_seller_type
        RealtyFormFieldErrorId.EMPTY_SELLER_NAME -> R.string.realty_form_error_empty_name
        RealtyFormFieldErrorId.PHONE_IS_TAKEN -> R.string.realty_form_error_phone_taken
        RealtyFormFieldErrorId.COUNTRY_SMS_LIMIT_EXCEEDED -> R.string.realty_form_error_country_banned
        RealtyFormFieldErrorId.PHONE_SMS_LIMIT_EXCEEDED -> R.string.realty_form_error_sms_limit
        RealtyFormFieldErrorId.PHONE_COUNTRY_LIMIT_EXCEEDED -> R.string.realty_form_error_country_banned
        RealtyFormFieldErrorId.IP_SMS_LIMIT_EXCEEDED -> R.string.realty_form_error_sms_limit
        RealtyFormFieldErrorId.COUNTRY_BANNED -> R.string.realty_form_error_country_banned
        RealtyFormFieldErrorId.EMPTY_HOUSE -> R.string.realty_form_error_empty_house
        RealtyFormFieldErrorId.SELECTED_HOUSE_IS_NOT_RESIDENTIAL -> R.string.realty_form_error_house_non_resident

        // Ids without a dedicated message fall back to error_unknown.
        RealtyFormFieldErrorId.INVALID_FIELD,
        RealtyFormFieldErrorId.CODE_NOT_FOUND,
        RealtyFormFieldErrorId.CODE_EXPIRED,
        RealtyFormFieldErrorId.EMPTY_PHONE,
        RealtyFormFieldErrorId.INVALID_PHONE,
        RealtyFormFieldErrorId.SUSPICIOUS_IPS_LIMIT_EXCEEDED,
        RealtyFormFieldErrorId.NO_PHONE_COUNTRY_CODE -> R.string.error_unknown
    }

    /**
     * Trims surrounding spaces and clears a lone "0"; null gives "". Longer values keep their
     * leading zeros, so "05" stays "05".
     */
    private fun CharSequence?.trimZeros(): String {
        return this?.toString()?.trim().orEmpty()
            .let { if (it.length == 1 && it == "0") "" else it }
    }

    /**
     * Normalizes a decimal entry: a comma becomes a dot, and a value made only of zeros and dots
     * becomes empty.
     */
    private fun CharSequence?.formatDecimalNumber(): String {
        val text = this?.toString()?.trim().orEmpty().replace(',', '.')
        // Single characters, including "0", are returned unchanged.
        if (text.length == 1) return text
        // Two-character values with a dot, such as ".5" or "0.", are returned unchanged.
        if (text.length == 2 && text.contains('.')) return text
        // Dots are removed only for the zero check; the returned text keeps its dot.
        val textPointPlaced = text.replace(".", "")
        var isJustZeros = true
        for (char in textPointPlaced) {
            when (char) {
                '0' -> {
                    continue
                }
                else -> {
                    isJustZeros = false
                    break
                }
            }
        }
        // "0.0" and "000" give ""; "0.05" and "10" are returned as they are; empty input gives ""
        // because the loop never runs.
        return if (isJustZeros) "" else text
    }

    /**
     * Sets a decimal number keyboard that accepts only digits, comma and dot; the filter is
     * appended with +=, keeping earlier filters, with 5 and 2 as digitsBeforeZero and
     * digitsAfterZero.
     */
    private fun setupDecimalInput(input: EditText) {
        input.let {
            it.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
            it.keyListener = DigitsKeyListener.getInstance("0123456789,.")
            it.filters += DecimalDigitsInputFilter(
                digitsBeforeZero = 5,
                digitsAfterZero = 2
            )
        }
    }

    /**
     * Registers the SMS receiver again when the fragment becomes visible; does nothing until the
     * contact step is bound.
     */
    override fun onStart() {
        super.onStart()
        step6Binding?.inputRealtyAddContactPhoneSms?.registerSmsReceiver()
    }

    /**
     * Unregisters the SMS receiver while the fragment is not visible, pairing with the
     * registration in onStart.
     */
    override fun onStop() {
        super.onStop()
        step6Binding?.inputRealtyAddContactPhoneSms?.unregisterSmsReceiver()
    }

    /**
     * Drops the step bindings so they no longer hold the destroyed view tree; any code reaching
     * them afterwards sees null and does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        step0Binding = null
        step1Binding = null
        step2Binding = null
        step3Binding = null
        step4Binding = null
        step5Binding = null
        step6Binding = null
        stepPublishBinding = null
    }
}
