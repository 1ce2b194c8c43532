/*
 * Adds MapRealtyViewModel to Hilt's class-keyed maps twice. BindsModule maps the class to its
 * ViewModel binding, and KeyModule maps the same key to true.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapRealtyViewModel_HiltModules {
  private MapRealtyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapRealtyViewModel.class)
    public abstract ViewModel binds(MapRealtyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only marks that the key is present; its value carries no other meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MapRealtyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
