/*
 * Registers RealtorRoleSurveyViewModel in Hilt's view model maps. BindsModule adds the instance,
 * typed as ViewModel and keyed by its class. KeyModule adds a true flag under the same class key,
 * and both entries must use that matching key.
 */
package kz.fenvivik.flatfy.ui.realty.redirect.survey;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RealtorRoleSurveyViewModel_HiltModules {
  private RealtorRoleSurveyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RealtorRoleSurveyViewModel.class)
    public abstract ViewModel binds(RealtorRoleSurveyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RealtorRoleSurveyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
