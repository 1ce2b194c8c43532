/*
 * Shows a bottom sheet that sends the user to a realtor website. The view tree comes from
 * RealtorRedirectViewBinding, built lazily on first access, and the sheet behavior is looked up on
 * its card. setupViews wires the insets, the button and the hint. The button and the hint link
 * both take their URL from RealtorRedirectViewModel.buildRedirectLink, and closing the sheet goes
 * through the view model's exit.
 */
package kz.fenvivik.flatfy.ui.realty.redirect

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseBottomSheetFragment
import kz.fenvivik.flatfy.ui.common.base.CustomBindingBottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.webSiteForRealtor

@AndroidEntryPoint(CustomBindingBottomSheetFragment::class)
class RealtorRedirectFragment : Hilt_RealtorRedirectFragment() {

    override val binding: RealtorRedirectViewBinding by lazy { RealtorRedirectViewBinding(requireContext()) }
    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless the card's CoordinatorLayout
     * params carry a BottomSheetBehavior, which the binding sets when it builds the card.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: RealtorRedirectViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()
        applyInsets()
        setupButton()
        setupHint()
    }

    private fun applyInsets() = with(binding) {
        Insettie.applyTo(arrayOf(containerContent), Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)
    }

    private fun setupButton() = with(binding) {
        btnRealtorRedirect.setOnClickListener {
            viewModel.openRealtorSite(this@RealtorRedirectFragment)
        }
    }

    private fun setupHint() = with(binding) {
        tvRealtorRedirectHint.text = HtmlCompat.fromHtml(
            createHyperlinkText(tvRealtorRedirectHint.getString(R.string.realtor_redirect_hint_format)),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )
    }

    override fun exit() {
        viewModel.exit()
    }

    /**
     * Passes one format argument, an HTML anchor whose href is the redirect URL and whose text is
     * the country's realtor site; setupHint then parses the result into a tappable span.
     */
    private fun createHyperlinkText(formatter: String): String = String.format(
        formatter,
        "<a href=${viewModel.buildRedirectLink(resources)}>${viewModel.country.webSiteForRealtor()}</a>",
    )
}
