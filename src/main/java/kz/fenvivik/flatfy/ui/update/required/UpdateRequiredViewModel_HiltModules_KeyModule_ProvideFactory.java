/*
 * Turns KeyModule.provide into a Dagger factory. get boxes its constant true into a Boolean, and
 * create returns a single shared instance, since the factory has no fields.
 */
package kz.fenvivik.flatfy.ui.update.required;

import dagger.internal.Factory;

public final class UpdateRequiredViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateRequiredViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateRequiredViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on the first create call, and the JVM guarantees this
     * happens once, so the instance is built only once.
     */
    private static final UpdateRequiredViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateRequiredViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
