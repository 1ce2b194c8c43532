/*
 * Exposes price-filter state to the filter screen and forwards the user's price, price-type and
 * apply actions to a scoped filter view model created when this one is built. It also switches
 * between USD and the one non-USD currency through a shared currency holder, and converts prices
 * between the currency on screen and the country's database currency. Both conversion methods read
 * the current country and currency at call time and throw if either is missing.
 */
package kz.fenvivik.flatfy.ui.filter.price

import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.price.PriceType
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.localizedName
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FilterPriceViewModel @Inject constructor(
    private val router: MainRouter,
    private val appFeaturesService: AppFeaturesService,
    private val geoRepository: GeoRepository,
    private val currencyHolder: CurrencyHolder,
    private val filterScopeManager: FilterScopeManager,
) : BaseViewModel() {

    /**
     * The scoped factory is called once during construction, so the fields below are copied from
     * this instance and all forwarded calls go to it.
     */
    private val viewModel = filterScopeManager.filterViewModelFactory.createFilterPriceViewModel()

    /**
     * Evaluated once when the view model is created, not re-checked later.
     */
    val isPriceTypeAvailable = viewModel.isPriceTypeAvailable()

    val filterCount = viewModel.filterCount

    val priceFilter = viewModel.price

    val priceDistribution = viewModel.priceDistribution

    val priceHighlightedValues = viewModel.priceHighlightedValues

    val isCurrencyChangeAvailable = appFeaturesService.isCurrencyChangeAvailable()

    /**
     * Computed once from the global currency settings.
     */
    val notUsdCurrencyName = JalvomexApplication.currencySettings.notDollar().localizedName()

    val usdCurrencyName = Currency.USD.localizedName()

    val currentCurrency = currencyHolder.currentCurrency

    fun handlePriceChange(minValue: Int?, maxValue: Int?) {
        viewModel.handlePriceChange(minValue, maxValue)
    }

    fun handlePriceTypeChanged(priceType: PriceType) {
        viewModel.handlePriceTypeChanged(priceType)
    }

    fun applyPriceFilter() {
        viewModel.applyPriceFilter()
    }

    /**
     * Toggles only while USD is active, so choosing the non-USD option twice does not flip back to
     * USD.
     */
    fun handleCurrencyNotUsdSelected() {
        if (currentCurrency.value == Currency.USD) {
            currencyHolder.toggleCurrency()
        }
    }

    /**
     * A null current currency counts as not USD, so in that case this toggles.
     */
    fun handleCurrencyUsdSelected() {
        if (currentCurrency.value != Currency.USD) {
            currencyHolder.toggleCurrency()
        }
    }

    /**
     * When the shown currency equals the country's database currency the price passes through
     * unchanged. Otherwise it is exchanged with the database currency as the argument. error()
     * throws IllegalStateException when the country, its currency configuration or the current
     * currency is null.
     */
    fun getPriceForDatabase(price: Int): Int {
        val country = geoRepository.country.value
            ?: error("Accessing filter with null country")
        val databaseCurrency = country.configuration?.currencyConfiguration?.databaseCurrency
            ?: error("Accessing filter with null country")
        val currentCurrency = currentCurrency.value
            ?: error("Currency not set")
        val isCurrencyExchangeNeeded = currentCurrency != databaseCurrency
        return if (isCurrencyExchangeNeeded) {
            PriceFormatting.exchangePrice(price, databaseCurrency)
        } else {
            price
        }
    }

    /**
     * This has the same checks as getPriceForDatabase, but the exchange is passed the current
     * currency instead of the database currency. Example: if both currencies are equal, 5000
     * returns 5000.
     */
    fun getPriceFromInput(price: Int): Int {
        val country = geoRepository.country.value
            ?: error("Accessing filter with null country")
        val databaseCurrency = country.configuration?.currencyConfiguration?.databaseCurrency
            ?: error("Accessing filter with null country")
        val currentCurrency = currentCurrency.value
            ?: error("Currency not set")
        val isCurrencyExchangeNeeded = currentCurrency != databaseCurrency
        return if (isCurrencyExchangeNeeded) {
            PriceFormatting.exchangePrice(price, currentCurrency)
        } else {
            price
        }
    }

    override fun exit() {
        router.exit()
    }

}
