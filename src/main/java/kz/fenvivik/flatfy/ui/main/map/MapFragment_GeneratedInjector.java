/*
 * Declares one method that takes a MapFragment and injects its members.
 */
package kz.fenvivik.flatfy.ui.main.map;

public interface MapFragment_GeneratedInjector {
    void injectMapFragment(MapFragment mapFragment);
}
