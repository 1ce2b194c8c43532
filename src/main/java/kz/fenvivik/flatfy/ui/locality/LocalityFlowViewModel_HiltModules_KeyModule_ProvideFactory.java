package kz.fenvivik.flatfy.ui.locality;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes KeyModule's class-name string as a Dagger Factory; both get and the static provide
 * return it, and checkNotNullFromProvides fails if provide ever yields null.
 */
public final class LocalityFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocalityFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LocalityFlowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder defers creating the shared, stateless factory until create is first
     * called, and class initialization makes that happen once.
     */
    private static final LocalityFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalityFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
