/*
 * Declares the method a Dagger component implements to inject the fields of a FilterAreaFragment.
 */
package kz.fenvivik.flatfy.ui.filter.area;

public interface FilterAreaFragment_GeneratedInjector {
  void injectFilterAreaFragment(FilterAreaFragment filterAreaFragment);
}
