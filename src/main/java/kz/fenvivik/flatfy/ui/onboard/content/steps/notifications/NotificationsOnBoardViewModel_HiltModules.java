/*
 * Registers the notifications view model in two maps keyed lazily by its class: one maps the key
 * to the instance as a ViewModel, and the other maps it to a constant true flag.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationsOnBoardViewModel_HiltModules {
  private NotificationsOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationsOnBoardViewModel.class)
    public abstract ViewModel binds(NotificationsOnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so an entry here records only that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NotificationsOnBoardViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
