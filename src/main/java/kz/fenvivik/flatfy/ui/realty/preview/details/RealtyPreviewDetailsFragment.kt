/*
 * Fills a read-only preview of a realty listing from the form held by the host
 * RealtyFormFragment's shared view model, and wires its buttons to navigation, draft saving and
 * publishing. setupViews sets up insets and the collapsing toolbar, then reads the form once and
 * passes it to a series of setup methods, each filling one section of the layout. Price is shown
 * once from the form, or, when the local view model offers an alternative currency, it is redrawn
 * for every value of its currency flow. The map snapshot and the currency flow are collected from
 * lifecycleScope only while the fragment is resumed, and the image page counter listens only
 * between start and stop.
 */
package kz.fenvivik.flatfy.ui.realty.preview.details

import android.text.TextUtils
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.appbar.AppBarLayout
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.price.PriceWithCurrency
import com.jalvomex.domain.model.realtyform.RealtyForm
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlin.math.roundToInt
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.databinding.FragmentRealtyPreviewDetailsBinding
import kz.fenvivik.flatfy.ui.AdapterPagerImages
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.realty.RealtyFormFragment
import kz.fenvivik.flatfy.ui.realty.RealtyFormViewModel

@AndroidEntryPoint(BaseLayoutFragment::class)
class RealtyPreviewDetailsFragment : Hilt_RealtyPreviewDetailsFragment(R.layout.fragment_realty_preview_details) {

    /**
     * Bound from the fragment's view, so it is valid only while that view exists; all setup and
     * collectors below go through it.
     */
    override val binding: FragmentRealtyPreviewDetailsBinding by viewBinding(FragmentRealtyPreviewDetailsBinding::bind)

    /**
     * Fragment-scoped view model used for exit and all other navigation, price formatting, the
     * currency flow and the map snapshot flow.
     */
    internal val viewModel: RealtyPreviewDetailsViewModel by viewModels()

    // Shares the view model of the RealtyFormFragment that hosts this screen
    private val realtyFormViewModel: RealtyFormViewModel by viewModels(
        ownerProducer = {
            parentFragmentManager.fragments.firstOrNull { it is RealtyFormFragment }
                ?: error("RealtyPreviewDetails opened without RealtyForm")
        }
    )

    /**
     * Starts from currency, the same value used for the initial toggle selection.
     */
    var currentCurrency: Currency = currency

    /**
     * Insets and toolbar handling do not need the form, so they come before the early return; when
     * getRealtyForm returns null, every section keeps its layout defaults and the save and publish
     * buttons get no listeners.
     */
    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()

        val realtyForm = realtyFormViewModel.getRealtyForm() ?: return
        setupImages(realtyForm)
        setupPrice(realtyForm)
        setupArea(realtyForm)
        setupAddressAndRoomCount(realtyForm)
        // Uses the same getUnitType inputs as setupAddressAndRoomCount: one result goes into the
        // header text, this one into the attribute cell.
        setupRoomCount(realtyForm)
        setupFloor(realtyForm)
        setupMap(realtyForm)
        setupBuildingOrAddress(realtyForm)
        setupSeller(realtyForm)
        setupCeil(realtyForm)
        setupDescription(realtyForm)
        setupRealtyPreviewControls()
    }

    /**
     * The top controls take the status bar inset with the default strategy, while the scroll view
     * and root take the navigation bar inset as padding so the bottom content and buttons are not
     * covered.
     */
    private fun setupInsets() {
        Insettie.applyTo(
            arrayOf(
                binding.toolbarRealtyPreviewDetails,
                binding.btnRealtyPreviewDetailsBack,
                binding.pagerRealtyPreviewImages,
                binding.btnRealtyPreviewUserRealty
            ),
            Insettie.statusBar
        )

        Insettie.applyTo(
            arrayOf(binding.scrollRealtyPreviewDetails, binding.root),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )
    }

    /**
     * The toolbar's navigation icon and the floating back button both call exit, so either is
     * visible, whatever the collapse state.
     */
    private fun setupCollapsingToolbar() {
        binding.toolbarRealtyPreviewDetails.setNavigationOnClickListener { viewModel.exit() }
        binding.btnRealtyPreviewDetailsBack.setOnClickListener { viewModel.exit() }

        binding.appBarRealtyPreviewDetails.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // Read on the first callback only, with -1 meaning not read yet; later changes to
            // totalScrollRange are not picked up.
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }

                // The offset runs from 0 when expanded to -totalScrollRange when collapsed; with a
                // range of 600, an offset of -600 sums to 0, so the floating back button is hidden
                // (keeping its space) and the toolbar frame becomes opaque, and any other offset
                // does the reverse.
                if (scrollRange + verticalOffset == 0) {
                    binding.btnRealtyPreviewDetailsBack.isInvisible = true
                    binding.frameToolbarRealtyPreviewDetails.alpha = 1f
                } else {
                    binding.btnRealtyPreviewDetailsBack.isVisible = true
                    binding.frameToolbarRealtyPreviewDetails.alpha = 0f
                }
            }
        })
    }

    private fun setupImages(realtyForm: RealtyForm) = with(binding) {
        // Captured once, so the gallery click and the page counter both use the same list.
        val images = realtyForm.images.map { it.image }

        // Keeps two pages on each side of the current one prepared.
        pagerRealtyPreviewImages.offscreenPageLimit = 2
        pagerRealtyPreviewImages.adapter = AdapterPagerImages().apply {
            submitList(images)
            // Any page click opens the gallery with the whole list; the clicked position is not
            // passed on.
            onItemClickListener = OnItemClickListener { _, _ ->
                viewModel.openGallery(images)
            }
        }

        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Position is zero-based, so the third of five images formats slash_formatter with 3
            // and 5.
            override fun onPageSelected(position: Int) {
                tvPicturesCount.text = pagerRealtyPreviewImages
                    .getString(R.string.slash_formatter)
                    .format(position + 1, images.size)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

        // The callback is added on start and removed on stop, so the counter updates only while
        // the fragment is started.
        LifecycleEventDispatcher(
            this@RealtyPreviewDetailsFragment,
            onStart = { pagerRealtyPreviewImages.registerOnPageChangeCallback(pageChangeCallback) },
            onStop = { pagerRealtyPreviewImages.unregisterOnPageChangeCallback(pageChangeCallback) }
        )

        // The counter is shown only with more than one image, starting at page 1; with zero or one
        // image it keeps its layout default.
        if (images.size > 1) {
            tvPicturesCount.text = getString(R.string.slash_formatter).format(1, images.size)
            tvPicturesCount.visible()
        }
    }

    /**
     * Initial selection follows currency, the same value the currentCurrency field starts from;
     * clicks only notify the view model, and the buttons are reselected later in
     * observeCurrencyChange when the flow emits a different currency.
     */
    private fun setupCurrencyToggle() {
        binding.groupRealtyPreviewDetailsCurrencyToggle.visible()

        binding.btnRealtyPreviewDetailsCurrencyNotUsd.apply {
            isSelected = currency != Currency.USD
            text = viewModel.notUsdCurrencyName

            setOnClickListener { viewModel.handleCurrencyNotUsdSelected() }
        }

        binding.btnRealtyPreviewDetailsCurrencyUsd.apply {
            isSelected = currency == Currency.USD
            text = viewModel.usdCurrencyName

            setOnClickListener { viewModel.handleCurrencyUsdSelected() }
        }
    }

    /**
     * Any offer type other than SALE or RENT throws here, so setupViews cannot complete for it.
     */
    private fun setupPrice(realtyForm: RealtyForm) = when (realtyForm.objectOfferType) {
        ObjectOfferType.SALE -> setupPriceForSale(realtyForm)
        ObjectOfferType.RENT -> setupPriceForRent(realtyForm)
        else -> error("Unsupported ObjectOfferType")
    }

    private fun setupPriceForSale(realtyForm: RealtyForm) {
        // A missing price or area becomes 0, so a missing price falls into the to-be-confirmed
        // branch.
        val price = realtyForm.price ?: 0L
        val area = realtyForm.area ?: 0.0

        // The per-square-metre line is shown only when the area is positive, whatever branch
        // follows.
        binding.tvRealtyPreviewDetailsPrice.bottomTextView.isVisible = area > 0

        when {
            price <= 0 -> binding.tvRealtyPreviewDetailsPrice
                .setTitle(getString(R.string.price_to_be_confirmed))

            // In this branch the title is set only by the collector; if the form has no currency,
            // no collector is started and the title stays at its layout default.
            viewModel.isAlternativeCurrencyAvailable -> {
                setupCurrencyToggle()
                realtyForm.currency?.let {
                    observeCurrencyChange(realtyForm.objectOfferType, PriceWithCurrency(price, it), area)
                }
            }

            else -> {
                val priceFormatted = viewModel.formatPricePerAll(price)
                binding.tvRealtyPreviewDetailsPrice.setTitle(priceFormatted)

                if (area > 0.0) {
                    // Long divided by Double gives a Double, rounded to the nearest Int:
                    // 30,000,000 over 75.0 gives 400,000 per square metre.
                    val pricePerSqm = (price / area).roundToInt()
                    val pricePerSqmFormatted = viewModel.formatPricePerSqm(pricePerSqm, resources)
                    binding.tvRealtyPreviewDetailsPrice.setSubtitle(pricePerSqmFormatted)
                }
            }
        }
    }

    private fun setupPriceForRent(realtyForm: RealtyForm) {
        // Rent never shows the per-square-metre line.
        binding.tvRealtyPreviewDetailsPrice.bottomTextView.gone()

        val price = realtyForm.price ?: 0L
        when {
            price <= 0 -> binding.tvRealtyPreviewDetailsPrice
                .setTitle(getString(R.string.price_to_be_confirmed))

            viewModel.isAlternativeCurrencyAvailable -> {
                setupCurrencyToggle()
                realtyForm.currency?.let {
                    observeCurrencyChange(
                        realtyForm.objectOfferType,
                        PriceWithCurrency(price, it),
                        realtyForm.area ?: 0.0
                    )
                }
            }

            else -> {
                val priceFormatted = viewModel
                    .formatPricePerMonth(price, getString(R.string.rent_period_month))
                binding.tvRealtyPreviewDetailsPrice.setTitle(priceFormatted)
            }
        }
    }

    private fun setupArea(realtyForm: RealtyForm) {
        val tvPreviewArea = binding.realtyPreviewDetailsMainInfo.attrApartmentDetailsArea
        // A missing area becomes -1, so a missing, zero or negative area all hide the cell.
        val area = realtyForm.area ?: -1.0

        if (area <= 0) tvPreviewArea.gone()
        else {
            val areaSubtitle = tvPreviewArea.getString(R.string.sqm_format).formatArea(area)
            tvPreviewArea.setSubtitle(areaSubtitle)
        }
    }

    private fun setupAddressAndRoomCount(realtyForm: RealtyForm) {
        val address = realtyForm.address
        val unitType = getUnitType(resources, realtyForm.roomCount, realtyForm.propertyType)

        binding.toolbarRealtyPreviewDetails.title = address
        // getUnitType may give null, which listOfNotNull drops; joinToString separates the rest
        // with a comma and space, giving the unit type alone, the address alone, or both.
        binding.tvRealtyPreviewAddressAndUnit.text = listOfNotNull(unitType, address)
            .joinToString()
    }

    private fun setupRoomCount(realtyForm: RealtyForm) {
        binding.realtyPreviewDetailsMainInfo.attrApartmentDetailsUnit.apply {
            val roomCount = realtyForm.roomCount
            val propertyType = realtyForm.propertyType

            setSubtitle(getUnitType(resources, roomCount, propertyType))
        }
    }

    private fun setupFloor(realtyForm: RealtyForm) =
        binding.realtyPreviewDetailsMainInfo.attrApartmentDetailsFloor.apply {
            // Converted to text first, so a null floor number hides the cell through
            // isNullOrBlank.
            val floorNumber = realtyForm.floorNumber?.toString()

            if (floorNumber.isNullOrBlank()) return@apply gone()

            val floorCount = realtyForm.floorCount

            val subtitle = buildString {
                // With a positive floor count, for floor 5 of 9, both numbers go into
                // floor_count_format; a null or zero floor count shows the floor number alone.
                if (floorCount != null && floorCount > 0) {
                    val format = getString(R.string.floor_count_format)
                    append(format.format(floorNumber, floorCount))
                } else {
                    append(floorNumber)
                }
            }

            setSubtitle(subtitle)
        }

    private fun setupMap(realtyForm: RealtyForm) = with(binding.realtyPreviewDetailsMap) {
        val address = realtyForm.address
        tvBuildingDetailsMap.setSubtitle(address)

        // Snapshot creation is started before subscribing; observeSnapshot then collects the view
        // model's snapshot flow while resumed.
        viewModel.createSnapshot(requireContext(), realtyForm)
        observeSnapshot(realtyForm)
    }

    private fun setupBuildingOrAddress(realtyForm: RealtyForm) = with(binding) {
        val cellBuildingDetailsBuilding = realtyPreviewDetailsBuilding.cellApartmentDetailsBuilding
        val cellBuildingDetailsDeveloper =
            realtyPreviewDetailsBuilding.cellApartmentDetailsDeveloper
        // The developer cell is always hidden on this screen.
        cellBuildingDetailsDeveloper.gone()

        val buildingName = realtyForm.buildingName
        val address = realtyForm.address

        // Neither value hides the cell; only an address turns it into a plain location row with a
        // pin icon and no subtitle, image or end button; a building name shows it with the address
        // and makes the cell open building details, but only when buildingId is not null.
        when {
            buildingName.isNullOrBlank() && address.isNullOrBlank() ->
                cellBuildingDetailsBuilding.gone()

            buildingName.isNullOrBlank() -> {
                cellBuildingDetailsBuilding.setTitle(address)
                cellBuildingDetailsBuilding.subtitleTextView.gone()
                cellBuildingDetailsBuilding.imageView.gone()
                cellBuildingDetailsBuilding.setStartIcon(R.drawable.ic_location_pin_outline)
                cellBuildingDetailsBuilding.endButton.gone()
            }

            else -> {
                cellBuildingDetailsBuilding.setTitle(buildingName)
                cellBuildingDetailsBuilding.setSubtitle(address)
                cellBuildingDetailsBuilding.setOnCellClickListener {
                    realtyForm.buildingId?.let { buildingId -> viewModel.openBuildingDetails(buildingId) }
                }
            }
        }
    }

    private fun setupSeller(realtyForm: RealtyForm) = with(binding.realtyPreviewDetailsRealtor.root) {
        // The title is set only when the form has a seller type.
        realtyForm.sellerType?.let { setTitle(getString(it.toTitle())) }

        subtitleTextView.apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        // The subtitle reads the user once at setup, while the click handler reads it at click
        // time, so a user loaded later can still open phones.
        realtyFormViewModel.user.value?.let { setSubtitle(it.name) }

        this.visible()
        setOnCellClickListener { realtyFormViewModel.user.value?.let(viewModel::openPhones) }
    }

    private fun setupDescription(realtyForm: RealtyForm) =
        with(binding.realtyPreviewDetailsDescription) {
            // Tries the SDK locale, then the country's default locale, then the first non-null
            // entry of the description map.
            val description =
                realtyForm.description?.get(JalvomexApplication.sdkLocale)
                    ?: realtyForm.description?.get(viewModel.country.defaultLocale)
                    ?: realtyForm.description?.values?.filterNotNull()?.firstOrNull()

            // A missing or blank description hides the whole description section.
            if (description.isNullOrBlank()) return@with root.gone()

            // Registered before the text is set and runs once at the next pre-draw, after the new
            // text is laid out; with no layout or no lines the show button stays hidden.
            tvApartmentDetailsDescription.doOnPreDraw {
                val layout = tvApartmentDetailsDescription.layout ?: return@doOnPreDraw
                if (layout.lineCount <= 0) return@doOnPreDraw

                // Offer the full text only when the last visible line is ellipsized
                if (layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                    btnApartmentDetailsShowDescription.setOnClickListener {
                        viewModel.openDescription(description, getString(R.string.realty_description_title))
                    }
                    btnApartmentDetailsShowDescription.visible()
                }
            }

            tvApartmentDetailsDescription.text = description
        }

    private fun setupCeil(realtyForm: RealtyForm) =
        binding.realtyPreviewDetailsMainInfo.attrApartmentDetailsCeil.apply {
            val ceilingHeight = realtyForm.ceilingHeight
            // The height is shown as its plain toString, with no unit or formatting.
            if (ceilingHeight == null) gone() else setSubtitle(ceilingHeight.toString())
        }

    /**
     * Every emitted bitmap is loaded into the map image with coil, and both the image and the open
     * button get listeners that open the map pull-up for this form; collection is paused whenever
     * the fragment is not resumed.
     */
    private fun observeSnapshot(realtyForm: RealtyForm): Job {
        val snapshot = viewModel.snapshot
        return lifecycleScope.launchWhenResumed {
            snapshot.collect { bitmap ->
                binding.realtyPreviewDetailsMap.ivBuildingDetailsMapSnapshot.apply {
                    load(bitmap)

                    setOnClickListener {
                        viewModel.openMapPullUp(realtyForm, this@RealtyPreviewDetailsFragment.resources)
                    }
                }

                binding.realtyPreviewDetailsMap.btnBuildingDetailsOpenSnapshot.setOnClickListener {
                    viewModel.openMapPullUp(realtyForm, resources)
                }
            }
        }
    }

    /**
     * Save and publish both go to the shared form view model, not the local one.
     */
    private fun setupRealtyPreviewControls() = with(binding) {
        btnRealtyPreviewSaveDraft.setOnClickListener { realtyFormViewModel.saveDraft() }
        btnRealtyPreviewPublish.setOnClickListener { realtyFormViewModel.handleConfirmButton() }
    }

    private fun observeCurrencyChange(
        offerType: ObjectOfferType,
        price: PriceWithCurrency,
        area: Double
    ): Job {
        // Collection suspends outside the resumed state, and every emission redraws the title from
        // the form's original price.
        val currencyFlow = viewModel.currentCurrency
        return lifecycleScope.launchWhenResumed {
            // Null values are skipped, leaving the last drawn price and selection in place.
            currencyFlow.collect { currentCurrency ->
                if (currentCurrency == null) return@collect

                // Button selection is touched only when the currency actually changes. The stored
                // field starts from currency, matching the initial selection set in
                // setupCurrencyToggle.
                if (currentCurrency != this@RealtyPreviewDetailsFragment.currentCurrency) {
                    binding.btnRealtyPreviewDetailsCurrencyNotUsd.isSelected =
                        currentCurrency != Currency.USD
                    binding.btnRealtyPreviewDetailsCurrencyUsd.isSelected = currentCurrency == Currency.USD
                    this@RealtyPreviewDetailsFragment.currentCurrency = currentCurrency
                }

                // Converts only when the selected currency differs from the form's; otherwise the
                // form's value is used unchanged.
                val priceValue = if (currentCurrency != price.currency) {
                    PriceFormatting.exchangePrice(price.value, price.currency)
                } else {
                    price.value
                }

                val priceTitle = when (offerType) {
                    ObjectOfferType.SALE -> viewModel.formatPricePerAll(priceValue)
                    ObjectOfferType.RENT -> viewModel
                        .formatPricePerMonth(priceValue, getString(R.string.rent_period_month))
                    // setupPrice already rejects UNKNOWN, so this branch exists only to make the
                    // when exhaustive and throws if reached.
                    ObjectOfferType.UNKNOWN -> error("Unsupported OfferType while observing currency changes")
                }

                binding.tvRealtyPreviewDetailsPrice.setTitle(priceTitle)

                // Rent stops after the title; for sale, the per-square-metre line is recomputed
                // from the converted value, for example 100,000 over 50.0 gives 2,000, so it
                // matches the selected currency.
                if (offerType == ObjectOfferType.RENT) return@collect
                if (area > 0.0) {
                    val pricePerSqm = (priceValue / area).roundToInt()
                    val pricePerSqmFormatted = viewModel.formatPricePerSqm(pricePerSqm, resources)
                    binding.tvRealtyPreviewDetailsPrice.setSubtitle(pricePerSqmFormatted)
                }
            }
        }
    }
}
