/*
 * Supplies the true flag from DeleteProfileViewModel_HiltModules.KeyModule to Dagger as a Factory
 * of Boolean.
 */
package kz.fenvivik.flatfy.ui.main.profile.delete;

import dagger.internal.Factory;

public final class DeleteProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeleteProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeleteProfileViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the one shared factory until create first runs. Java class
   * initialization guarantees that building happens only once.
   */
  private static final class InstanceHolder {
    private static final DeleteProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
