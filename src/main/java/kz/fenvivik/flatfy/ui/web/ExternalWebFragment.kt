/*
 * Shows a web page inside a bottom sheet, with the address passed through fragment arguments.
 * newInstance stores the link, the Hilt view model reads it back from its SavedStateHandle, and
 * setupViews loads it into the binding's WebView. Closing the sheet is handed to the view model.
 */
package kz.fenvivik.flatfy.ui.web

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.CustomBindingBottomSheetFragment

@AndroidEntryPoint(CustomBindingBottomSheetFragment::class)
class ExternalWebFragment : Hilt_ExternalWebFragment() {
    companion object {
        /**
         * The key must be the one the view model reads. Creating the fragment without this
         * argument makes the view model fail as soon as it is first accessed.
         */
        fun newInstance(link: String) = ExternalWebFragment().apply {
            arguments = bundleOf(ExternalWebViewModel.WEB_LINK_KEY to link)
        }
    }

    override val binding: ExternalWebViewBinding by lazy { ExternalWebViewBinding(requireContext()) }
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(binding.behaviorContainer) }

    private val viewModel: ExternalWebViewModel by viewModels()

    override fun setupViews() {
        // The sheet container takes the status bar inset and the card takes the navigation bar
        // inset, so the page stays clear of both system bars.
        Insettie.applyTo(
            arrayOf<View>(binding.behaviorContainer),
            Insettie.statusBar,
            Insettie.InsetsStrategy.PADDING
        )
        Insettie.applyTo(
            arrayOf<View>(binding.cardWebContainer),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )

        super.setupViews()

        // By the time the view model is first accessed here, its link has already passed the null
        // check.
        binding.webView.loadUrl(viewModel.link)
    }

    override fun doOnBottomSheetStateChanged(
        bottomSheet: View,
        newState: Int
    ) {
        // Don't let the sheet be dragged down while the page itself is scrolled
        if (newState == BottomSheetBehavior.STATE_DRAGGING && binding.webView.scrollY > 0) {
            bottomSheetBehavior.expand()
        }
    }

    /**
     * Closing is routed through the view model to the main router rather than by dismissing the
     * fragment directly.
     */
    override fun exit() {
        viewModel.exit()
    }
}
