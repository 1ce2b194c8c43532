/*
 * Registers NotificationsRequestViewModel in two class-keyed maps. KeyModule adds a true entry
 * under the view model's class, and BindsModule maps the same key to the view model exposed as a
 * ViewModel. Both use lazy class keys, so the key does not force the class to load.
 */
package kz.fenvivik.flatfy.ui.settings.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationsRequestViewModel_HiltModules {
  private NotificationsRequestViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationsRequestViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry records only that the class is registered.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationsRequestViewModel.class)
    public abstract ViewModel binds(NotificationsRequestViewModel vm);
  }
}
