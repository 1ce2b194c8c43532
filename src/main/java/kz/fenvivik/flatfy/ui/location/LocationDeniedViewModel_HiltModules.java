/*
 * Registers LocationDeniedViewModel in two class-keyed map bindings: one maps its class to the
 * instance typed as ViewModel, the other maps the same class to a constant true.
 */
package kz.fenvivik.flatfy.ui.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationDeniedViewModel_HiltModules {
  private LocationDeniedViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocationDeniedViewModel.class)
    public abstract ViewModel binds(LocationDeniedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocationDeniedViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry carries meaning only through its key.
      return true;
    }
  }
}
