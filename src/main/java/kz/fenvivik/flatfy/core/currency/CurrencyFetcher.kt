/*
 * Watches the current country together with the user's chosen currency and rebuilds the app-wide
 * currency settings and the currency in use, both stored on JalvomexApplication.
 * fetchCurrencySettingsForCountry launches one IO coroutine that collects the combined flows. For
 * each non-null country it derives the database currency and an exchange currency. When the
 * currency-change feature is available, updateCurrencySettings fetches a rate and picks EXCHANGE
 * or DEFAULT. Otherwise only the database currency is kept. Any failure to get a rate falls back
 * to DEFAULT and is reported to Crashlytics.
 */
package kz.fenvivik.flatfy.core.currency

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.CurrencyService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexApplication

@Singleton
class CurrencyFetcher @Inject constructor(
    private val geoRepository: GeoRepository,
    private val userRepository: UserRepository,
    private val currencyService: CurrencyService,
    private val appFeaturesService: AppFeaturesService
) {

    /**
     * Set when the collector handles its first non-null country. From then on, further calls
     * return without launching another collection.
     */
    private var isCurrencyCollecting = false

    fun fetchCurrencySettingsForCountry() {
        if (isCurrencyCollecting) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Each emitted country recomputes the settings, and so does the user's currency the
            // choice below reads (a country change sets it first, but it may arrive after the
            // country); null countries are skipped and leave the previous settings in place.
            geoRepository.country.combine(userRepository.currency) { country, _ -> country }.collect { country ->
                country?.let {
                    isCurrencyCollecting = true
                    val defaultCurrency = it.configuration.currencyConfiguration.databaseCurrency
                    // Use USD as the exchange currency when the primary one equals the database currency
                    val exchangeCurrency =
                        it.configuration.currencyConfiguration.primaryCurrency.let { primaryCurrency ->
                            if (defaultCurrency == primaryCurrency) Currency.USD else primaryCurrency
                        }
                    // Without the feature, the settings hold only the database currency and the
                    // display stays on DEFAULT, whatever the user's currency is.
                    if (appFeaturesService.isCurrencyChangeAvailable()) {
                        updateCurrencySettings(it, defaultCurrency, exchangeCurrency)
                    } else {
                        JalvomexApplication.currencySettings = CurrencySettings(
                            defaultCurrency = defaultCurrency
                        )
                        JalvomexApplication.currencyInUse = CurrencyInUse.DEFAULT
                    }

                }
            }
        }
    }

    /**
     * Fetches the rate for exchangeCurrency and writes both the settings and currencyInUse from
     * one of three outcomes: a usable rate, a null or 1.0 rate, or an exception.
     */
    private suspend fun updateCurrencySettings(
        country: Country,
        defaultCurrency: Currency,
        exchangeCurrency: Currency
    ) {
        runCatching { currencyService.getExchangeRateFromDataCurrency(exchangeCurrency) }
            .onSuccess {
                // A null rate or a rate of exactly 1.0 counts as no conversion. The exchange
                // currency is still recorded, but no rate is stored and DEFAULT is used.
                if (it != null && it != 1.0) {
                    JalvomexApplication.currencySettings = CurrencySettings(
                        defaultCurrency = defaultCurrency,
                        exchangeCurrency = exchangeCurrency,
                        exchangeRate = it
                    )
                    // For Country.GE, EXCHANGE is chosen only when the user's currency is GEL. For
                    // every other country, a user currency equal to the database currency gives
                    // DEFAULT, and any other currency gives EXCHANGE.
                    JalvomexApplication.currencyInUse = when (country) {
                        Country.GE -> {
                            if (userRepository.currency.value == Currency.GEL) CurrencyInUse.EXCHANGE else CurrencyInUse.DEFAULT
                        }
                        else -> {
                            if (defaultCurrency == userRepository.currency.value) CurrencyInUse.DEFAULT else CurrencyInUse.EXCHANGE
                        }
                    }

                } else {
                    JalvomexApplication.currencySettings = CurrencySettings(
                        defaultCurrency = defaultCurrency,
                        exchangeCurrency = exchangeCurrency
                    )
                    JalvomexApplication.currencyInUse = CurrencyInUse.DEFAULT
                }
            }
            .onFailure {
                JalvomexApplication.currencySettings = CurrencySettings(
                    defaultCurrency = defaultCurrency,
                    exchangeCurrency = exchangeCurrency
                )
                JalvomexApplication.currencyInUse = CurrencyInUse.DEFAULT
                // The fallback settings are written before the exception is recorded, so a failed
                // request still leaves a DEFAULT state in place.
                FirebaseCrashlytics.getInstance().recordException(it)
            }
    }

}
