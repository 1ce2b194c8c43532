/*
 * Shows one realty apartment in a map bottom sheet, with its address, price, area, floor and up to
 * four photos, plus a collapsed tooltip that shows the first photo, the address and the price.
 * setupViews sets up the insets and the share button once, then collects the view model's
 * apartment flow. Each RealtyApartment emission rebinds every view and replaces the click
 * listeners, while UnitApartment and LayoutApartment emissions change nothing. The fragment is
 * built through newInstance, which puts the apartment id in its arguments under the key
 * map_apartment_id.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetMapPullupRealtyBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.quantityString
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.main.map.pullup.Tooltipable

@AndroidEntryPoint(BottomSheetFragment::class)
class MapRealtyFragment : Hilt_MapRealtyFragment(R.layout.fragment_sheet_map_pullup_realty), Tooltipable {

    override val binding by viewBinding(FragmentSheetMapPullupRealtyBinding::bind)
    /**
     * Resolved from behaviorContainer on first access, so it must not be read before the view
     * binding exists.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }
    override val root: ViewGroup by lazy { binding.root }

    /**
     * Tooltip state the Tooltipable contract requires this fragment to hold; nothing in this class
     * reads or changes these fields itself.
     */
    override var isTooltipAvailable: Boolean = true
    override var isAnimationRunning: Boolean = false
    override var mainMinimizeAnimation: ViewPropertyAnimator? = null
    override var minimizedRevealAnimation: ViewPropertyAnimator? = null
    override var minimizedHideAnimation: ViewPropertyAnimator? = null
    override var mainMaximizeAnimation: ViewPropertyAnimator? = null

    private val viewModel by viewModels<MapRealtyViewModel>()

    override fun setupViews() {
        super.setupViews()
        setupInsets()
        setupShare()
        observeApartment()
    }

    /**
     * The content container takes the navigation-bar inset as padding, and the action copies the
     * same bottom inset onto the tooltip container, so both layouts clear the navigation bar.
     */
    private fun setupInsets() = with(binding) {
        Insettie.applyTo(
            containerMapPullUpContent,
            insets = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING,
            action = { insets ->
                containerMapPullUpTooltip.updatePadding(bottom = insets.bottom)
            }
        )
    }

    private fun setupShare() {
        binding.btnMapRealtyShare.setOnClickListener {
            viewModel.shareApartment(this)
        }
    }

    /**
     * The listener is replaced on each emission, so a tap opens the most recently emitted
     * apartment.
     */
    private fun setupRootClick(apartment: RealtyApartment) {
        binding.behaviorContainer.setOnClickListener {
            viewModel.openApartmentDetails(apartment)
        }
    }

    private fun setupAddress(apartment: RealtyApartment) {
        binding.tvMapRealtyAddress.text = viewModel.getApartmentAddress(apartment)
    }

    private fun setupPrice(apartment: RealtyApartment) {
        val price = viewModel.getApartmentPrice(
            resources = binding.tvMapRealtyPrice.resources,
            apartment = apartment
        )

        binding.tvMapRealtyPrice.setTextIfNotBlankOrGone(price)
    }

    private fun setupArea(apartment: RealtyApartment) {
        val area = viewModel.getApartmentUnitArea(
            resources = binding.tvMapRealtySubtitle1.resources,
            apartment = apartment
        )

        binding.tvMapRealtySubtitle1.setTextIfNotBlankOrGone(area)
    }

    private fun setupFloor(apartment: RealtyApartment) {
        val floor = apartment.floorNumber
        // Quantity 1 always selects the singular plural form, and format then inserts the real
        // number, so floor 5 gives the singular pattern filled with 5; a null, zero or negative
        // floor passes null instead.
        val floorStr = if (floor != null && floor > 0) {
            binding.tvMapRealtySubtitle2.quantityString(
                R.plurals.floors_count,
                1
            ).format(floor)
        } else {
            null
        }

        binding.tvMapRealtySubtitle2.setTextIfNotBlankOrGone(floorStr)
    }

    private fun setupImages(apartment: RealtyApartment) {
        val imageViews = arrayOf(
            binding.ivMapRealtyMain,
            binding.ivMapRealty1,
            binding.ivMapRealty2,
            binding.ivMapRealty3
        )

        // At most four images are used, one for each view above.
        val images = apartment.images.take(4)

        // The additional image grid is shown only when every slot can be filled
        if (images.count() == imageViews.count()) {
            imageViews.forEachIndexed { index, imageView ->
                val url = images[index].fit(Image.Size.Medium)?.url

                // A missing size or url gives null data, and Coil then shows the error drawable.
                imageView.load(url) {
                    placeholder(imageView.alphaImgPlaceholder())
                    error(R.drawable.placeholder_apartment)
                }
            }
        } else {
            binding.groupMapRealtyAdditionalImages.gone()

            val url = images.firstOrNull()?.fit(Image.Size.Medium)?.url

            binding.ivMapRealtyMain.load(url) {
                placeholder(binding.ivMapRealtyMain.alphaImgPlaceholder())
                error(R.drawable.placeholder_apartment)
            }
        }
    }

    /**
     * Tapping the collapsed tooltip expands the sheet through maximizeContent, and the close
     * button hides it through hide.
     */
    private fun setupTooltip(apartment: RealtyApartment) {
        binding.containerMapPullUpTooltip.setOnClickListener {
            maximizeContent()
        }

        binding.btnMapPullUpTooltipClose.setOnClickListener {
            hide()
        }

        binding.ivMapPullUpTooltip.load(
            data = apartment.images.firstOrNull()?.fit(Image.Size.Medium)?.url
        ) {
            placeholder(binding.ivMapPullUpTooltip.alphaImgPlaceholder())
            error(R.drawable.placeholder_apartment)
        }

        binding.tvMapPullUpTooltipTitle.text = viewModel.getApartmentAddress(apartment)
        binding.tvMapPullUpTooltipSubtitle.text = viewModel.getApartmentPrice(
            resources = resources,
            apartment = apartment
        )
    }

    /**
     * launchWhenResumed suspends collection while the fragment is below RESUMED and cancels it
     * when the lifecycle is destroyed, so views are only touched while the fragment is resumed.
     */
    private fun observeApartment(): Job {
        val apartmentFlow = viewModel.apartment
        return lifecycleScope.launchWhenResumed {
            apartmentFlow.collect { apartment ->
                when (apartment) {
                    is UnitApartment -> {
                    }
                    is LayoutApartment -> {
                    }
                    is RealtyApartment -> {
                        setupTooltip(apartment)
                        setupRootClick(apartment)
                        setupAddress(apartment)
                        setupImages(apartment)
                        setupPrice(apartment)
                        setupArea(apartment)
                        setupFloor(apartment)
                    }
                }
            }
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    override fun restoreCamera() {
        viewModel.restoreRealtyCamera()
    }

    /**
     * destroyTooltip runs after the base teardown has finished.
     */
    public override fun onDestroy() {
        super.onDestroy()
        destroyTooltip()
    }

    companion object {
        /**
         * The id is stored only in the arguments bundle, so it survives the fragment being
         * recreated.
         */
        fun newInstance(apartmentId: ApartmentId) = MapRealtyFragment().apply {
            arguments = bundleOf(
                "map_apartment_id" to apartmentId
            )
        }
    }
}
