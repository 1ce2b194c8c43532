/*
 * Builds the secondary apartment details screen from each emitted details data. For every emission
 * it makes image taps open the gallery, adds a room-tour player to the app bar when videos exist,
 * and then inflates the detail sections off the main thread into one container, skipping sections
 * that have nothing to show. Each section view is bound and filled in its own inflation callback,
 * so the fragment's section binding fields are set only once that callback has run. Lead actions
 * are observed at the end of each emission, without waiting for the sections to inflate.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.jalvomex.domain.model.Image
import com.jalvomex.sdk.modules.apartment.usecase.RealtyApartmentDetailsData
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAuthorBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsBuildingBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsDescriptionBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsMainBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsNeighborBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsMapBinding
import kz.fenvivik.flatfy.ui.AdapterPagerImages
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.ui.SegmentPlayerView
import kz.fenvivik.flatfy.ui.common.extensions.visible

/**
 * Suspends while the flow is collected, and each emission repeats the whole setup, adding a new
 * set of section views to the container each time.
 */
internal suspend fun ApartmentSecondaryFragment.collectSecondaryApartmentDetails(
    flow: Flow<RealtyApartmentDetailsData>,
) {
    flow.collect { data ->
        val details = data.details

        // A null adapter gives null here, and the listener assignment is then skipped.
        val imagesAdapter = binding.pagerApartmentImages.adapter as AdapterPagerImages?
        imagesAdapter?.onItemClickListener = object : OnItemClickListener<Image> {
            override fun onItemClick(model: Image, position: Int) {
                // The tapped image and position are ignored, and the gallery always gets every
                // image group of the listing.
                viewModel.openGallery(details.imageGroups)
            }
        }

        val context = requireContext()
        // One inflater per emission: layouts inflate on a background thread and each listener is
        // called on the main thread.
        val inflater = AsyncLayoutInflater(context)

        // Request order for the sections. The main, map and building sections are always
        // requested, and the other four can be skipped below.
        val layouts = listOf(
            R.layout.apartment_details_main,
            R.layout.building_details_map,
            R.layout.apartment_details_building,
            R.layout.apartment_details_description,
            R.layout.apartment_details_attrs,
            R.layout.apartment_details_author,
            R.layout.apartment_details_neighbor,
        )

        // The background behind the price is shown only when there is a room tour, and the app bar
        // is stretched to full height to make room for the player.
        if (details.roomTourVideos.isNotEmpty()) {
            binding.viewBgApartmentDetailsPrice.visible()
            binding.appBarApartmentDetails.apply {
                layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            }

            var segmentPlayerView: SegmentPlayerView?
            binding.run {
                segmentPlayerView = SegmentPlayerView(root.context).apply {
                    // Stored on the fragment only as a weak reference, so that field alone does
                    // not keep the player view alive.
                    playerViewRef = WeakReference(this)
                    containerAppBar.addView(this)
                }

                // Negates the reported offset before handing it on, e.g. -120 becomes 120.
                offsetChangesListener = { verticalOffset ->
                    handleHeaderOffset(-verticalOffset)
                }

                containerApartmentDetailsLeadButtons.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Only the next layout pass is needed.
                            v?.removeOnLayoutChangeListener(this)
                            // The player's progress indicator gets bottom padding equal to the
                            // lead-button container's measured height, or 0 if no view is passed.
                            segmentPlayerView?.progressIndicatorBottomPadding = v?.height ?: 0
                        }
                    }
                )
            }

            // Runs after the player view has been added to the app bar.
            setupRoomTour(details.roomTourVideos)
        }

        // Reset to false at the start of each pass, so one skipped section never affects the next.
        var skipLayout: Boolean
        for (layout in layouts) {
            skipLayout = false

            // Attributes are skipped when the list is empty. Description is skipped when null or
            // blank, author when the seller or its name is null or blank, and neighbours when
            // there are none.
            if (layout == R.layout.apartment_details_attrs &&
                details.secondaryAttributes.isEmpty()) {
                skipLayout = true
            }

            if (layout == R.layout.apartment_details_description &&
                details.description.isNullOrBlank()) {
                skipLayout = true
            }

            if (layout == R.layout.apartment_details_author &&
                details.seller?.name.isNullOrBlank()) {
                skipLayout = true
            }

            if (layout == R.layout.apartment_details_neighbor &&
                data.neighbourRealties.isEmpty()) {
                skipLayout = true
            }

            if (skipLayout) {
                continue
            }

            // Captures this pass's layout and this emission's data. It binds the inflated view to
            // the matching binding type, then fills it.
            val listener = object : AsyncLayoutInflater.OnInflateFinishedListener {
                override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                    // The parent given to inflate only supplies layout params and does not attach
                    // the view, so the view is added here.
                    binding.containerApartmentDetails.addView(view)

                    if (layout == R.layout.building_details_map) {
                        // The binding field is set before the setup call, which reads it.
                        mapBinding = BuildingDetailsMapBinding.bind(view)
                        setupMap(data)
                    }

                    if (layout == R.layout.apartment_details_main) {
                        mainInfoBinding = ApartmentDetailsMainBinding.bind(view)
                        setupApartmentMainInfo(details)
                    }

                    if (layout == R.layout.apartment_details_building) {
                        buildingBinding = ApartmentDetailsBuildingBinding.bind(view)
                        setupApartmentDeveloper(details)
                        setupApartmentBuildingOrAddress(details)
                    }

                    if (layout == R.layout.apartment_details_description) {
                        descriptionBinding = ApartmentDetailsDescriptionBinding.bind(view)
                        // Null was already ruled out by the skip check, so this guard only
                        // satisfies the nullable type.
                        details.description?.let { setupDescription(it) }
                    }

                    if (layout == R.layout.apartment_details_attrs) {
                        attrsBinding = ApartmentDetailsAttrsBinding.bind(view)
                        setupAttributes(details)
                    }

                    if (layout == R.layout.apartment_details_author) {
                        authorBinding = ApartmentDetailsAuthorBinding.bind(view)
                        setupAuthor(details)
                    }

                    if (layout == R.layout.apartment_details_neighbor) {
                        neighborBinding = ApartmentDetailsNeighborBinding.bind(view)
                        setupNeighborApartments(data)
                    }
                }
            }

            inflater.inflate(
                layout,
                binding.containerApartmentDetails,
                listener
            )
        }

        // Called right after the inflate requests are queued, while section views may still be
        // pending.
        observeLeadActions(details)
    }
}
