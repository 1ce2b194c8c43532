/*
 * Shows a web page full-screen in landscape. The URL given to newInstance goes into the fragment
 * arguments, where AirFlightViewModel reads it through its SavedStateHandle, and setupViews loads
 * it into the root WebView with JavaScript on. onCreate forces landscape and hides the system
 * bars, and onDestroy switches to portrait and shows the bars again, so those two steps must stay
 * paired.
 */
package kz.fenvivik.flatfy.ui.building.airflight

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentAirflightBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment

@AndroidEntryPoint(BaseLayoutFragment::class)
class AirFlightFragment : Hilt_AirFlightFragment(R.layout.fragment_airflight) {

    override val binding: FragmentAirflightBinding by viewBinding(FragmentAirflightBinding::bind)

    private val viewModel: AirFlightViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        hideSystemBars()
    }

    private fun hideSystemBars() {
        // With this behavior a swipe from the screen edge shows the bars only briefly, after which
        // they hide again.
        ViewCompat.getWindowInsetsController(requireActivity().window.decorView)
            ?.apply { systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE }
            ?.hide(Insettie.systemBars)
    }

    private fun showSystemBars() {
        ViewCompat.getWindowInsetsController(requireActivity().window.decorView)
            ?.apply { systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE }
            ?.show(Insettie.systemBars)
    }

    override fun sendScreenViewEvent() {}

    override fun setupViews() {
        with(binding.root) {
            settings.javaScriptEnabled = true
            loadUrl(viewModel.airFlightUrl)
        }
    }

    override fun onDestroy() {
        // This always sets portrait, not whatever orientation the activity had before onCreate
        // changed it.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        showSystemBars()
        super.onDestroy()
    }

    companion object {
        fun newInstance(airflightUrl: String): AirFlightFragment {
            return AirFlightFragment().apply {
                // The key must match the one AirFlightViewModel reads, or its checkNotNull throws
                // when the view model is created.
                arguments = bundleOf(
                    AirFlightViewModel.AIRFLIGHT_URL_KEY to airflightUrl,
                )
            }
        }
    }
}
