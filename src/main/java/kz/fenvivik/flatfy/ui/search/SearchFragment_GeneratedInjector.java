/*
 * Declares the hook that dependency injection uses to fill in a SearchFragment.
 */
package kz.fenvivik.flatfy.ui.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
