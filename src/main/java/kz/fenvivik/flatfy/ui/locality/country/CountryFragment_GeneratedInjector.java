/*
 * Declares the method a Dagger component implements to inject dependencies into a given
 * CountryFragment.
 */
package kz.fenvivik.flatfy.ui.locality.country;

public interface CountryFragment_GeneratedInjector {
  void injectCountryFragment(CountryFragment countryFragment);
}
