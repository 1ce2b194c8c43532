/*
 * Builds NeighborRealtiesViewModel instances for Dagger. The constructor stores six providers.
 * Each get() call resolves every provider once and passes the values to newInstance, which calls
 * the view model constructor. create() wraps the same providers in a new factory, and newInstance
 * also serves callers that already hold all six values. Nothing is cached here, so each get()
 * yields a new view model.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.neighbor;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.modules.apartment.usecase.GetRealtyApartmentDetailsDataUseCase;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NeighborRealtiesViewModel_Factory implements Factory<NeighborRealtiesViewModel> {
  // Six final providers, one per view model argument; none of them is called until get() runs.
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<GetRealtyApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Stores the providers without calling them, so a failing provider shows up at get(), not here.
  public NeighborRealtiesViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GetRealtyApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.secondaryMarketDetailsUseCaseProvider = secondaryMarketDetailsUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NeighborRealtiesViewModel get() {
    // Providers are resolved left to right, so if one throws, the earlier ones have already run
    // and no view model is built. The third argument comes from the
    // GetRealtyApartmentDetailsDataUseCase provider.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), secondaryMarketDetailsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  public static NeighborRealtiesViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GetRealtyApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NeighborRealtiesViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, secondaryMarketDetailsUseCaseProvider, userRealtiesUseCaseProvider, preferencesProvider, savedStateHandleProvider);
  }

  // gradduc and uruc take the realty details use case and the user realties use case, in the order
  // the NeighborRealtiesViewModel constructor expects.
  public static NeighborRealtiesViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, GetRealtyApartmentDetailsDataUseCase gradduc,
      UserRealtiesUseCase uruc, JalvomexPreferences preferences, SavedStateHandle savedStateHandle) {
    return new NeighborRealtiesViewModel(mainRouter, apartmentRepository, gradduc, uruc, preferences, savedStateHandle);
  }
}
