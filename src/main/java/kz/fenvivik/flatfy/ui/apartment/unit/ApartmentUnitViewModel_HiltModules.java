/*
 * Registers ApartmentUnitViewModel in two Dagger maps under a lazy class key. BindsModule binds it
 * as a ViewModel, and KeyModule binds the same key to true. Every constructor is private, so
 * neither module nor the outer class can be instantiated.
 */
package kz.fenvivik.flatfy.ui.apartment.unit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApartmentUnitViewModel_HiltModules {
  private ApartmentUnitViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("deprecation")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApartmentUnitViewModel.class)
    public abstract ViewModel binds(ApartmentUnitViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "deprecation",
      "nullness:initialization.fields.uninitialized"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApartmentUnitViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
