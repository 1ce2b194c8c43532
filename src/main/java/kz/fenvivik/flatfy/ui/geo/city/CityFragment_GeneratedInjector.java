package kz.fenvivik.flatfy.ui.geo.city;

/**
 * Injects the fields of a CityFragment instance; a component implements this.
 */
public interface CityFragment_GeneratedInjector {
  void injectCityFragment(CityFragment cityFragment);
}
