/*
 * Adapts KeyModule.provide to Dagger's Factory interface. get boxes the constant true result, and
 * create hands every caller one shared instance, because the factory holds no state.
 */
package kz.fenvivik.flatfy.ui.tba.realty;

import dagger.internal.Factory;

public final class RealtyFormTbaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RealtyFormTbaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RealtyFormTbaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder is initialized on the first create call, and the JVM does this once, so only one
     * instance ever exists.
     */
    private static final RealtyFormTbaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtyFormTbaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
