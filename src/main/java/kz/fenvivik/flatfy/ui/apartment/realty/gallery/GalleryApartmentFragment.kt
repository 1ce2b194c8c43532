/*
 * Hosts the apartment gallery screen. It fills the RecyclerView with an AdapterGalleryApartment
 * built from the view model's image groups. Image clicks, close and share are all passed on to the
 * view model. newInstance creates the fragment and stores the apartment id and image groups in its
 * arguments under fixed keys.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.gallery

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.image.ImageGroup

import dagger.hilt.android.AndroidEntryPoint

import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.CustomBindingFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener

@AndroidEntryPoint(CustomBindingFragment::class)
class GalleryApartmentFragment : Hilt_GalleryApartmentFragment() {

    private val viewModel: GalleryApartmentViewModel by viewModels()

    override val binding by lazy { GalleryApartmentViewBinding(requireContext()) }

    override fun setupViews() = with(binding) {
        rvGalleryApartment.adapter = AdapterGalleryApartment(
            imageGroups = viewModel.imageGroups,
        ).apply {
            // Null items are skipped, so only real images open the fullscreen gallery.
            onItemClickListener = OnItemClickListener { item, _ ->
                item?.run { viewModel.openGalleryFullscreen(this) }
            }
        }

        btnGalleryApartmentClose.setOnClickListener { viewModel.exit() }
        btnGalleryApartmentShare.setOnClickListener { viewModel.shareApartment(this@GalleryApartmentFragment) }
    }

    companion object {
        fun newInstance(apartmentId: ApartmentId, imageGroups: List<ImageGroup>) = GalleryApartmentFragment().apply {
            // bundleOf throws for values a Bundle cannot hold, so the id and the group list must
            // be of types it can store.
            arguments = bundleOf(
                "apartment_id" to apartmentId,
                "image_groups" to imageGroups,
            )
        }
    }
}
