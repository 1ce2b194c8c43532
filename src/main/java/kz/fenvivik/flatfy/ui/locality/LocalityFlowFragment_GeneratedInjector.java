package kz.fenvivik.flatfy.ui.locality;

/**
 * Declares the single method an injecting component implements to fill LocalityFlowFragment's
 * dependencies.
 */
public interface LocalityFlowFragment_GeneratedInjector {
  void injectLocalityFlowFragment(LocalityFlowFragment localityFlowFragment);
}
