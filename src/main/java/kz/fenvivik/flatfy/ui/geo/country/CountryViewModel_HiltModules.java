package kz.fenvivik.flatfy.ui.geo.country;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the modules that register CountryViewModel; it is never instantiated.
 */
public final class CountryViewModel_HiltModules {
  private CountryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds CountryViewModel into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CountryViewModel.class)
    public abstract ViewModel binds(CountryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marker entry set to true under the same key, which registers the class as an injectable view
     * model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CountryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
