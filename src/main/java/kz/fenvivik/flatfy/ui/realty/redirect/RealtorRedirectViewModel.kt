/*
 * Supplies the realtor redirect sheet with the current country, the redirect URL, and actions that
 * open that URL or close the sheet. The country is read once, at construction. Both the hint link
 * and the button use buildRedirectLink, so they point to the same address.
 */
package kz.fenvivik.flatfy.ui.realty.redirect

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.isJalvomexTarget
import kz.fenvivik.flatfy.ui.common.extensions.webSite
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class RealtorRedirectViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
) : BaseViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the repository has no country yet, so this
     * view model cannot be created until a country is set.
     */
    val country: Country = checkNotNull(geoRepository.country.value) { "Country is null" }

    /**
     * Only on the Jalvomex target is the country's site prefixed; otherwise the string resource must
     * hold the whole host and path.
     */
    fun buildRedirectLink(resources: Resources) = buildString {
        append("https://")

        if (isJalvomexTarget()) {
            append(country.webSite())
            append(resources.getString(R.string.realtor_redirect_link))
        } else {
            append(resources.getString(R.string.realtor_redirect_link))
        }
    }

    fun openRealtorSite(fragment: BaseFragment) {
        val url = buildRedirectLink(fragment.resources)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }

        // If no activity can handle the ACTION_VIEW intent, startActivity throws; the error is
        // only logged, and the sheet stays as it is.
        try {
            fragment.startActivity(intent)
        } catch (e: Exception) {
            logError(e.toString())
        }
    }

    override fun exit() {
        mainRouter.exit()
    }
}
