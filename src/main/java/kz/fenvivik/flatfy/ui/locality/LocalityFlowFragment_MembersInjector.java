/*
 * Fills LocalityFlowFragment's navigatorHolder field for Dagger from a NavigatorHolder provider.
 * injectMembers takes one value from the provider and assigns it through the static
 * injectNavigatorHolder. That method writes the field directly, so the field must stay visible
 * from this package.
 */
package kz.fenvivik.flatfy.ui.locality;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalityFlowFragment_MembersInjector implements MembersInjector<LocalityFlowFragment> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public LocalityFlowFragment_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<LocalityFlowFragment> create(
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new LocalityFlowFragment_MembersInjector(navigatorHolderProvider);
  }

  @Override
  public void injectMembers(LocalityFlowFragment instance) {
    // The provider is queried on each injection, so injecting the same fragment twice can assign a
    // different holder.
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  /**
   * Static so a component can assign the holder without a MembersInjector instance; it overwrites
   * any value already in the field.
   */
  public static void injectNavigatorHolder(LocalityFlowFragment instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
