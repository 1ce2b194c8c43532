/*
 * Registers the phones view model in two maps keyed lazily by its class: the instance as a
 * ViewModel and a constant true marker.
 */
package kz.fenvivik.flatfy.ui.phones;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhonesViewModel_HiltModules {
  private PhonesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhonesViewModel.class)
    public abstract ViewModel binds(PhonesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so each entry in this map records only its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PhonesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
