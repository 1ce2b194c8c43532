/*
 * Declares the method a Dagger component implements to inject dependencies into a given
 * CityFragment.
 */
package kz.fenvivik.flatfy.ui.locality.city;

public interface CityFragment_GeneratedInjector {
  void injectCityFragment(CityFragment cityFragment);
}
