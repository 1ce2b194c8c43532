/*
 * Registers AskLayoutViewModel in two Dagger map multibindings keyed lazily by its class:
 * KeyModule adds the constant true to a Boolean map, and BindsModule adds the injected view model
 * to a ViewModel map. Private constructors keep every holder here from being instantiated.
 */
package kz.fenvivik.flatfy.ui.ask.layout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AskLayoutViewModel_HiltModules {
  private AskLayoutViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AskLayoutViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AskLayoutViewModel.class)
    public abstract ViewModel binds(AskLayoutViewModel vm);
  }
}
