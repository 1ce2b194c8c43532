/*
 * Shows a list of images in a bottom sheet whose list is padded for the system bars. The close
 * button hides the sheet. Once the list has been measured, its width is handed to the view model,
 * which builds the rows to display. Tapping a row asks the view model to open the fullscreen
 * gallery. The images arrive through fragment arguments built by newInstance.
 */
package kz.fenvivik.flatfy.ui.gallery

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.Image
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetGalleryBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.toPx

@AndroidEntryPoint(BottomSheetFragment::class)
class GalleryFragment : Hilt_GalleryFragment(R.layout.fragment_sheet_gallery) {

    private val viewModel: GalleryViewModel by viewModels()

    override val binding by viewBinding(FragmentSheetGalleryBinding::bind)

    /**
     * Lazy, so binding is only touched the first time the behaviour is needed.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(binding.behaviorContainer) }

    override fun setupViews() {
        super.setupViews()
        Insettie.applyTo(
            binding.rvGallery,
            insets = Insettie.systemBars,
            strategy = Insettie.InsetsStrategy.PADDING
        )
        Insettie.applyTo(binding.btnPhotoGalleryClose, insets = Insettie.statusBar)
        setupPhotosGallery()
        binding.btnPhotoGalleryClose.setOnClickListener { bottomSheetBehavior.hide() }
    }

    private fun setupPhotosGallery() {
        binding.rvGallery.apply {
            val adapterGallery = AdapterGallery()
            adapterGallery.onItemClickListener = { gallerySwatch ->
                viewModel.openGalleryFullscreen(gallerySwatch)
            }
            // Runs before the first draw, when width holds the measured size. The width minus the
            // 8f.toPx() offset is passed as an int.
            doOnPreDraw {
                val processedList = viewModel.processGallery((width - 8f.toPx()).toInt())
                adapterGallery.submitList(processedList)
            }
            // The adapter is attached right away with an empty list. Rows appear once the pre-draw
            // callback submits them.
            adapter = adapterGallery
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun sendScreenViewEvent() {
        // no op
    }

    /**
     * Exit is handed off to the view model.
     */
    override fun exit() {
        viewModel.exit()
    }

    companion object {
        /**
         * The image list is stored in the arguments under the key "images".
         */
        fun newInstance(images: List<Image>): GalleryFragment {
            return GalleryFragment().apply { arguments = bundleOf("images" to images) }
        }
    }
}
