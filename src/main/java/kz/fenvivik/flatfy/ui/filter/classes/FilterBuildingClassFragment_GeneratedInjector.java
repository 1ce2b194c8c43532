/*
 * Declares the method through which Hilt injects dependencies into a FilterBuildingClassFragment.
 */
package kz.fenvivik.flatfy.ui.filter.classes;

public interface FilterBuildingClassFragment_GeneratedInjector {
  void injectFilterBuildingClassFragment(FilterBuildingClassFragment filterBuildingClassFragment);
}
