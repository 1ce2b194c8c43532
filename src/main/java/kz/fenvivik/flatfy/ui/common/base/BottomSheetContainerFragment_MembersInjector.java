/*
 * Fills in the mainRouter field of a BottomSheetContainerFragment, as a Dagger MembersInjector.
 * The injector keeps only a Provider. Each injectMembers call asks that provider for a MainRouter
 * and hands it to the static injectMainRouter. Callers that already hold a MainRouter can use
 * injectMainRouter directly.
 */
package kz.fenvivik.flatfy.ui.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class BottomSheetContainerFragment_MembersInjector implements MembersInjector<BottomSheetContainerFragment> {
  /**
   * A Provider rather than a MainRouter, so each injectMembers call asks again. Whether that
   * returns the same object each time depends on the binding's scope.
   */
  private final Provider<MainRouter> mainRouterProvider;

  public BottomSheetContainerFragment_MembersInjector(Provider<MainRouter> mainRouterProvider) {
    this.mainRouterProvider = mainRouterProvider;
  }

  public static MembersInjector<BottomSheetContainerFragment> create(
      Provider<MainRouter> mainRouterProvider) {
    return new BottomSheetContainerFragment_MembersInjector(mainRouterProvider);
  }

  @Override
  public void injectMembers(BottomSheetContainerFragment instance) {
    injectMainRouter(instance, mainRouterProvider.get());
  }

  public static void injectMainRouter(BottomSheetContainerFragment instance,
      MainRouter mainRouter) {
    // A plain field write, so mainRouter must not be private for this class to reach it.
    instance.mainRouter = mainRouter;
  }
}
