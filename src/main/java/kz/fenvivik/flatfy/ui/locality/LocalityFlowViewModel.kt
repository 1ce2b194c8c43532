/*
 * Reads the country domain from the fragment arguments and makes the flow's routing decisions. A
 * back press goes through the flow router when a target exists, otherwise through the global
 * router, which exits the flow.
 */
package kz.fenvivik.flatfy.ui.locality

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalvomex.domain.model.country.Country
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens

@HiltViewModel
class LocalityFlowViewModel @Inject constructor(
    private val globalRouter: @JvmSuppressWildcards Router,
    private val localityFlowRouter: @JvmSuppressWildcards LocalityFlowRouter,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        const val DOMAIN_KEY = "domain"
    }

    val domain: Country.Domain? = savedStateHandle[DOMAIN_KEY]

    fun backTo(previousScreen: FragmentScreen?) {
        if (previousScreen != null) localityFlowRouter.backTo(previousScreen)
        else globalRouter.exit()
    }

    /**
     * Compares screen keys: the country key gives city, while city, null or any other key gives
     * null and ends the progression.
     */
    fun getNextAuthScreen(currentScreen: FragmentScreen?): FragmentScreen? = when (currentScreen?.screenKey) {
        Screens.Locality.country(domain).screenKey -> Screens.Locality.city
        else -> null
    }
}
