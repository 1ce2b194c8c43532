package kz.fenvivik.flatfy.ui.geo.city;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the modules that register CityViewModel; its constructor is private so it is never
 * instantiated.
 */
public final class CityViewModel_HiltModules {
  private CityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds CityViewModel into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CityViewModel.class)
    public abstract ViewModel binds(CityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true marker under the same key marks CityViewModel as injectable, and the class key is
     * resolved lazily.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
