/*
 * Groups two Dagger modules that register ConstructionViewModel under its class key, resolved
 * lazily: KeyModule adds a boolean entry to one map and BindsModule adds the view model, typed as
 * ViewModel, to another.
 */
package kz.fenvivik.flatfy.ui.building.construction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConstructionViewModel_HiltModules {
  private ConstructionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConstructionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds generates no body; the map entry reuses the view model's own binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ConstructionViewModel.class)
    public abstract ViewModel binds(ConstructionViewModel vm);
  }
}
