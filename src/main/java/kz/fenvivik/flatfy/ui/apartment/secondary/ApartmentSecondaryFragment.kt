/*
 * Shows one secondary-market apartment on a screen with a collapsing app bar, an image pager and a
 * list of detail cells. setupViews applies window insets, wires the toolbar's collapse behaviour,
 * then starts collecting the view model's apartment flow. Each apartment emission fills the floor,
 * unit type, images, price, area, developer and building cells, and it restarts a second collector
 * that fills attributes, description and the call button from the details flow. When the toolbar
 * collapses, it copies its title and subtitle from cells that the apartment pass has already
 * filled, so the toolbar text depends on those setup calls.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.tabs.TabLayoutMediator
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.layout.UnitType
import com.jalvomex.domain.model.stringValue
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentApartmentSecondaryBinding
import kz.fenvivik.flatfy.ui.AdapterImages
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

/**
 * Hilt generates Hilt_ApartmentSecondaryFragment as a subclass of the BaseLayoutFragment named
 * here, and this class extends that generated class to receive injection.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class ApartmentSecondaryFragment : Hilt_ApartmentSecondaryFragment(R.layout.fragment_apartment_secondary) {

    /**
     * The binding is built from requireView(), so reading it before the view exists or after it is
     * destroyed throws instead of returning null.
     */
    override val binding by viewBinding<ApartmentSecondaryFragment, FragmentApartmentSecondaryBinding>(
        { FragmentApartmentSecondaryBinding.bind(it.requireView()) }, emptyVbCallback()
    )

    /**
     * The view model is scoped to this fragment, so it lives across view recreation but not beyond
     * the fragment.
     */
    private val viewModel: ApartmentSecondaryViewModel by viewModels()

    /**
     * Holds the current details collector so that the next apartment emission can cancel it before
     * starting a new one.
     */
    private var detailsJob: Job? = null

    /**
     * The insets and the app bar listener are set up before any data arrives; the collectors only
     * run once the view lifecycle reaches RESUMED.
     */
    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()
        observeApartment()
    }

    /**
     * The status-bar top inset pushes the toolbar down through padding and the floating back
     * button down through its margin, and the navigation-bar inset becomes padding on the scroll
     * view and the root.
     */
    private fun setupInsets() {
        binding.run {
            Insettie.run {
                root.getInsetSize(statusBar) {
                    toolbarApartmentDetails.updatePaddingRelative(top = it.top)
                    // The inset is added to the margin defined in the layout, and the params are
                    // reassigned so that the button requests a new layout with the changed margin.
                    val blp = btnApartmentDetailsBack.layoutParams as ViewGroup.MarginLayoutParams
                    blp.topMargin += it.top
                    btnApartmentDetailsBack.layoutParams = blp
                }
                arrayOf<View>(scrollApartmentDetails, root)
                    .applyTo(navigationBar, Insettie.InsetsStrategy.PADDING)
            }
        }
    }

    private fun setupCollapsingToolbar() {
        binding.run {
            toolbarApartmentDetails.setNavigationOnClickListener {
                viewModel.exit()
            }
            btnApartmentDetailsBack.setOnClickListener {
                viewModel.exit()
            }
            appBarApartmentDetails.addOnOffsetChangedListener(object :
                AppBarLayout.OnOffsetChangedListener {

                // A value of -1 means the range has not been read yet, so totalScrollRange is
                // taken once, on the first offset callback, and reused afterwards.
                private var scrollRange = -1

                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    // Fully collapsed once the offset consumes the whole scroll range
                    val isCollapsed = scrollRange + verticalOffset == 0

                    // The offset is 0 when the bar is fully expanded and turns negative as it
                    // scrolls up; with a range of 600, an offset of -600 gives 0 (collapsed) and
                    // -599 gives 1 (expanded).
                    if (isCollapsed) {
                        // Once collapsed, the toolbar's own navigation icon turns black and
                        // becomes the visible back control.
                        toolbarApartmentDetails.setNavigationIconTint(Color.BLACK)

                        adjustCollapsableTopBtns(isCollapsed)

                        // The subtitle joins the unit type cell's bottom text and the area text,
                        // so a unit type reading X and an area reading Y give "X, Y".
                        val unitTypeName = tvApartmentDetailsUnitType.bottomTextView.text
                        val area = tvApartmentDetailsArea.text.toString()
                        val s = "$unitTypeName, $area"

                        // This callback fires on every scroll step, so the title and subtitle are
                        // only assigned when they differ from the current text.
                        if (toolbarApartmentDetails.subtitle != s) {
                            toolbarApartmentDetails.subtitle = s
                        }
                        if (toolbarApartmentDetails.title != cellApartmentDetailsBuilding.titleTextView.text.toString()) {
                            toolbarApartmentDetails.title =
                                cellApartmentDetailsBuilding.titleTextView.text.toString()
                        }
                    } else {

                        // A tint of 0 is a fully transparent colour, which hides the toolbar's
                        // icon while the bar is expanded and the floating back button is shown
                        // instead.
                        toolbarApartmentDetails.setNavigationIconTint(0)

                        adjustCollapsableTopBtns(isCollapsed)

                        // The text is cleared only when something is shown, which avoids repeated
                        // assignments while scrolling in the expanded range.
                        if (!toolbarApartmentDetails.title.isNullOrBlank()) {
                            toolbarApartmentDetails.title = ""
                        }
                        if (!toolbarApartmentDetails.subtitle.isNullOrBlank()) {
                            toolbarApartmentDetails.subtitle = ""
                        }
                    }
                }
            })
        }
    }

    /**
     * This acts only when the toolbar menu has at least one item: the first item shows while the
     * bar is collapsed, and the back button is hidden but keeps its space; with an empty menu,
     * neither view changes.
     */
    private fun adjustCollapsableTopBtns(isCollapsed: Boolean) {
        binding.run {
            if (toolbarApartmentDetails.menu.size() > 0) {
                toolbarApartmentDetails.menu.apply {
                    getItem(0).isVisible = isCollapsed
                }

                btnApartmentDetailsBack.isInvisible = isCollapsed
            }
        }
    }

    /**
     * A new adapter is built on every apartment emission, and a tap opens the gallery with the
     * full image list starting at the pager's current page.
     */
    private fun setupImages(apartment: SecondaryMarketApartment) {
        binding.run {
            val apartmentImages: List<Image> = apartment.images

            val vpImages: ViewPager2 = pagerApartmentImages
            // Two pages on each side of the current one stay built, so nearby images are already
            // loaded when swiping.
            vpImages.offscreenPageLimit = 2

            val adapterImgs = AdapterImages()
            adapterImgs.setOnItemClickListener { image, i ->
                viewModel.openGallery(apartmentImages, vpImages.currentItem)
            }
            adapterImgs.submitList(apartmentImages)

            vpImages.adapter = adapterImgs

            // The line indicator is attached and shown only for two or more images; with zero or
            // one image, it keeps the visibility set in the layout, and the empty tab lambda
            // leaves the tabs without text.
            if (apartmentImages.size > 1) {
                TabLayoutMediator(tabLinesIndicator, pagerApartmentImages) { tab, position -> }.attach()
                tabLinesIndicator.visible()
            }
        }
    }

    /**
     * A price of 0 or below shows the "to be confirmed" text, and a positive price is grouped with
     * whitespace and placed into price_variant_format; either way, with the id flag on, apartment
     * id 42 adds the prefix "[42] ".
     */
    private fun setupPrice(apartment: SecondaryMarketApartment) {
        binding.run {
            tvApartmentDetailsPrice.apply {
                val price: Int = apartment.price

                if (price <= 0) {
                    text = buildString {
                        if (viewModel.isIdVisibleEnabled()) {
                            append("[${apartment.id.id}]")
                            append(" ")
                        }
                        append(getString(R.string.price_to_be_confirmed))
                    }
                } else {

                    text = buildString {
                        val priceFormatted = PriceFormatting.formatWithWhitespaceSeparator(price)
                        val priceFormat = String.format(
                            getString(R.string.price_variant_format), priceFormatted
                        )

                        if (viewModel.isIdVisibleEnabled()) {
                            append("[${apartment.id.id}]")
                            append(" ")
                        }
                        append(priceFormat)
                    }
                }
            }
        }
    }

    /**
     * An area of 0.0 or below hides the view and returns; a positive value is formatted with
     * sqm_format, but this method never makes the view visible again.
     */
    private fun setupArea(apartment: SecondaryMarketApartment) {
        binding.run {
            tvApartmentDetailsArea.apply {
                val totalArea = apartment.area
                if (totalArea <= 0.0) {
                    gone()
                    return
                } else {
                    text = String.format(getString(R.string.sqm_format), totalArea)
                }
            }
        }
    }

    /**
     * A non-blank building name wins; otherwise a non-blank apartment address is shown as a plain
     * cell with a location pin and no subtitle, image or end button; if both are blank, the whole
     * cell is hidden.
     */
    private fun setupApartmentBuildingOrAddress(apartment: SecondaryMarketApartment) {
        binding.run {
            cellApartmentDetailsBuilding.apply {
                val building = apartment.building
                val buildingName = building?.actualName

                if (buildingName.isNullOrBlank()) {
                    val apartmentAddress: String? = apartment.address
                    if (apartmentAddress.isNullOrBlank()) {
                        gone()
                    } else {
                        setTitle(apartmentAddress)
                        subtitleTextView.gone()
                        imageView.gone()
                        setStartIcon(R.drawable.ic_location_pin)
                        endButton.gone()
                    }
                } else {
                    // With the id flag on, a building id of 7 turns the title into "[7] " followed
                    // by the name.
                    setTitle(text = buildString {
                        if (viewModel.isIdVisibleEnabled()) {
                            append("[${building?.id}]")
                            append(" ")
                        }
                        append(buildingName)
                    })

                    val buildingAddress: String? = building?.address
                    if (buildingAddress.isNullOrBlank()) {
                        subtitleTextView.gone()
                    } else {
                        setSubtitle(buildingAddress)
                    }
                    // Only the building branch installs a click listener, so the address-only cell
                    // does not open building details.
                    setOnCellClickListener {
                        apartment.building?.let { viewModel.openBuildingDetails(it) }
                    }
                    val buildingImg =
                        building?.images?.firstOrNull()?.fit(Image.Size.Smallest)?.url
                    setImageIfVisible(buildingImg)
                }
            }
        }
    }

    private fun setupApartmentDeveloper(apartment: SecondaryMarketApartment) {
        binding.run {
            cellApartmentDetailsDeveloper.apply {
                // Only the first developer of the building is shown; when there is none, the cell
                // keeps whatever visibility it already had.
                val developer = apartment.building?.developers?.firstOrNull()
                if (developer != null) {
                    visible()
                    setTitle(developer.name)
                    setOnCellClickListener { viewModel.openDeveloper(developer) }

                    val imgDevloperUrl = developer.imageUrl
                    // The logo is loaded only for a non-blank URL, so a blank one leaves the
                    // cell's current image in place.
                    if (!imgDevloperUrl.isNullOrBlank()) setImageIfVisible(imgDevloperUrl)

                    this.visible()
                }
            }
        }
    }

    /**
     * A null unit type hides the cell; otherwise the cell's subtitle is set to the unit type's
     * name, which is the text the collapsed toolbar later reads.
     */
    private fun setupUnitType(apartment: SecondaryMarketApartment) {
        binding.run {
            tvApartmentDetailsUnitType.run {
                val unitType: UnitType? = apartment.unitType
                if (unitType == null) {
                    gone();
                } else {
                    setSubtitle(unitType.name)
                }
            }
        }
    }

    /**
     * A null floor hides the cell, while floor 0 still shows as "0" because only a null number
     * produces a null string.
     */
    private fun setupFloor(apartment: SecondaryMarketApartment) {
        binding.run {
            tvApartmentDetailsFloor.apply {
                val floor = apartment.floorNumber?.toString()

                if (floor.isNullOrBlank()) {
                    gone()
                } else {
                    setSubtitle(text = floor)
                }
            }
        }
    }

    /**
     * The apartment may be null and is stored as is; the keys "apartment_id" and "apartment" must
     * match whatever reads these arguments, and bundleOf throws for value types that a Bundle
     * cannot hold.
     */
    companion object {
        fun newInstance(apartmentId: ApartmentId, apartment: SecondaryMarketApartment?): ApartmentSecondaryFragment {
            val bundle = bundleOf(
                "apartment_id" to apartmentId,
                "apartment" to apartment
            )
            return ApartmentSecondaryFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Attributes appear in a two-column grid with a one-unit stroke-coloured divider; an empty
     * list leaves the view's visibility as it was, and each call adds another decoration to the
     * same RecyclerView.
     */
    private fun setupAttributes(apartment: SecondaryMarketApartmentDetails) {
        binding.run {
            rvApartmentDetailsAttributes.apply {

                if (apartment.attributes.isNotEmpty()) {
                    visible()

                    val adapterAttrs = AdapterApartmentAttrs()
                    adapterAttrs.submitList(apartment.attributes)

                    adapter = adapterAttrs
                    layoutManager =
                        GridLayoutManager(context, 2)

                    val divider =
                        MaterialDividerItemDecoration(
                            this.context,
                            RecyclerView.VERTICAL
                        )
                            .apply {
                                dividerColor = color(R.color.stroke)
                                dividerThickness = 1.toPx()
                            }
                    addItemDecoration(divider)
                }
            }
        }
    }

    /**
     * The description is capped at six lines with an end ellipsis, and the "show" button appears
     * only when that cap actually cuts the text; a blank description hides both views.
     */
    private fun setupDescription(apartment: SecondaryMarketApartmentDetails) {
        binding.run {

            val description = apartment.description
            if (description.isNullOrBlank()) {
                tvApartmentDetailsDescription.gone()
                btnApartmentDetailsShowDescription.gone()
            } else {
                val bottomTextView = tvApartmentDetailsDescription.bottomTextView
                bottomTextView.apply {
                    maxLines = 6
                    ellipsize = TextUtils.TruncateAt.END
                }

                tvApartmentDetailsDescription.setSubtitle(description)

                bottomTextView.apply {
                    // If the text view is already measured with no layout pending, the ellipsis
                    // check runs now; otherwise it waits for the next layout pass, when the new
                    // text has lines.
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        // The layout can be null or empty before measuring, so a missing layout
                        // counts as zero lines and skips the check; a positive ellipsis count on
                        // the last laid-out line means the text is longer than six lines.
                        if ((bottomTextView.layout?.lineCount ?: 0) > 0) {
                            if (bottomTextView.layout.getEllipsisCount((bottomTextView.layout.lineCount - 1)) > 0) {

                                btnApartmentDetailsShowDescription.visible()

                                btnApartmentDetailsShowDescription.setOnClickListener {
                                    // The qualified receiver resolves getString on the fragment
                                    // from inside the TextView's apply block.
                                    viewModel.openDescription(
                                        description = description!!.stringValue,
                                        title = this@ApartmentSecondaryFragment.getString(R.string.estate_description_title)
                                    )
                                }
                            }
                        }
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                p1: Int,
                                p2: Int,
                                p3: Int,
                                p4: Int,
                                p5: Int,
                                p6: Int,
                                p7: Int,
                                p8: Int
                            ) {

                                // The listener removes itself first, so the ellipsis check runs
                                // only on the first layout after the text is set.
                                view.removeOnLayoutChangeListener(this)

                                if ((bottomTextView.layout?.lineCount ?: 0) > 0) {
                                    if (bottomTextView.layout.getEllipsisCount((bottomTextView.layout.lineCount - 1)) > 0) {

                                        btnApartmentDetailsShowDescription.visible()

                                        btnApartmentDetailsShowDescription.setOnClickListener {
                                            viewModel.openDescription(
                                                description = description!!.stringValue,
                                                title = this@ApartmentSecondaryFragment.getString(R.string.estate_description_title)
                                            )
                                        }
                                    }
                                }

                            }
                        })
                    }
                }
                // The description cell is made visible even when the button check is still waiting
                // for layout.
                tvApartmentDetailsDescription.visible()
            }
        }
    }

    /**
     * The button shows only for a non-empty list; the details collector always passes a
     * one-element list, so from there it is always shown with a click handler.
     */
    private fun setupCallBtn(phones: List<String>, buildingId: Int?) {
        binding.run {
            btnApartmentDetailsCall.apply {
                if (phones.isNotEmpty()) {
                    visible()
                    setOnClickListener {
                        viewModel.openPhonesScreen(phones, buildingId)
                    }
                } else {
                    gone()
                }
            }
        }
    }

    /**
     * The collector runs in the view lifecycle scope, pauses while the view is below RESUMED and
     * is cancelled with the view; setupViews ignores the returned Job.
     */
    private fun observeApartment(): Job =
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.apartment.collect { apartment ->
                setupFloor(apartment)
                // A new details collector is launched for every apartment emission and the
                // previous one is cancelled first, so only one collector is active.
                detailsJob?.cancel()
                detailsJob = observeSecondaryApartmentDetails()
                setupUnitType(apartment)
                setupImages(apartment)
                setupPrice(apartment)
                setupArea(apartment)
                setupApartmentDeveloper(apartment)
                setupApartmentBuildingOrAddress(apartment)
            }
        }

    /**
     * Each details state fills attributes, description and the call button, which opens the phones
     * screen with the building id taken from the details' building.
     */
    private fun observeSecondaryApartmentDetails(): Job =
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.secondaryApartmentDetails.collect { state ->
                state.details.run {
                    setupAttributes(this)
                    setupDescription(this)
                    setupCallBtn(
                        phones = listOf(phoneNumber),
                        buildingId = building?.id
                    )
                }
            }
        }

    /**
     * This screen sends no screen-view event.
     */
    override fun sendScreenViewEvent() = Unit
}
