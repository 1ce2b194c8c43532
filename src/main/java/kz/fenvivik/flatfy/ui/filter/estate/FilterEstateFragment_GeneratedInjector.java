/*
 * Declares the method through which Hilt injects dependencies into a FilterEstateFragment.
 */
package kz.fenvivik.flatfy.ui.filter.estate;

public interface FilterEstateFragment_GeneratedInjector {
  void injectFilterEstateFragment(FilterEstateFragment filterEstateFragment);
}
