/*
 * Builds RealtorRoleSurveyViewModel objects for Dagger from a single MainRouter provider. create
 * wraps the provider in a factory. get resolves the provider and hands the router to newInstance,
 * which calls the constructor.
 */
package kz.fenvivik.flatfy.ui.realty.redirect.survey;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class RealtorRoleSurveyViewModel_Factory implements Factory<RealtorRoleSurveyViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  public RealtorRoleSurveyViewModel_Factory(Provider<MainRouter> mainRouterProvider) {
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public RealtorRoleSurveyViewModel get() {
    // The provider is asked again on every call, so each call returns a new view model.
    return newInstance(mainRouterProvider.get());
  }

  public static RealtorRoleSurveyViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider) {
    return new RealtorRoleSurveyViewModel_Factory(mainRouterProvider);
  }

  public static RealtorRoleSurveyViewModel newInstance(MainRouter mainRouter) {
    return new RealtorRoleSurveyViewModel(mainRouter);
  }
}
