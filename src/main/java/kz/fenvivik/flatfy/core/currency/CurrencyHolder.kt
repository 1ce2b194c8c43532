/*
 * Exposes the user's currency as a StateFlow and flips the app-wide currency in use between
 * DEFAULT and EXCHANGE. After each flip it stores the resulting currency in the user repository.
 */
package kz.fenvivik.flatfy.core.currency

import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.common.extensions.currency

@Singleton
class CurrencyHolder @Inject constructor(
    private val userRepository: UserRepository
) {
    val currentCurrency: StateFlow<Currency> = userRepository.currency

    fun toggleCurrency() {
        // Toggling happens only when a rate other than 1.0 is set, and updateCurrencySettings
        // never stores 1.0 as a rate.
        if (JalvomexApplication.currencySettings.exchangeRate != 1.0) {
            JalvomexApplication.currencyInUse =
                if (JalvomexApplication.currencyInUse == CurrencyInUse.DEFAULT) {
                    CurrencyInUse.EXCHANGE
                } else {
                    CurrencyInUse.DEFAULT
                }
            userRepository.setCurrency(currency)
        }
    }
}
