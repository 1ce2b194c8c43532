/*
 * Declares the method through which Hilt injects dependencies into a FilterCityFragment.
 */
package kz.fenvivik.flatfy.ui.filter.city;

public interface FilterCityFragment_GeneratedInjector {
  void injectFilterCityFragment(FilterCityFragment filterCityFragment);
}
