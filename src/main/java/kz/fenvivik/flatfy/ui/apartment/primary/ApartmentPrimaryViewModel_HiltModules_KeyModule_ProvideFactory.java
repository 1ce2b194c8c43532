/*
 * Supplies the view model's class-name key from KeyModule as a Dagger Factory of String. create
 * returns one shared instance held in a nested holder class, which is built when the holder is
 * first loaded. get and provide both return that string after a not-null check.
 */
package kz.fenvivik.flatfy.ui.apartment.primary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApartmentPrimaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ApartmentPrimaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ApartmentPrimaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ApartmentPrimaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApartmentPrimaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
