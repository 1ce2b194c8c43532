/*
 * Builds ListingOnBoardBgViewModel instances for Dagger from a single provider of the onboarding
 * buildings use case. create and the constructor only capture the provider. get() resolves the use
 * case and passes it to newInstance, which calls the view model constructor, so each get() call
 * returns a new view model.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing;

import com.jalvomex.sdk.modules.onboarding.usecase.GetOnboardingBuildingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListingOnBoardBgViewModel_Factory implements Factory<ListingOnBoardBgViewModel> {
  private final Provider<GetOnboardingBuildingsUseCase> onboardingBuildingsUseCaseProvider;

  public ListingOnBoardBgViewModel_Factory(
      Provider<GetOnboardingBuildingsUseCase> onboardingBuildingsUseCaseProvider) {
    this.onboardingBuildingsUseCaseProvider = onboardingBuildingsUseCaseProvider;
  }

  @Override
  public ListingOnBoardBgViewModel get() {
    // The use case is fetched from the provider at this point, not when the factory is created.
    return newInstance(onboardingBuildingsUseCaseProvider.get());
  }

  public static ListingOnBoardBgViewModel_Factory create(
      Provider<GetOnboardingBuildingsUseCase> onboardingBuildingsUseCaseProvider) {
    return new ListingOnBoardBgViewModel_Factory(onboardingBuildingsUseCaseProvider);
  }

  /**
   * Lets callers construct the view model directly when they already hold the use case.
   */
  public static ListingOnBoardBgViewModel newInstance(
      GetOnboardingBuildingsUseCase onboardingBuildingsUseCase) {
    return new ListingOnBoardBgViewModel(onboardingBuildingsUseCase);
  }
}
