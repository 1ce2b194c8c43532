/*
 * Builds ProfileViewModel instances for Dagger from ten Provider handles, one for each constructor
 * dependency. The constructor or the static create method only stores the providers. Each get call
 * asks every provider for a value, in constructor-parameter order, and passes the values to
 * newInstance, which calls the ProfileViewModel constructor directly. Providers are queried on
 * every get, so whether two view models share a repository or router depends on how each provider
 * is scoped, not on this factory.
 */
package kz.fenvivik.flatfy.ui.main.profile;

import androidx.credentials.CredentialManager;

import com.jalvomex.analytics.generated.AuthAnalytics;
import com.jalvomex.analytics.generated.ProfileAnalytics;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;
import com.jalvomex.sdk.service.AppFeaturesService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Each dependency stays behind its provider, so it is fetched only when get runs, not when the
   * factory is built.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<JalvomexPreferences> prefsProvider;

  private final Provider<ProfileAnalytics> profileAnalyticsProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<CredentialManager> credentialManagerProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider fails
   * only later, with a NullPointerException inside get.
   */
  public ProfileViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<JalvomexPreferences> prefsProvider,
      Provider<ProfileAnalytics> profileAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<CredentialManager> credentialManagerProvider,
      Provider<AuthAnalytics> authAnalyticsProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.profileAnalyticsProvider = profileAnalyticsProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.credentialManagerProvider = credentialManagerProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Every call resolves all ten providers again and builds a new view model. The factory keeps
    // no instance, so any reuse of a view model is up to whoever calls get.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), geoRepositoryProvider.get(), userRepositoryProvider.get(), prefsProvider.get(), profileAnalyticsProvider.get(), currencyHolderProvider.get(), appFeaturesServiceProvider.get(), credentialManagerProvider.get(), authAnalyticsProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It adds no checks or caching.
   */
  public static ProfileViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<JalvomexPreferences> prefsProvider,
      Provider<ProfileAnalytics> profileAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<CredentialManager> credentialManagerProvider,
      Provider<AuthAnalytics> authAnalyticsProvider) {
    return new ProfileViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, geoRepositoryProvider, userRepositoryProvider, prefsProvider, profileAnalyticsProvider, currencyHolderProvider, appFeaturesServiceProvider, credentialManagerProvider, authAnalyticsProvider);
  }

  /**
   * Builds a view model from values the caller already holds, with no providers involved. The
   * arguments map one to one onto the ProfileViewModel constructor.
   */
  public static ProfileViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, GeoRepository geoRepository,
      UserRepository userRepository, JalvomexPreferences prefs, ProfileAnalytics profileAnalytics,
      CurrencyHolder currencyHolder, AppFeaturesService appFeaturesService,
      CredentialManager credentialManager, AuthAnalytics authAnalytics) {
    return new ProfileViewModel(mainRouter, apartmentRepository, geoRepository, userRepository, prefs, profileAnalytics, currencyHolder, appFeaturesService, credentialManager, authAnalytics);
  }
}
