/*
 * Registers GalleryApartmentViewModel with Dagger map multibindings. BindsModule adds the
 * instance, typed as ViewModel, under the class key, and KeyModule adds true under the same key,
 * so lookups by that class find both.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.gallery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GalleryApartmentViewModel_HiltModules {
  private GalleryApartmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GalleryApartmentViewModel.class)
    public abstract ViewModel binds(GalleryApartmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GalleryApartmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
