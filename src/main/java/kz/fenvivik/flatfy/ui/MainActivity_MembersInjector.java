/*
 * Fills the navigatorHolder and launcher fields of an existing MainActivity from two Dagger
 * providers. injectMembers resolves the NavigatorHolder first, then the Launcher. It stores each
 * through a static setter that writes the field directly, so both fields must stay visible to this
 * package.
 */
package kz.fenvivik.flatfy.ui;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Launcher> launcherProvider;

  public MainActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Launcher> launcherProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.launcherProvider = launcherProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Launcher> launcherProvider) {
    return new MainActivity_MembersInjector(navigatorHolderProvider, launcherProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectLauncher(instance, launcherProvider.get());
  }

  public static void injectNavigatorHolder(MainActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  /**
   * Each call of injectMembers asks launcherProvider again, so injecting twice may replace the
   * Launcher, depending on its binding.
   */
  public static void injectLauncher(MainActivity instance, Launcher launcher) {
    instance.launcher = launcher;
  }
}
