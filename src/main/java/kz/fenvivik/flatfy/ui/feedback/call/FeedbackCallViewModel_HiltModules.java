/*
 * Registers FeedbackCallViewModel with Dagger through two modules: BindsModule adds it to a
 * ViewModel map under its class key, and KeyModule adds true under the same key to a boolean map.
 */
package kz.fenvivik.flatfy.ui.feedback.call;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackCallViewModel_HiltModules {
  private FeedbackCallViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeedbackCallViewModel.class)
    public abstract ViewModel binds(FeedbackCallViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeedbackCallViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
