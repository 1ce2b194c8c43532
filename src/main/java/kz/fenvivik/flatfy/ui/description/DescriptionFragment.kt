/*
 * Shows a bottom sheet with an optional title and an HTML-formatted description. newInstance
 * stores both strings in the arguments bundle under DescriptionViewModel's keys, and the view
 * model reads them back from its SavedStateHandle. setupViews applies status-bar and
 * navigation-bar insets, then copies the strings into the text views; exit hands off to the view
 * model's router.
 */
package kz.fenvivik.flatfy.ui.description

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetDescriptionBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class DescriptionFragment : Hilt_DescriptionFragment(R.layout.fragment_sheet_description) {

    override val binding: FragmentSheetDescriptionBinding by viewBinding(FragmentSheetDescriptionBinding::bind)

    /**
     * Lazy, so behaviorContainer is only looked up once the view and its binding exist.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }

    private val viewModel: DescriptionViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()
        setupInsets()

        // A null title leaves the layout's own title text unchanged.
        viewModel.title?.let {
            binding.tvDescriptionTitle.text = it
        }
        // Legacy mode turns the stored HTML into styled text.
        binding.tvDescriptionText.text = HtmlCompat.fromHtml(viewModel.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun setupInsets() {
        with(binding) {
            Insettie.applyTo(arrayOf(viewTopMargin), Insettie.statusBar)
            // The navigation-bar inset goes on as padding, keeping the last lines of text clear of
            // the bar.
            Insettie.applyTo(arrayOf(tvDescriptionText), Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)
        }
    }

    override fun exit() = viewModel.exit()

    companion object {
        // Using the view model's constants as keys is what lets its SavedStateHandle find these
        // arguments.
        fun newInstance(description: String, title: String?) = DescriptionFragment().apply {
            arguments = bundleOf(
                DescriptionViewModel.DESCRIPTION_KEY to description,
                DescriptionViewModel.TITLE_KEY to title,
            )
        }
    }
}
