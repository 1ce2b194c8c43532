/*
 * Contributes the projects view model to two maps keyed lazily by its class: the instance bound as
 * a ViewModel, and a true marker.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.projects;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProjectsOnBoardViewModel_HiltModules {
  private ProjectsOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body, so the bound view model must itself be injectable to
     * supply the instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProjectsOnBoardViewModel.class)
    public abstract ViewModel binds(ProjectsOnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProjectsOnBoardViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
