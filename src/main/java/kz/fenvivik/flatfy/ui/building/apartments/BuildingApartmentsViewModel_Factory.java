/*
 * Builds BuildingApartmentsViewModel instances for Dagger from three providers: a MainRouter, an
 * ApartmentRepository and a SavedStateHandle. The constructor stores the providers. get resolves
 * them and passes the results to newInstance, and the static create wraps a given set of providers
 * in a new factory.
 */
package kz.fenvivik.flatfy.ui.building.apartments;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.repository.ApartmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class BuildingApartmentsViewModel_Factory implements Factory<BuildingApartmentsViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BuildingApartmentsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call resolves all three providers and constructs a fresh view model. The argument order
   * must match newInstance: router, repository, then saved state.
   */
  @Override
  public BuildingApartmentsViewModel get() {
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static BuildingApartmentsViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BuildingApartmentsViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies. It hands them straight to
   * the view model constructor without checking them first.
   */
  public static BuildingApartmentsViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, SavedStateHandle savedStateHandle) {
    return new BuildingApartmentsViewModel(mainRouter, apartmentRepository, savedStateHandle);
  }
}
