package kz.fenvivik.flatfy.ui.gallery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers GalleryViewModel under its lazy class key in two Dagger maps: BindsModule maps the key
 * to the injected instance typed as ViewModel, and KeyModule maps the same key to true.
 */
public final class GalleryViewModel_HiltModules {
  private GalleryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GalleryViewModel.class)
    public abstract ViewModel binds(GalleryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GalleryViewModel.class)
    public static boolean provide() {
      // The value is a fixed constant, so each KeyModule entry carries the same true.
      return true;
    }
  }
}
