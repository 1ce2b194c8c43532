/*
 * Declares the hook through which a FilterGeoObjectsFragment receives its injected dependencies.
 */
package kz.fenvivik.flatfy.ui.filter.geo;

public interface FilterGeoObjectsFragment_GeneratedInjector {
  void injectFilterGeoObjectsFragment(FilterGeoObjectsFragment filterGeoObjectsFragment);
}
