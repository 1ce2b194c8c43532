/*
 * Declares the method through which Hilt injects dependencies into a FilterReadyStateFragment.
 */
package kz.fenvivik.flatfy.ui.filter.readyness;

public interface FilterReadyStateFragment_GeneratedInjector {
  void injectFilterReadyStateFragment(FilterReadyStateFragment filterReadyStateFragment);
}
