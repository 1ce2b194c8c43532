/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. create() always returns one shared
 * instance held in a nested holder class. The JVM initializes that holder on first access, so the
 * instance is built lazily and only once. get() returns the boxed constant true.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts;

import dagger.internal.Factory;

public final class ProfileRealtyDraftsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileRealtyDraftsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileRealtyDraftsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProfileRealtyDraftsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileRealtyDraftsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
