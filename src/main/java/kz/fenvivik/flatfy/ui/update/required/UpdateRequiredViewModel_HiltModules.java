/*
 * Registers UpdateRequiredViewModel in two maps keyed by its class. KeyModule contributes a true
 * entry, and BindsModule binds the same key to the view model as a ViewModel. Lazy class keys
 * avoid loading the class just to build the key.
 */
package kz.fenvivik.flatfy.ui.update.required;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateRequiredViewModel_HiltModules {
  private UpdateRequiredViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateRequiredViewModel.class)
    public static boolean provide() {
      // The constant value means the entry records only that the class is registered.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpdateRequiredViewModel.class)
    public abstract ViewModel binds(UpdateRequiredViewModel vm);
  }
}
