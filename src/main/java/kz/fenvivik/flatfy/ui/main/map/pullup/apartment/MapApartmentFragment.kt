/*
 * Shows a bottom sheet over the map with a summary card for one apartment. setupViews pads the
 * card for the navigation bar, wires the favorite button to the view model, and starts collecting
 * the view model's apartment flow. Each secondary-market value fills the address, image, price and
 * area views and sets the card click to open its details. Primary-market and other values leave
 * the views as they are. Favorite toggling, navigation and exit are all handed to the view model.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.apartment

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetMapPullupApartmentBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

@AndroidEntryPoint(BottomSheetFragment::class)
class MapApartmentFragment : Hilt_MapApartmentFragment(R.layout.fragment_sheet_map_pullup_apartment) {

    override val binding by viewBinding(FragmentSheetMapPullupApartmentBinding::bind)

    /**
     * Lazy because the binding exists only once the view is created, so the behavior must not be
     * looked up any earlier.
     */
    override val bottomSheetBehavior by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }

    private val viewModel by viewModels<MapApartmentViewModel>()

    override fun setupViews() {
        super.setupViews()
        setupInsets()
        setupFavoriteBtn()
        observeApartment()
    }

    private fun setupInsets() {
        Insettie.applyTo(
            arrayOf<View>(binding.containerMapPullUpApartment),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )
    }

    /**
     * The click listener is set again on every emission, so a click always opens the most recently
     * emitted apartment.
     */
    private fun setupRootClick(apartment: SecondaryMarketApartment) = binding.behaviorContainer.setOnClickListener {
        viewModel.openApartmentDetails(apartment)
    }

    private fun setupFavoriteBtn() = with(binding.btnMapApartmentFavorite) {
        setOnClickListener { viewModel.toggleFavorite() }
    }

    private fun setupAddress(apartment: SecondaryMarketApartment) = with(binding.tvMapApartmentAddress) {
        val address = apartment.address
        // A null or blank address hides the view and shows no id prefix.
        if (address.isNullOrBlank()) {
            gone()
        } else {
            val fullAddress = buildString {
                // With the id flag on, id 42 and address "Main 10" give "[42] Main 10". With it
                // off, only "Main 10" is shown.
                if (viewModel.isIdVisibleEnabled()) append("[${apartment.id.id}]").append(" ")
                append(address)
            }
            text = fullAddress
        }
    }

    private fun setupPrice(apartment: SecondaryMarketApartment) = with(binding.tvMapApartmentPrice) {
        val price = apartment.price
        // A zero or negative price hides the view rather than showing a meaningless amount.
        if (price <= 0) {
            gone()
        } else {
            val priceFormatted = PriceFormatting.formatWithWhitespaceSeparator(price)
            text = getString(R.string.price_variant_format).format(priceFormatted)
        }
    }

    private fun setupArea(apartment: SecondaryMarketApartment) = with(binding.tvMapApartmentArea) {
        val area = apartment.area
        val unitType = apartment.unitType?.name
        // The view is hidden only when both parts are missing. A unit name with area 0.0 still
        // shows "name, " followed by the formatted zero area.
        if (area <= 0.0 && unitType.isNullOrBlank()) {
            gone()
        } else {
            val areaFormatted = getString(R.string.sqm_format).format(area)
            // A blank unit name is dropped, so the result is just the formatted area with no
            // leading comma.
            text = listOfNotNull(unitType?.takeIf { it.isNotBlank() }, areaFormatted).joinToString(", ")
        }
    }

    private fun setupImage(apartment: SecondaryMarketApartment) = with(binding.ivMapApartment) {
        // Only the first image is used, at medium size. With no images the URL is null.
        val imageUrl = apartment.images.firstOrNull()?.fit(Image.Size.Medium)?.url
        val placeholder = ColorDrawable(context.color(R.color.dark_grey))

        // The grey color is shown while the image loads, and the apartment placeholder is shown if
        // loading fails.
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(this)
            .placeholder(placeholder)
            .error(R.drawable.placeholder_apartment)
            .build()

        Coil.imageLoader(context).enqueue(request)
    }

    private fun observeApartment(): Job {
        val apartmentFlow = viewModel.apartment
        // Collection runs only while the fragment is resumed and pauses otherwise, so views are
        // not updated in the background.
        return lifecycleScope.launchWhenResumed {
            apartmentFlow.collect { apartment ->
                when (apartment) {
                    is PrimaryMarketApartment -> Unit
                    is SecondaryMarketApartment -> {
                        setupRootClick(apartment)
                        setupAddress(apartment)
                        setupImage(apartment)
                        setupPrice(apartment)
                        setupArea(apartment)
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun exit() = viewModel.exit()

    companion object {

        // The apartment may be null and only the id is then passed. Whatever reads these arguments
        // must use exactly these two keys.
        fun newInstance(apartmentId: ApartmentId, apartment: SecondaryMarketApartment?) = MapApartmentFragment().apply {
            arguments = bundleOf(
                "map_apartment_id" to apartmentId,
                "map_apartment" to apartment
            )
        }
    }
}
