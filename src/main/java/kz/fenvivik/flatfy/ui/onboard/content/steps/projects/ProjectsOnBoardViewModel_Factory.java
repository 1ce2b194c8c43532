/*
 * Creates the projects onboarding view model from its router; get pulls a router from the
 * provider, while newInstance takes one directly.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.projects;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter;

public final class ProjectsOnBoardViewModel_Factory implements Factory<ProjectsOnBoardViewModel> {
  private final Provider<OnBoardRouter> onBoardRouterProvider;

  public ProjectsOnBoardViewModel_Factory(Provider<OnBoardRouter> onBoardRouterProvider) {
    this.onBoardRouterProvider = onBoardRouterProvider;
  }

  @Override
  public ProjectsOnBoardViewModel get() {
    // The router comes from the provider on every call, so instances share it only if its binding
    // is scoped.
    return newInstance(onBoardRouterProvider.get());
  }

  public static ProjectsOnBoardViewModel_Factory create(
      Provider<OnBoardRouter> onBoardRouterProvider) {
    return new ProjectsOnBoardViewModel_Factory(onBoardRouterProvider);
  }

  public static ProjectsOnBoardViewModel newInstance(OnBoardRouter onBoardRouter) {
    return new ProjectsOnBoardViewModel(onBoardRouter);
  }
}
