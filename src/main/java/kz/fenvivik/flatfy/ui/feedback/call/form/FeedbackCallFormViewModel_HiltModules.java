/*
 * Holds two Dagger modules that register FeedbackCallFormViewModel under its own class as key in
 * two maps. One map links the key to the view model bound as a ViewModel; the other links it to a
 * boolean marker.
 */
package kz.fenvivik.flatfy.ui.feedback.call.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackCallFormViewModel_HiltModules {
  private FeedbackCallFormViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeedbackCallFormViewModel.class)
    public abstract ViewModel binds(FeedbackCallFormViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeedbackCallFormViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
