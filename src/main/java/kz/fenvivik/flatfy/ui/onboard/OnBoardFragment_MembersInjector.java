/*
 * Fills the navigatorHolder field of an OnBoardFragment. injectMembers takes a value from the
 * stored provider and hands it to the static setter, which assigns the field directly, so the
 * field must be non-private and in the same package.
 */
package kz.fenvivik.flatfy.ui.onboard;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardFragment_MembersInjector implements MembersInjector<OnBoardFragment> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public OnBoardFragment_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<OnBoardFragment> create(
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new OnBoardFragment_MembersInjector(navigatorHolderProvider);
  }

  @Override
  public void injectMembers(OnBoardFragment instance) {
    // The provider is queried on every injection, so whether fragments share one holder depends on
    // how NavigatorHolder is scoped in the graph.
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectNavigatorHolder(OnBoardFragment instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
