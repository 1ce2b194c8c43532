/*
 * Registers FeedbackSuccessViewModel in Hilt's view-model maps under a lazy class key. BindsModule
 * puts the injected instance into a map of ViewModel values under that key. KeyModule puts a true
 * flag under the same key, which marks the class as available.
 */
package kz.fenvivik.flatfy.ui.feedback.success;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackSuccessViewModel_HiltModules {
  private FeedbackSuccessViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeedbackSuccessViewModel.class)
    public abstract ViewModel binds(FeedbackSuccessViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeedbackSuccessViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
