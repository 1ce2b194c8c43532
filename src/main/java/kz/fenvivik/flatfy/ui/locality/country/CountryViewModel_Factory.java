/*
 * Builds CountryViewModel instances for Dagger from six providers captured at construction. Each
 * get() reads every provider once, in constructor-parameter order, and passes the values to
 * newInstance, which calls the CountryViewModel constructor. Besides the LocalityFlowRouter, the
 * ViewModel receives a separate Cicerone Router, geo and user repositories, picker analytics and a
 * SavedStateHandle. create() is the static way to build the factory from the same six providers.
 */
package kz.fenvivik.flatfy.ui.locality.country;

import androidx.lifecycle.SavedStateHandle;

import com.github.terrakok.cicerone.Router;
import com.jalvomex.analytics.generated.CountryPickerAnalytics;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.locality.LocalityFlowRouter;

public final class CountryViewModel_Factory implements Factory<CountryViewModel> {
  private final Provider<LocalityFlowRouter> localityFlowRouterProvider;

  /**
   * Typed as the Cicerone Router, unlike the LocalityFlowRouter above; its value is the
   * constructor's second argument.
   */
  private final Provider<Router> globalRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CountryPickerAnalytics> countryPickerAnalyticsProvider;

  /**
   * Read anew on every get(), so each CountryViewModel built receives whatever SavedStateHandle
   * this provider yields at that moment, as its last argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CountryViewModel_Factory(Provider<LocalityFlowRouter> localityFlowRouterProvider,
      Provider<Router> globalRouterProvider, Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CountryPickerAnalytics> countryPickerAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.localityFlowRouterProvider = localityFlowRouterProvider;
    this.globalRouterProvider = globalRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.countryPickerAnalyticsProvider = countryPickerAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CountryViewModel get() {
    // Six provider reads per build, evaluated left to right; if one throws, the constructor never
    // runs and the providers after it are not read.
    return newInstance(localityFlowRouterProvider.get(), globalRouterProvider.get(), geoRepositoryProvider.get(), userRepositoryProvider.get(), countryPickerAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  public static CountryViewModel_Factory create(
      Provider<LocalityFlowRouter> localityFlowRouterProvider,
      Provider<Router> globalRouterProvider, Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CountryPickerAnalytics> countryPickerAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CountryViewModel_Factory(localityFlowRouterProvider, globalRouterProvider, geoRepositoryProvider, userRepositoryProvider, countryPickerAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Bypasses the providers: callers pass each dependency directly, in the same order the
   * CountryViewModel constructor expects.
   */
  public static CountryViewModel newInstance(LocalityFlowRouter localityFlowRouter,
      Router globalRouter, GeoRepository geoRepository, UserRepository userRepository,
      CountryPickerAnalytics countryPickerAnalytics, SavedStateHandle savedStateHandle) {
    return new CountryViewModel(localityFlowRouter, globalRouter, geoRepository, userRepository, countryPickerAnalytics, savedStateHandle);
  }
}
