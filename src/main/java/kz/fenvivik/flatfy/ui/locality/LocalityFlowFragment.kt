/*
 * Runs a country-then-city sequence of screens in a child container, driven by a Cicerone
 * navigator that is attached only while the fragment is resumed. The fragment tracks currentScreen
 * itself. It sets it to the country screen on first launch, advances it through the view model
 * when the navigator receives NextStep, and steps it back on back press. When previousScreen is
 * null, the view model leaves the whole flow through the global router.
 */
package kz.fenvivik.flatfy.ui.locality

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalvomex.domain.model.country.Country
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FlowLocalityBinding
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment

@AndroidEntryPoint(BaseLayoutFragment::class)
class LocalityFlowFragment : Hilt_LocalityFlowFragment(R.layout.flow_locality) {

    companion object {

        /**
         * Stores the domain under DOMAIN_KEY so the view model can read it back from its
         * SavedStateHandle.
         */
        fun newInstance(domain: Country.Domain) =
            LocalityFlowFragment().apply {
                arguments = bundleOf(
                    LocalityFlowViewModel.DOMAIN_KEY to domain
                )
            }
    }

    override val binding: FlowLocalityBinding by viewBinding(FlowLocalityBinding::bind)
    private val viewModel: LocalityFlowViewModel by viewModels()
    /**
     * Built from viewModel.domain, which may be null if no argument was passed.
     */
    private val launchScreen by lazy { Screens.Locality.country(viewModel.domain) }
    private val navigator: LocalityFlowNavigator by lazy { LocalityFlowNavigator(this) }

    @Inject lateinit var navigatorHolder: NavigatorHolder

    var currentScreen: FragmentScreen? = null
        private set
    /**
     * Going back from city gives country. Country or any other value gives null, and null makes a
     * back press exit the flow.
     */
    private val previousScreen: FragmentScreen?
        get() = when (currentScreen) {
            Screens.Locality.country(viewModel.domain) -> null
            Screens.Locality.city -> Screens.Locality.country(viewModel.domain)
            else -> null
        }

    override fun setupViews() {

    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)

        // An empty child manager means nothing is shown yet, so an existing stack is not reset
        // when the fragment resumes again.
        if (childFragmentManager.fragments.isEmpty()) {
            setLaunchScreen(navigator, launchScreen)
            // Set only with the launch screen, so after pausing on the city screen this still reads
            // city.
            currentScreen = launchScreen
        }
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed(): Boolean {
        // Both reads see the old currentScreen, so the router and the field get the same target;
        // from city, both get the country screen.
        viewModel.backTo(previousScreen)
        currentScreen = previousScreen
        return false
    }

    private fun setLaunchScreen(navigator: Navigator, screen: FragmentScreen) {
        // BackTo(null) clears the child back stack to its root, so Replace leaves the launch
        // screen as the only entry.
        navigator.applyCommands(arrayOf(BackTo(null), Replace(screen)))
    }

    /**
     * Called by the navigator before it forwards; from city, this sets currentScreen to null.
     */
    fun setNextLocalityScreen() {
        currentScreen = viewModel.getNextAuthScreen(currentScreen)
    }
}
