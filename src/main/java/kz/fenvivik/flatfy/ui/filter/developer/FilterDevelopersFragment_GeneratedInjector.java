/*
 * Declares the method a Dagger component implements to inject the fields of a
 * FilterDevelopersFragment.
 */
package kz.fenvivik.flatfy.ui.filter.developer;

public interface FilterDevelopersFragment_GeneratedInjector {
  void injectFilterDevelopersFragment(FilterDevelopersFragment filterDevelopersFragment);
}
