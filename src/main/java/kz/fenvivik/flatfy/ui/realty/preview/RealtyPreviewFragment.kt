/*
 * Shows a live preview card of the realty listing being filled in by a parent form fragment, using
 * the same RealtyFormViewModel as that parent. Each setup method launches a coroutine that
 * collects one view-model flow while the fragment is resumed and writes the result into the
 * listing layout: price, unit type and area, building name and address, photos, and form progress.
 * The unit-type and area collectors share one text view, so each rebuilds the text by reading the
 * other's half back from the view. Photos pick one of several layouts from the image count and the
 * orientation of the first image, and the two buttons only forward clicks to the view model.
 */
package kz.fenvivik.flatfy.ui.realty.preview

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentRealtyPreviewBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.realty.RealtyFormViewModel

/**
 * Hilt injects into this fragment through the Hilt_RealtyPreviewFragment base, which extends the
 * BaseLayoutFragment named in the annotation.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class RealtyPreviewFragment : Hilt_RealtyPreviewFragment(R.layout.fragment_realty_preview) {

    override val binding: FragmentRealtyPreviewBinding by viewBinding(
        FragmentRealtyPreviewBinding::bind
    )
    /**
     * The owner producer scopes the view model to the parent fragment, so this preview reads the
     * same form state the parent edits; hosting this fragment without a parent fragment makes
     * requireParentFragment throw IllegalStateException.
     */
    private val viewModel: RealtyFormViewModel by viewModels({ requireParentFragment() })

    override fun setupViews() {
        // Navigation-bar insets are applied as padding on the root so the buttons stay above the
        // system bar.
        Insettie.applyTo(
            binding.root,
            insets = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING,
        )
        binding.layoutRealtyPreviewListing.btnApartmentItemUserRealty.visible()
        setupPrice()
        setupUnitAndArea()
        setupBuildingNameAndAddress()
        setupImages()
        setupPreviewButton()
        // Clearing only calls the view model; the preview views change when the collectors below
        // receive the cleared state.
        binding.btnRealtyPreviewClearAll.setOnClickListener { viewModel.clearForm() }
    }

    private fun setupPrice() = with(binding.layoutRealtyPreviewListing) {
        // launchWhenResumed pauses collection while the fragment is not resumed and resumes it on
        // return, on the fragment's lifecycleScope.
        lifecycleScope.launchWhenResumed {
            viewModel.priceToPreview.collect { price ->
                tvApartmentBigPrice.setTextIfNotBlankOrGone(price)
            }
        }
    }

    // Unit type and area share one text view, joined by ", "
    private fun setupUnitAndArea() = with(binding.layoutRealtyPreviewListing) {
        lifecycleScope.launchWhenResumed {
            // The flow emits either a room count as Int or a PropertyType; any other value gives a
            // null type, leaving only the area part.
            viewModel.unitTypeCustom.collect { typeOrRoomCount ->
                val type = when (typeOrRoomCount) {
                    is Int -> getString(R.string.room_count_format).format(typeOrRoomCount)
                    is PropertyType -> getString(typeOrRoomCount.toTitle())
                    else -> null
                }
                // The last ", " segment of the current text is kept as the area, so with "2 rooms,
                // 45 m²" shown and a count of 3 the text becomes "3 rooms, 45 m²", assuming
                // room_count_format renders as "%d rooms"; joinToString uses ", " by default.
                tvApartmentBigUnitTypeAndArea.setTextIfNotBlankOrGone(
                    listOfNotNull(type, tvApartmentBigUnitTypeAndArea.text.split(", ").lastOrNull())
                        .joinToString()
                )
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.areaState.collect { area ->
                val areaString =
                    area.input?.let { getString(R.string.sqm_format).format(it) }
                // Here the first segment is kept as the unit type; a null area input drops the
                // area part, so "3 rooms, 45 m²" becomes "3 rooms".
                tvApartmentBigUnitTypeAndArea.setTextIfNotBlankOrGone(
                    listOfNotNull(
                        tvApartmentBigUnitTypeAndArea.text.split(", ").firstOrNull(),
                        areaString
                    )
                        .joinToString()
                )
            }
        }
    }

    private fun setupBuildingNameAndAddress() = with(binding.layoutRealtyPreviewListing) {
        lifecycleScope.launchWhenResumed {
            // Each address variant decides both text views on every emission, so no stale building
            // name or address survives a change of input kind.
            viewModel.addressState.collect { addressState ->
                when (val input = addressState.input) {
                    is RealtyFormAddressInput.Address -> {
                        tvApartmentBigBuildingName.gone()
                        val address = input.address
                        if (address.isBlank()) {
                            tvApartmentBigAddress.gone()
                        } else {
                            tvApartmentBigAddress.text = address
                            tvApartmentBigAddress.visible()
                        }
                    }
                    is RealtyFormAddressInput.Building -> {
                        val name = input.buildingName
                        if (name.isBlank()) {
                            tvApartmentBigBuildingName.gone()
                        } else {
                            tvApartmentBigBuildingName.text = name
                            tvApartmentBigBuildingName.visible()
                        }
                        // A null building address is turned into an empty string, so it is hidden
                        // the same way as a blank one.
                        val buildingAddress = input.buildingAddress.orEmpty()
                        if (buildingAddress.isBlank()) {
                            tvApartmentBigAddress.gone()
                        } else {
                            tvApartmentBigAddress.text = buildingAddress
                            tvApartmentBigAddress.visible()
                        }
                    }
                    else -> {
                        tvApartmentBigBuildingName.gone()
                        tvApartmentBigAddress.gone()
                    }
                }
            }
        }
    }

    private fun setupImages() = with(binding.layoutRealtyPreviewListing) {
        lifecycleScope.launchWhenResumed {
            // Only entries whose realtyImage carries an image are counted, so the layout choice
            // below depends on that filtered count, not on the raw list size.
            viewModel.imagesAdded.collect { images ->
                val imageList = images.mapNotNull { it.realtyImage?.image }
                val firstImage = imageList.firstOrNull()
                // The first image alone decides orientation; fit may return null, which makes the
                // layout landscape.
                val mainImage = firstImage?.fit(Image.Size.GreaterThan(200))
                // Portrait means height divided by width is above 1, for example 1200 / 800 = 1.5;
                // a null height also counts as landscape.
                val mainImageIsPortrait = mainImage != null
                        && mainImage.height != null
                        && (mainImage.height.toFloat() / mainImage.width) > 1f
                // Every layout is hidden first so that a change in image count or orientation
                // never leaves an earlier layout showing.
                ivApartmentBigMain.gone()
                groupItemApartmentBigH2.gone()
                groupItemApartmentBigV2.gone()
                groupItemApartmentBigV3.gone()
                groupItemApartmentBigV4.gone()
                groupItemApartmentBigH3.gone()
                groupItemApartmentBigH4.gone()
                // Two, three or four images each pick a horizontal or vertical group; zero, one,
                // or more than four images fall to the single main view, which shows only the
                // first image.
                when (imageList.size) {
                    2 -> if (!mainImageIsPortrait) {
                        groupItemApartmentBigH2.visible()
                        // The group's referenced ids are used in order, one per image, so the
                        // group must reference at least as many image views as there are images,
                        // and each id must resolve in root or the !! throws.
                        imageList.forEachIndexed { index, image ->
                            root.findViewById<ImageView>(
                                groupItemApartmentBigH2.referencedIds[index]
                            )!!.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                // The apartment placeholder shows while loading and also replaces
                                // a failed load.
                                placeholder(R.drawable.placeholder_apartment)
                                error(R.drawable.placeholder_apartment)
                            }
                        }
                    } else {
                        groupItemApartmentBigV2.visible()
                        imageList.forEachIndexed { index, image ->
                            root.findViewById<ImageView>(
                                groupItemApartmentBigV2.referencedIds[index]
                            )!!.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                placeholder(R.drawable.placeholder_apartment)
                                error(R.drawable.placeholder_apartment)
                            }
                        }
                    }
                    3 -> if (!mainImageIsPortrait) {
                        ivApartmentBigMain.visible()
                        groupItemApartmentBigH3.visible()
                        // The main view id is put before the group's ids, so index 0 fills the
                        // large main view and the rest fill the group; with three images, index 1
                        // and 2 go to the first two ids of H3.
                        imageList.forEachIndexed { index, image ->
                            root.findViewById<ImageView>(
                                intArrayOf(
                                    ivApartmentBigMain.id,
                                    *groupItemApartmentBigH3.referencedIds
                                )[index]
                            )!!.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                placeholder(R.drawable.placeholder_apartment)
                                error(R.drawable.placeholder_apartment)
                            }
                        }
                    } else {
                        // For portrait layouts the vertical group holds every image, and the
                        // separate main view stays hidden.
                        groupItemApartmentBigV3.visible()
                        imageList.forEachIndexed { index, image ->
                            root.findViewById<ImageView>(
                                groupItemApartmentBigV3.referencedIds[index]
                            )!!.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                placeholder(R.drawable.placeholder_apartment)
                                error(R.drawable.placeholder_apartment)
                            }
                        }
                    }
                    4 -> if (!mainImageIsPortrait) {
                        ivApartmentBigMain.visible()
                        groupItemApartmentBigH4.visible()
                        imageList.forEachIndexed { index, image ->
                            root.findViewById<ImageView>(
                                intArrayOf(
                                    ivApartmentBigMain.id,
                                    *groupItemApartmentBigH4.referencedIds
                                )[index]
                            )!!.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                placeholder(R.drawable.placeholder_apartment)
                                error(R.drawable.placeholder_apartment)
                            }
                        }
                    } else {
                        groupItemApartmentBigV4.visible()
                        imageList.forEachIndexed { index, image ->
                            root.findViewById<ImageView>(
                                groupItemApartmentBigV4.referencedIds[index]
                            )!!.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                placeholder(R.drawable.placeholder_apartment)
                                error(R.drawable.placeholder_apartment)
                            }
                        }
                    }
                    else -> {
                        // With no images, mainImage is null, so a null URL is loaded and
                        // the placeholder or error drawable is what shows.
                        ivApartmentBigMain.visible()
                        ivApartmentBigMain.load(mainImage?.url){
                            placeholder(R.drawable.placeholder_apartment)
                            error(R.drawable.placeholder_apartment)
                        }
                    }
                }
            }
        }
    }

    private fun setupPreviewButton() = with(binding) {
        btnRealtyPreview.setOnClickListener { viewModel.openPreview() }
        lifecycleScope.launchWhenResumed {
            viewModel.formProgress.collect { progress ->
                btnRealtyPreview.isEnabled = progress is DataLoadingState.Success
                // The unavailable note appears only for a successful progress below or above 100
                // after truncation to Int, for example 75 or 99.9, which becomes 99; non-success
                // states hide it.
                tvRealtyPreviewUnavailable.visibility = when {
                    progress is DataLoadingState.Success
                            && progress.data.toInt() != 100 -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }
}
