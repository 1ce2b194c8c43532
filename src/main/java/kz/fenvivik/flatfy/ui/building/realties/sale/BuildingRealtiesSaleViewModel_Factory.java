/*
 * Produces BuildingRealtiesSaleViewModel instances for Dagger. Seven providers are stored at
 * construction, and each get() pulls one value from every provider and hands them to newInstance,
 * which calls the view model constructor. The argument order is fixed by that constructor, so
 * adding or reordering a dependency means changing the fields, both constructor and create()
 * parameter lists, get() and newInstance together. The factory keeps no other state, so whether
 * two view models share a repository, preferences or analytics object depends on how each provider
 * scopes its value.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.BuildingDetailsAnalytics;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class BuildingRealtiesSaleViewModel_Factory implements Factory<BuildingRealtiesSaleViewModel> {
  /**
   * One final provider per constructor argument; they are only read in get(), so the factory never
   * changes after construction.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<BuildingDetailsAnalytics> buildingDetailsAnalyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BuildingRealtiesSaleViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<BuildingDetailsAnalytics> buildingDetailsAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.buildingDetailsAnalyticsProvider = buildingDetailsAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BuildingRealtiesSaleViewModel get() {
    // Provider values are fetched left to right, router first and saved-state handle last, so a
    // provider that throws stops construction before later providers are touched; every successful
    // call builds a new view model.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), userRealtiesUseCaseProvider.get(), preferencesProvider.get(), buildingDetailsAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static shortcut with the same effect as the public constructor; it stores the providers
   * without calling any of them.
   */
  public static BuildingRealtiesSaleViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<BuildingDetailsAnalytics> buildingDetailsAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BuildingRealtiesSaleViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, userRealtiesUseCaseProvider, preferencesProvider, buildingDetailsAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from already-resolved dependencies with no null checks, usable directly
   * when the values are at hand rather than behind providers.
   */
  public static BuildingRealtiesSaleViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      UserRealtiesUseCase userRealtiesUseCase, JalvomexPreferences preferences,
      BuildingDetailsAnalytics buildingDetailsAnalytics, SavedStateHandle savedStateHandle) {
    return new BuildingRealtiesSaleViewModel(mainRouter, apartmentRepository, filterRepository, userRealtiesUseCase, preferences, buildingDetailsAnalytics, savedStateHandle);
  }
}
