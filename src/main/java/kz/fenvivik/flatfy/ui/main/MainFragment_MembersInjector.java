/*
 * Fills MainFragment's mainNavigatorHolder field after the fragment already exists. The
 * NavigatorHolder is taken from a provider on each injectMembers call.
 */
package kz.fenvivik.flatfy.ui.main;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<NavigatorHolder> mainNavigatorHolderProvider;

  public MainFragment_MembersInjector(Provider<NavigatorHolder> mainNavigatorHolderProvider) {
    this.mainNavigatorHolderProvider = mainNavigatorHolderProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<NavigatorHolder> mainNavigatorHolderProvider) {
    return new MainFragment_MembersInjector(mainNavigatorHolderProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectMainNavigatorHolder(instance, mainNavigatorHolderProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only because this class shares MainFragment's
   * package and the field is not private; making the field private breaks this line.
   */
  public static void injectMainNavigatorHolder(MainFragment instance,
      NavigatorHolder mainNavigatorHolder) {
    instance.mainNavigatorHolder = mainNavigatorHolder;
  }
}
