package kz.fenvivik.flatfy.ui.geo.country;

/**
 * Injects the fields of a CountryFragment instance; a component implements this.
 */
public interface CountryFragment_GeneratedInjector {
  void injectCountryFragment(CountryFragment countryFragment);
}
