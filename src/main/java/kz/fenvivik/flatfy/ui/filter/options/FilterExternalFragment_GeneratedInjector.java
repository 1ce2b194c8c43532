package kz.fenvivik.flatfy.ui.filter.options;

/**
 * Declares the hook through which a FilterExternalFragment receives its injected dependencies.
 */
public interface FilterExternalFragment_GeneratedInjector {
  void injectFilterExternalFragment(FilterExternalFragment filterExternalFragment);
}
