/*
 * Shows the details screen for one rent or sale listing: a collapsing header holding an image
 * pager or a room-tour player, a price with an optional currency toggle, and sections for main
 * info, building, developer, author, description, attributes, neighbours and a map. setupViews
 * starts collectors that only run while the fragment is resumed. Each apartment emission fills the
 * header, then starts the details collector, which binds and sets up the sections. App bar offsets
 * feed handleHeaderOffset, which moves and fades the player overlays and pauses playback once half
 * the header is scrolled off. The sub-bindings and the weak player reference are shared state that
 * onDestroyView releases, while onResume and onPause start and stop the player and a settings
 * observer.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.roomtour.RoomTourVideo
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.date.DateFormat
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.price.PriceWithCurrency
import com.jalvomex.sdk.modules.apartment.usecase.RealtyApartmentDetailsData
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAuthorBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsBuildingBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsDescriptionBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsMainBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsNeighborBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsMapBinding
import kz.fenvivik.flatfy.databinding.FragmentApartmentSecondaryBinding
import kz.fenvivik.flatfy.ui.AdapterPagerImages
import kz.fenvivik.flatfy.ui.apartment.attrs.AdapterApartmentAttrs
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.common.components.ui.SegmentPlayerView
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.doOnPageSelected
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.map.pullup.AdapterPullUpApartments
import kotlinx.coroutines.flow.flowOf

@AndroidEntryPoint(BaseLayoutFragment::class)
class ApartmentSecondaryFragment : Hilt_ApartmentSecondaryFragment(R.layout.fragment_apartment_secondary) {

    companion object {
        /**
         * Puts the id and the optional list item into the arguments under the keys "apartment_id"
         * and "apartment". bundleOf throws IllegalArgumentException at runtime for a value type a
         * Bundle cannot hold.
         */
        fun newInstance(apartmentId: ApartmentId, apartment: RealtyApartment?): ApartmentSecondaryFragment {
            return ApartmentSecondaryFragment().apply {
                arguments = bundleOf("apartment_id" to apartmentId, "apartment" to apartment)
            }
        }
    }

    public override val binding: FragmentApartmentSecondaryBinding by viewBinding(FragmentApartmentSecondaryBinding::bind)

    internal val viewModel: ApartmentSecondaryViewModel by viewModels()

    /**
     * Scales how far player overlays follow the header in handleHeaderOffset. It stays 1 unless
     * the alternative compress scroll effect is on, which sets it to 0.5625.
     */
    private var scrollEffectFactor = 1f

    // SubBindings
    internal var mainInfoBinding: ApartmentDetailsMainBinding? = null
    internal var buildingBinding: ApartmentDetailsBuildingBinding? = null
    internal var descriptionBinding: ApartmentDetailsDescriptionBinding? = null
    internal var attrsBinding: ApartmentDetailsAttrsBinding? = null
    internal var authorBinding: ApartmentDetailsAuthorBinding? = null
    internal var neighborBinding: ApartmentDetailsNeighborBinding? = null
    internal var mapBinding: BuildingDetailsMapBinding? = null

    // Listeners
    internal var offsetChangesListener: ((Int) -> Unit)? = null

    // Room Tour
    internal var playerViewRef: WeakReference<SegmentPlayerView> =
        WeakReference<SegmentPlayerView>(null)
    /**
     * Records that the header offset, not the user, paused the player. handleHeaderOffset
     * therefore restarts playback only after pausing it itself.
     */
    private var isPausedByVerticalOffset = false

    // Currency
    internal var currentCurrency: Currency = currency

    /**
     * Created on first use, so the view model is already available. The more-button forwards to
     * the neighbour section root, whose click listener from setupNeighborApartments opens the
     * neighbour list.
     */
    internal val adapterNeighborRealties: AdapterPullUpApartments by lazy {
        AdapterPullUpApartments(
            this,
            { flowOf(false) },
            viewModel::getIsUserRealtyState
        ).apply {
            onFavoriteClickListener = OnItemClickListener { apartment, _ -> viewModel.toggleFavorite(apartment.id) }
            onItemClickListener = OnItemClickListener { apartment, _ -> viewModel.openApartmentDetails(apartment) }
            onMoreClickListener = { neighborBinding?.root?.performClick() }
        }
    }

    // Watches system settings while the room tour is muted
    private val audioListener by lazy {
        // The Handler on the main looper makes onChange run on the main thread, where touching the
        // player view is allowed.
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                // Does nothing once the weak reference is empty or cleared.
                playerViewRef.get()?.adjustVolumeIfNeeded()
            }
        }
    }

    /**
     * The first read of this lazy property builds the animator and starts it immediately. The
     * target is the map snapshot's bottom plus the lead-button height, with 300dp as the fallback
     * when there is no map binding. For example, bottom 800 plus height 120 gives a target offset
     * of -920. The start offset is clamped into -920..0.
     */
    private val onVideoEndVerticalOffsetAnimator by lazy {
        val backOffOffset =
            mapBinding?.ivBuildingDetailsMapSnapshot?.bottom?.plus(binding.containerApartmentDetailsLeadButtons.height)
                ?: 300.toPx()
        val minOffset = -backOffOffset
        val appBarLayoutBehavior =
            (binding.appBarApartmentDetails.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        ValueAnimator.ofInt(
            (appBarLayoutBehavior?.topAndBottomOffset ?: 0).coerceIn(minOffset, 0),
            minOffset
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 600
            startDelay = 300
            // Pushes each animated value straight into the app bar behaviour and passes the
            // sign-flipped value to handleHeaderOffset. The overlays then track the scroll as if
            // the user had dragged.
            addUpdateListener { valueAnimator ->
                ((binding.appBarApartmentDetails.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?)?.let {
                    val value = valueAnimator.animatedValue as Int
                    it.topAndBottomOffset = value
                    handleHeaderOffset(-value)
                }
            }
            start()
        }
    }

    /**
     * Insets and the toolbar are set up before the collectors are launched. Each observer waits
     * until the fragment is resumed before collecting.
     */
    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()
        observeApartment()
        observeUserRealty()
        observeIsFavorite()
        observeFavoriteToggleState()
    }

    /**
     * Gives the top-edge views status-bar insets. The scrolling content and the bottom lead-button
     * container get navigation-bar insets with the PADDING strategy.
     */
    private fun setupInsets(): Unit = with(binding) {
        Insettie.applyTo(
            arrayOf<View>(
                toolbarApartmentDetails,
                btnApartmentDetailsBack,
                containerApartmentDetailsToolbarButtons
            ), Insettie.statusBar
        )

        Insettie.applyTo(
            arrayOf<View>(
                containerApartmentDetails,
                containerApartmentDetailsLeadButtons
            ),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )
    }

    /**
     * The app bar reports offset 0 when expanded and -totalScrollRange when fully collapsed. For
     * example, with a range of 400 and an offset of -400 the sum is 0. The toolbar then shows its
     * menu items at full alpha and the floating buttons hide. Any other offset reverses this.
     */
    private fun setupCollapsingToolbar() = with(binding) {
        if (viewModel.isSelectApartmentsAltScrollEnabled
        ) {
            containerAppBar.layoutParams =
                (containerAppBar.layoutParams as AppBarLayout.LayoutParams).apply {
                    setScrollEffect(AppBarLayout.LayoutParams.SCROLL_EFFECT_COMPRESS)
                }
            scrollEffectFactor = 0.5625f
        }
        toolbarApartmentDetails.setNavigationOnClickListener { viewModel.exit() }
        btnApartmentDetailsBack.setOnClickListener { viewModel.exit() }
        appBarApartmentDetails.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            offsetChangesListener?.invoke(verticalOffset)
            if (appBarLayout.totalScrollRange + verticalOffset <= 0) {
                adjustCollapsableTopBtns(true)
                frameToolbarApartmentDetails.alpha = 1f
            } else {
                adjustCollapsableTopBtns(false)
                frameToolbarApartmentDetails.alpha = 0f
            }
        })
    }

    // View can be null
    @SuppressLint("RestrictedApi")
    internal fun handleHeaderOffset(verticalOffset: Int) = with(binding) {
        // verticalOffset is positive here. For example, with lead buttons 120px tall and offset
        // 60, the progress bar and texts move 60 × 0.5625 = 33.75px under the compress effect.
        // Past 120 they stay pinned at 120px.
        if (verticalOffset <= containerApartmentDetailsLeadButtons.height) {
            playerViewRef.get()?.progressIndicator?.translationY =
                verticalOffset * scrollEffectFactor
            playerViewRef.get()?.containerTexts?.translationY =
                verticalOffset * scrollEffectFactor
        } else {
            playerViewRef.get()?.progressIndicator?.translationY =
                containerApartmentDetailsLeadButtons.height.toFloat()
            playerViewRef.get()?.containerTexts?.translationY =
                containerApartmentDetailsLeadButtons.height.toFloat()
        }

        // Gives the fraction of the lead-button height scrolled, clamped to 0..1. At offset 60 of
        // 120 the subtitle moves up 12px and fades to alpha 0.5.
        val percentage = if (verticalOffset >= containerApartmentDetailsLeadButtons.height) 1f
        else (verticalOffset.toFloat() / containerApartmentDetailsLeadButtons.height).coerceIn(
            0f,
            1f
        )
        playerViewRef.get()?.tvPlayerSubtitle?.translationY = -24f * percentage
        playerViewRef.get()?.tvPlayerSubtitle?.alpha = 1 - percentage

        viewBgApartmentDetailsPrice.alpha =
            if (verticalOffset < containerApartmentDetailsLeadButtons.height) 1f else 0f

        // Reassigns the same drawable after changing its alpha. The lead-button background is
        // transparent while the header offset is below their height and opaque from that height
        // on.
        containerApartmentDetailsLeadButtons.background =
            containerApartmentDetailsLeadButtons.background.apply {
                alpha =
                    if (verticalOffset < containerApartmentDetailsLeadButtons.height) {
                        0
                    } else {
                        255
                    }
            }

        // Pauses once the offset reaches half the app bar height. It restarts only if this branch
        // did the pausing, so a pause from elsewhere is left alone.
        if (verticalOffset >= appBarApartmentDetails.height / 2) {
            playerViewRef.get()?.pause()
            isPausedByVerticalOffset = true
        } else if (isPausedByVerticalOffset) {
            playerViewRef.get()?.start()
            isPausedByVerticalOffset = false
        }
    }

    // View can be null
    private fun adjustCollapsableTopBtns(isCollapsingNow: Boolean) = with(binding) {
        // Toolbar menu items and the floating back, share and favourite buttons are shown in
        // opposite states. This way only one set is visible at any collapse state.
        val menu = toolbarApartmentDetails.menu
        for (index in 0 until menu.size()) {
            menu.getItem(index).isVisible = isCollapsingNow
        }

        btnApartmentDetailsBack.visibility =
            if (isCollapsingNow) View.INVISIBLE else View.VISIBLE
        btnApartmentDetailsShare.visibility =
            if (isCollapsingNow) View.INVISIBLE else View.VISIBLE
        btnApartmentDetailsFavorite.visibility =
            if (isCollapsingNow) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The collapsed toolbar menu items and the floating buttons trigger the same share and
     * favourite actions. They are wired together so both header states behave alike.
     */
    internal fun setupToolbarButtons() = with(binding) {
        toolbarApartmentDetails.menu.findItem(R.id.toolbarDetailsShare)
            ?.setOnMenuItemClickListener {
                viewModel.shareApartment(this@ApartmentSecondaryFragment)
                true
            }
        toolbarApartmentDetails.menu.findItem(R.id.toolbarDetailsFavorite)
            ?.setOnMenuItemClickListener {
                viewModel.toggleFavorite()
                true
            }
        btnApartmentDetailsShare.setOnClickListener {
            viewModel.shareApartment(this@ApartmentSecondaryFragment)
        }
        btnApartmentDetailsFavorite.setOnClickListener { viewModel.toggleFavorite() }
    }

    internal fun setupImages(apartment: RealtyApartment): Unit = with(binding) {
        // When a promo room-tour video exists, the pager is left unset because the player occupies
        // the header.
        if (apartment.roomTourPromoVideo != null) return@with
        // Apartment images are followed by the building images, if any
        val images = apartment.building?.images?.let { apartment.images + it } ?: apartment.images

        pagerApartmentImages.apply {
            offscreenPageLimit = 2
            adapter = AdapterPagerImages().apply { submitList(images) }
            // The selected position is zero-based, so position + 1 shows a one-based index over
            // the total. This covers the combined apartment and building image list.
            doOnPageSelected(this@ApartmentSecondaryFragment) { position ->
                tvPicturesCount.text =
                    context.getString(R.string.slash_formatter).format(position + 1, images.size)
            }
        }

        // The counter only appears for two or more images, with the first image as the initial
        // value.
        if (images.size > 1) {
            tvPicturesCount.text =
                getString(R.string.slash_formatter).format(1, images.size)
            tvPicturesCount.visible()
        }
    }

    /**
     * Copies the price and title that are already in the views. It should therefore run after
     * setupPrice and setupApartmentToolbarText have filled them.
     */
    internal fun setupRoomTour(videos: List<RoomTourVideo>) {
        playerViewRef.get()?.run {
            // todo: in optimal case here we pass regular price string instead of parsing top text view string.
            setPriceText(binding.tvApartmentDetailsPrice.topTextView.text.toString())
            fallbackTitleText = binding.toolbarApartmentDetails.title.toString()
            visible()
            setVideosPlaylist(videos)
            // The first read of the lazy animator in this check builds and starts it, which makes
            // isStarted true. After that, later video ends call startAnimator only when no run is
            // in progress.
            onPlayerEndedListener = {
                if (!onVideoEndVerticalOffsetAnimator.isStarted) {
                    startAnimator()
                }
            }
        }
    }

    internal fun setupApartmentToolbarText(apartment: RealtyApartment) = with(binding) {
        // listOfNotNull drops a missing unit type. joinToString uses ", " as the separator, so the
        // result could read like "2-room, 54 m²" depending on the resources.
        val shortAddress = listOfNotNull(
            apartment.getUnitType(resources),
            getString(R.string.sqm_format).formatArea(apartment.area)
        ).joinToString()

        chipApartmentDetailsDate.text =
            DateUtils.format(apartment.createTime, DateFormat.DEFAULT, JalvomexApplication.sdkLocale)
        tvApartmentAddressAndUnit.isVisible = (apartment.roomTourPromoVideo == null)
        tvApartmentAddressAndUnit.text = listOfNotNull(
            apartment.getUnitType(resources),
            apartment.address ?: apartment.building?.address
        ).joinToString()
        // With a room tour, the toolbar title is shown instead of tvApartmentAddressAndUnit
        toolbarApartmentDetails.title =
            apartment.address ?: apartment.building?.address ?: shortAddress
        if (apartment.roomTourPromoVideo != null) {
            binding.toolbarApartmentDetails.title = shortAddress
        }
    }

    internal fun setupPrice(apartment: RealtyApartment) {
        when (apartment.offerType) {
            ObjectOfferType.RENT -> setupPriceForRent(apartment)
            ObjectOfferType.SALE -> setupPriceForSale(apartment)
            // An UNKNOWN offer type crashes the caller with IllegalStateException instead of
            // leaving the price empty.
            ObjectOfferType.UNKNOWN -> throw IllegalStateException("Unsupported ObjectOfferType")
        }
    }

    private fun setupPriceForSale(apartment: RealtyApartment): Unit = with(binding) {
        val price = apartment.price.value
        val area = apartment.area
        (if (area == null) View.GONE else View.VISIBLE).let {
            tvApartmentDetailsPrice.bottomTextView.visibility = it
        }
        // A zero or negative price shows the to-be-confirmed text and skips the currency toggle.
        if (price <= 0) {
            setPrice(getString(R.string.price_to_be_confirmed))
        } else if (viewModel.isAlternativeCurrencyAvailable) {
            setupCurrencyToggle()
            observeCurrencyChange(
                offerType = apartment.offerType,
                priceWithCurrency = apartment.price,
                area = area
            )
        } else {
            setPrice(viewModel.formatPricePerAll(price))
            if (area != null) {
                // For example, a price of 30,000,000 over 60.0 sqm gives (price /
                // area).roundToInt() = 500,000 per sqm.
                tvApartmentDetailsPrice.setSubtitle(viewModel.formatPricePerSqm(
                    (price / area).roundToInt(),
                    resources
                ))
            }
        }
    }

    private fun setupPriceForRent(apartment: RealtyApartment): Unit = with(binding) {
        // Rent prices never show a per-square-metre line, so the bottom text is always hidden.
        binding.tvApartmentDetailsPrice.bottomTextView.gone()
        val price = apartment.price.value
        if (price <= 0) {
            setPrice(getString(R.string.price_to_be_confirmed))
        } else if (viewModel.isAlternativeCurrencyAvailable) {
            setupCurrencyToggle()
            observeCurrencyChange(
                offerType = apartment.offerType,
                priceWithCurrency = apartment.price,
                area = apartment.area
            )
        } else {
            // Without a currency choice, the monthly price is formatted once using the month
            // period label.
            setPrice(viewModel.formatPricePerMonth(price, getString(R.string.rent_period_month)))
        }
    }

    /**
     * Keeps the header price view and the room-tour overlay showing the same text.
     */
    internal fun setPrice(priceText: String) {
        binding.tvApartmentDetailsPrice.setTitle(priceText)
        playerViewRef.get()?.setPriceText(priceText)
    }

    /**
     * Button selection is taken from the imported currency value when this runs. Clicks only
     * notify the view model, and the new price arrives through its currentCurrency flow.
     */
    private fun setupCurrencyToggle(): Unit = with(binding) {
        groupApartmentDetailsCurrencyToggle.visible()
        btnApartmentDetailsCurrencyNotUsd.apply {
            isSelected = currency != Currency.USD
            text = viewModel.notUsdCurrencyName
            setOnClickListener { viewModel.handleCurrencyNotUsdSelected() }
        }
        btnApartmentDetailsCurrencyUsd.apply {
            isSelected = currency == Currency.USD
            text = viewModel.usdCurrencyName
            setOnClickListener { viewModel.handleCurrencyUsdSelected() }
        }
    }

    /**
     * Returns null without binding anything when the main-info section has not been inflated.
     */
    internal fun setupApartmentMainInfo(
        details: RealtyApartmentDetails,
    ) = mainInfoBinding?.run {
        val area = details.area
        attrApartmentDetailsArea.setSubtitle(getString(R.string.sqm_format).formatArea(area))
        attrApartmentDetailsArea.visibility = if (area == null) View.GONE else View.VISIBLE
        attrApartmentDetailsUnit.setSubtitle(details.getUnitType(resources))

        //todo
        // use unified format for displaying floor
        val buildingFloorCount = details.floorNumber?.toString()
        val buildingFloorNumber = details.house?.floorCount

        // buildingFloorCount holds the floorNumber text and buildingFloorNumber holds the house
        // floor count. For floor 5 of 9 both go into floor_count_format. With a count that is null
        // or 0 only "5" is shown, and with no floor number the string stays empty, which hides the
        // row.
        val infoFloors = buildString {
            val actualBuildingFloorCount = buildingFloorCount ?: return@buildString
            when {
                buildingFloorCount.isNullOrBlank() -> return@buildString
                buildingFloorNumber != null && buildingFloorNumber > 0 -> {
                    val finalFormat = getString(R.string.floor_count_format)
                    append(String.format(finalFormat, actualBuildingFloorCount, buildingFloorNumber))
                }
                else -> append(actualBuildingFloorCount)
            }
        }
        attrApartmentDetailsFloor.visibility =
            if (infoFloors.isBlank()) View.GONE else View.VISIBLE
        attrApartmentDetailsFloor.setSubtitle(infoFloors)
    }

    /**
     * Sets the subtitle even when the address is null. The directions button appears if either the
     * address or the coordinates are known.
     */
    internal fun setupMap(apartment: RealtyApartmentDetailsData) = mapBinding?.run {
        val coordinate = apartment.details.coordinates
        val address = apartment.details.address
        tvBuildingDetailsMap.setSubtitle(address)

        if (address != null || coordinate != null) {
            btnBuildingDetailsMapDirections.visible()
            btnBuildingDetailsMapDirections.setOnClickListener {
                viewModel.openMapsIntent(this@ApartmentSecondaryFragment, coordinate, address)
            }
        }

        // The snapshot is requested first, and the collector then applies each bitmap the view
        // model emits.
        viewModel.createSnapshot(requireContext(), apartment)
        observeSnapshot(apartment)
    }

    /**
     * When the building name is non-blank, the building address is shown as a subtitle only if it
     * is non-blank and differs from the name. Otherwise the cell collapses to a single title line.
     * The building icon is set last in this branch, after the inner if/else.
     */
    internal fun setupApartmentBuildingOrAddress(
        apartment: RealtyApartmentDetails,
    ) = buildingBinding?.cellApartmentDetailsBuilding?.run {
        val buildingName = apartment.building?.actualName
        val address = apartment.address

        // logic: building name is used as title if available
        // -> then building address is shown as subtitle if not null,
        // else address used as title
        when {
            !buildingName.isNullOrBlank() -> {
                setTitle(viewModel.textWithOptionalApartmentId(buildingName))
                val buildingAddress = apartment.building?.address
                if (!buildingAddress.isNullOrBlank() && buildingAddress != buildingName) {
                    setSubtitle(buildingAddress)
                } else {
                    setTitle(viewModel.textWithOptionalApartmentId(buildingName))
                    subtitleTextView.gone()
                    imageView.gone()
                    setStartIcon(R.drawable.ic_location_pin_outline)
                    endButton.gone()
                }
                setOnCellClickListener { apartment.building?.let { viewModel.openBuildingDetails(it) } }
                setStartIcon(R.drawable.ic_building)
            }
            !address.isNullOrBlank() -> {
                setTitle(address)
                subtitleTextView.gone()
                imageView.gone()
                setStartIcon(R.drawable.ic_location_pin_outline)
                endButton.gone()
            }
            else -> gone()
        }
    }

    internal fun setupApartmentDeveloper(apartment: RealtyApartmentDetails) = buildingBinding?.cellApartmentDetailsDeveloper?.run {
        // Only the first developer is shown. With no developer the method returns without making
        // the cell visible.
        val developer = apartment.building?.developers?.firstOrNull() ?: return@run
        setSubtitle(developer.name)
        setOnCellClickListener { viewModel.openDeveloper(developer) }
        visible()
    }

    internal fun setupAuthor(apartmentDetails: RealtyApartmentDetails) = authorBinding?.root?.run {
        val name = apartmentDetails.seller?.name
        val position = apartmentDetails.seller?.role

        // The seller name is cut to one line with a trailing ellipsis. A null role passes null to
        // setTitle.
        subtitleTextView.maxLines = 1
        subtitleTextView.ellipsize = TextUtils.TruncateAt.END
        setTitle(position?.let { getString(it.toTitle()) })
        setSubtitle(name)
        setOnCellClickListener {
            viewModel.openPhonesScreen(apartmentDetails)
        }
    }

    internal fun setupDescription(description: SpannableStringBuilder) = descriptionBinding?.run {
        // The click handler is attached on the first pre-draw after the text is set. The
        // full-screen description receives the raw string, not the HTML-rendered text.
        tvApartmentDetailsDescription.doOnPreDraw {
            tvApartmentDetailsDescription.setOnClickListener {
                viewModel.openDescription(description.toString(), getString(R.string.realty_description_title))
            }
        }
        tvApartmentDetailsDescription.text = HtmlCompat.fromHtml(
            description.toString(),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    internal fun setupAttributes(
        apartment: RealtyApartmentDetails,
    ) = attrsBinding?.run {
        setupCeil(apartment.cellHeightAttribute)
        rvApartmentDetailsAttrs.apply {
            adapter = AdapterApartmentAttrs()
                .apply { submitList(apartment.secondaryAttributes.take(5)) }
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerWithStartGap())
        }
        if (apartment.secondaryAttributes.size > 5) {
            btnApartmentDetailsShowAttrs.visible()
            btnApartmentDetailsShowAttrs.setOnClickListener {
                viewModel.openAttrsScreen(apartment.secondaryAttributes)
            }
        }
    }

    private fun setupCeil(
        ceilAttr: ApartmentAttribute?,
    ) = mainInfoBinding?.attrApartmentDetailsCeil?.run {
        val ceilAttrValue = ceilAttr?.value
        // The ceiling row is hidden when the attribute or its value is null or blank.
        if (ceilAttrValue.isNullOrBlank()) gone() else {
            setTitle(ceilAttr.name)
            setSubtitle(ceilAttrValue)
        }
    }

    internal fun setupNeighborApartments(data: RealtyApartmentDetailsData) = neighborBinding?.run {
        val details = data.details
        val neighbourRealties = data.neighbourRealties

        rvApartmentDetailsRealtiesNeighbor.apply {
            // Reuses the single lazy adapter, so submitList replaces any earlier neighbour list.
            adapter = adapterNeighborRealties.apply { submitList(neighbourRealties) }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        val buildingId = details.building?.id
        val houseId = details.house?.id
        val osmHouseId = details.osmHouseId

        // The heading is chosen in priority order: house id, then building id, then OSM house id,
        // then a generic label.
        when {
            houseId != null -> tvApartmentDetailsRealtiesNeighbor.setText(R.string.apartment_other_house)
            buildingId != null -> tvApartmentDetailsRealtiesNeighbor.setText(R.string.apartment_other_project)
            osmHouseId != null -> tvApartmentDetailsRealtiesNeighbor.setText(R.string.apartment_other_house)
            else -> tvApartmentDetailsRealtiesNeighbor.setText(R.string.apartments)
        }

        with(tvApartmentDetailsRealtiesNeighbor) {
            // Both the heading and the section root open the neighbour list with the same offer
            // type and ids.
            setOnClickListener {
                viewModel.openNeighborRealties(
                    details.offerType,
                    buildingId,
                    houseId,
                    osmHouseId
                )
            }
        }

        root.setOnClickListener {
            viewModel.openNeighborRealties(
                details.offerType,
                buildingId,
                houseId,
                osmHouseId
            )
        }
    }

    /**
     * Collection suspends whenever the fragment is not resumed. Each bitmap emitted while resumed
     * replaces the image and rebinds the open-maps and open-snapshot listeners.
     */
    private fun observeSnapshot(apartmentData: RealtyApartmentDetailsData) = lifecycleScope.launchWhenResumed {
        viewModel.snapshot.collect { snapshot ->
            mapBinding?.ivBuildingDetailsMapSnapshot?.apply {
                setImageBitmap(snapshot)
                setOnClickListener {
                    viewModel.openMapsIntent(
                        this@ApartmentSecondaryFragment,
                        apartmentData.details.coordinates,
                        apartmentData.details.address
                    )
                }
            }
            mapBinding?.btnBuildingDetailsOpenSnapshot?.setOnClickListener(OpenSnapshotClickListener(this@ApartmentSecondaryFragment, apartmentData))
        }
    }

    /**
     * Every apartment emission reruns the header setup and launches one more details collector.
     */
    private fun observeApartment() = lifecycleScope.launchWhenResumed {
        viewModel.apartment.collect { apartment ->
            setupToolbarButtons()
            setupImages(apartment)
            setupApartmentToolbarText(apartment)
            setupPrice(apartment)
            observeSecondaryApartmentDetails()
        }
    }

    internal fun observeSecondaryApartmentDetails() = lifecycleScope.launchWhenResumed {
        // Sections are inflated, bound and set up (room tour, description and lead buttons too)
        // by the details collector.
        collectSecondaryApartmentDetails(viewModel.secondaryApartmentDetails)
    }

    internal fun observeLeadActions(
        apartment: RealtyApartmentDetails,
    ) = lifecycleScope.launchWhenResumed {
        collectLeadActions(viewModel.leadActions, apartment)
    }

    private fun observeUserRealty() = lifecycleScope.launchWhenResumed {
        // Hides the lead buttons when the listing belongs to the current user.
        viewModel.userRealtyState.collect { isUserRealty ->
            binding.containerApartmentDetailsLeadButtons.isVisible = !isUserRealty
        }
    }

    private fun observeIsFavorite() = lifecycleScope.launchWhenResumed {
        observeIsFavorite(viewModel.isFavorite)
    }

    private fun observeFavoriteToggleState() = lifecycleScope.launchWhenResumed {
        // Only ERROR shows feedback; the snack is lifted above the lead buttons.
        viewModel.favoriteToggleState.collect {
            if (it == FavoriteToggle.State.ERROR) {
                FavoriteErrorSnack.make(binding.containerApartmentDetailsLeadButtons)
                    .setBottomOffset(56.toPx())
                    .show()
            }
        }
    }

    /**
     * Saves each emitted currency and reformats the same price value. Rent gets the monthly text
     * and sale gets the total plus the per-square-metre line when the area is known.
     */
    private fun observeCurrencyChange(
        offerType: ObjectOfferType,
        priceWithCurrency: PriceWithCurrency,
        area: Double?
    ) = lifecycleScope.launchWhenResumed {
        viewModel.currentCurrency.collect { currency ->
            currentCurrency = currency
            val price = priceWithCurrency.value
            if (offerType == ObjectOfferType.RENT) {
                setPrice(viewModel.formatPricePerMonth(price, getString(R.string.rent_period_month)))
            } else {
                setPrice(viewModel.formatPricePerAll(price))
                if (area != null) {
                    binding.tvApartmentDetailsPrice.setSubtitle(viewModel.formatPricePerSqm(
                        (price / area).roundToInt(),
                        resources
                    ))
                }
            }
        }
    }

    /**
     * Uses a 200dp fallback target when there is no map binding. For example, a current offset of
     * -100 against a target of -920 restarts the animator from -100 to -920. If the offset is
     * already at -920 or lower, it returns without animating.
     */
    private fun startAnimator() {
        val backOffOffset =
            mapBinding?.ivBuildingDetailsMapSnapshot?.bottom?.plus(binding.containerApartmentDetailsLeadButtons.height)
                ?: 200.toPx()
        val minOffset = -backOffOffset
        val appBarLayoutBehavior =
            (binding.appBarApartmentDetails.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        val currentOffset = appBarLayoutBehavior?.topAndBottomOffset ?: 0
        if (currentOffset <= minOffset) return
        onVideoEndVerticalOffsetAnimator.setIntValues(
            currentOffset,
            minOffset
        )
        onVideoEndVerticalOffsetAnimator.start()
    }

    /**
     * Registers the settings observer only when the view model reports muted. onPause unregisters
     * it on every pause.
     */
    override fun onResume() {
        super.onResume()
        playerViewRef.get()?.start()
        if (viewModel.isMuted) {
            requireContext().contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                audioListener
            )
        }
    }

    override fun onPause() {
        super.onPause()
        playerViewRef.get()?.pause()
        requireContext().contentResolver.unregisterContentObserver(audioListener)
    }

    /**
     * Drops the sub-bindings so they hold no destroyed views. cancel stops an in-flight animation
     * whose update listener reads binding. Clearing the weak reference turns later player calls
     * into no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainInfoBinding = null
        buildingBinding = null
        descriptionBinding = null
        attrsBinding = null
        authorBinding = null
        onVideoEndVerticalOffsetAnimator.cancel()
        playerViewRef.clear()
    }
}
