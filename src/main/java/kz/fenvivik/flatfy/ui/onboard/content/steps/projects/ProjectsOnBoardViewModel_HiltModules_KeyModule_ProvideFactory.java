/*
 * Wraps the key module's constant true as a Boolean factory and hands out one shared instance from
 * create.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.projects;

import dagger.internal.Factory;

public final class ProjectsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProjectsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The static form reads the module constant without needing a factory object.
   */
  public static boolean provide() {
    return ProjectsOnBoardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProjectsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProjectsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
