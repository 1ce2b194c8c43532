package kz.fenvivik.flatfy.ui.gallery.fullscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the two modules that register GalleryFullscreenViewModel; it is never instantiated.
 */
public final class GalleryFullscreenViewModel_HiltModules {
  private GalleryFullscreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class key, so the map lookup can create
     * it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GalleryFullscreenViewModel.class)
    public abstract ViewModel binds(GalleryFullscreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a true marker under the same key, recording the class as an injectable view model
     * without loading it eagerly.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GalleryFullscreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
