/*
 * Supplies the ApartmentSecondaryViewModel key string from KeyModule through a stateless factory
 * that is shared as one instance.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApartmentSecondaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The holder class defers creating the shared instance until first use, and class initialization
   * builds it only once.
   */
  public static ApartmentSecondaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws if the module returns null, which cannot happen while KeyModule.provide returns a
   * string literal.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ApartmentSecondaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ApartmentSecondaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApartmentSecondaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
