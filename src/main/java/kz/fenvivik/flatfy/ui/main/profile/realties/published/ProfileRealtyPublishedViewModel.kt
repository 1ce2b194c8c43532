/*
 * Backs the profile screen that lists the user's published realties. It exposes the current
 * currency and a filtered view of the repository's realty stream, and turns user actions into
 * navigation, repository calls or share actions. Opening and editing run directly on the main
 * router. Unpublishing and sharing run in viewModelScope coroutines, so they are cancelled when
 * the view model is cleared. Unpublishing reports success only through the caller's callback, and
 * a failure is only logged.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class ProfileRealtyPublishedViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val deepLinkResolver: DeepLinkResolver,
    currencyHolder: CurrencyHolder,
) : BaseViewModel() {
    val currentCurrency: StateFlow<Currency> = currencyHolder.currentCurrency
    /**
     * The filter runs on each list the repository emits, so the result updates whenever user
     * realties change and may be empty.
     */
    val userRealtiesPublished: Flow<List<RealtyForm>> = apartmentRepository
        .userRealties
        .map { it.filter { it.isPublished } }

    fun openRealty(realtyId: Int) {
        // Every id opened here is treated as a secondary-market apartment.
        mainRouter.runCommands(
            Forward(
                Screens.Apartment.details(
                    ApartmentId(
                        id = realtyId,
                        type = ApartmentType.SECONDARY_MARKET,
                    )
                )
            )
        )
    }

    fun unpublishRealty(realtyForm: RealtyForm, doOnSuccess: (RealtyForm) -> Unit) {
        viewModelScope.launch {
            // Any exception thrown by the repository call is caught here, so the callback runs
            // only if the call returned normally.
            runCatching {
                apartmentRepository.unpublishRealty(realtyForm.realtyId, true)
            }.onSuccess {
                doOnSuccess(realtyForm)
            }.onFailure {
                logError("Failed to unpublish user realty with id ${realtyForm.realtyId}. $it")
            }
        }
    }

    fun shareRealty(fragment: BaseFragment, realtyId: Int) {
        viewModelScope.launch {
            val deepLink = DeepLink(
                DeepLinkNavigation.Apartment(
                    ApartmentId(
                        id = realtyId,
                        type = ApartmentType.SECONDARY_MARKET,
                    )
                ),
                deepLinkResolver.getCurrentDeepLinkContext(),
            )

            // The link is built with the resolver's current context, and the creation result is
            // handed unchanged to the fragment's share helper.
            val deepLinkCreationResult = deepLinkResolver.create(deepLink)
            fragment.shareDeepLink(deepLinkCreationResult)
        }
    }

    /**
     * Opens the realty form for this id, tagged with the user cabinet as its analytics source.
     */
    fun editRealty(realtyId: Int) {
        mainRouter.runCommands(
            Forward(
                Screens.Realty.form(
                    sourceTag = Analytics.SourceTag.USER_CABINET,
                    realtyId = realtyId,
                )
            )
        )
    }
}
