/*
 * Declares the method a Dagger component implements to inject the fields of a FilterFragment.
 */
package kz.fenvivik.flatfy.ui.filter;

public interface FilterFragment_GeneratedInjector {
  void injectFilterFragment(FilterFragment filterFragment);
}
