/*
 * Supplies CurrencyFetcher to Dagger from four providers: GeoRepository, UserRepository,
 * CurrencyService and AppFeaturesService. The constructor and create only store the providers. get
 * resolves all four on each call and passes them to newInstance, which calls the CurrencyFetcher
 * constructor with the same argument order. Adding or removing a dependency means changing the
 * fields, the constructor, create, get and newInstance together.
 */
package kz.fenvivik.flatfy.core.currency;

import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;
import com.jalvomex.sdk.service.AppFeaturesService;
import com.jalvomex.sdk.service.CurrencyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencyFetcher_Factory implements Factory<CurrencyFetcher> {
  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CurrencyService> currencyServiceProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  public CurrencyFetcher_Factory(Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CurrencyService> currencyServiceProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider) {
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.currencyServiceProvider = currencyServiceProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
  }

  @Override
  public CurrencyFetcher get() {
    // The providers are evaluated left to right; if one throws, the later ones are not queried and
    // no CurrencyFetcher is built.
    return newInstance(geoRepositoryProvider.get(), userRepositoryProvider.get(), currencyServiceProvider.get(), appFeaturesServiceProvider.get());
  }

  public static CurrencyFetcher_Factory create(Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CurrencyService> currencyServiceProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider) {
    return new CurrencyFetcher_Factory(geoRepositoryProvider, userRepositoryProvider, currencyServiceProvider, appFeaturesServiceProvider);
  }

  public static CurrencyFetcher newInstance(GeoRepository geoRepository,
      UserRepository userRepository, CurrencyService currencyService,
      AppFeaturesService appFeaturesService) {
    return new CurrencyFetcher(geoRepository, userRepository, currencyService, appFeaturesService);
  }
}
