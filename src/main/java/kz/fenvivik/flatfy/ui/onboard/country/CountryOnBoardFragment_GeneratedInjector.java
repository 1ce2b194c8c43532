/*
 * Declares the hook a component uses to inject the country onboarding fragment.
 */
package kz.fenvivik.flatfy.ui.onboard.country;

public interface CountryOnBoardFragment_GeneratedInjector {
  void injectCountryOnBoardFragment(CountryOnBoardFragment countryOnBoardFragment);
}
