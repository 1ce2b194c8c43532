/*
 * Registers WhatsNewViewModel in two Dagger multibinding maps under the same lazy class key:
 * BindsModule maps the key to the view model itself as a ViewModel, and KeyModule maps it to the
 * constant true.
 */
package kz.fenvivik.flatfy.ui.update.whatsnew;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WhatsNewViewModel_HiltModules {
  private WhatsNewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WhatsNewViewModel.class)
    public abstract ViewModel binds(WhatsNewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WhatsNewViewModel.class)
    public static boolean provide() {
      // The value is always true; only the key differs between entries.
      return true;
    }
  }
}
