/*
 * Declares one method that injects dependencies into a given MapApartmentFragment.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.apartment;

public interface MapApartmentFragment_GeneratedInjector {
  void injectMapApartmentFragment(MapApartmentFragment mapApartmentFragment);
}
