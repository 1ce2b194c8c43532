/*
 * Declares the method a component calls to inject members into a MapObjectFragment.
 */
package kz.fenvivik.flatfy.ui.map;

public interface MapObjectFragment_GeneratedInjector {
  void injectMapObjectFragment(MapObjectFragment mapObjectFragment);
}
