/*
 * Declares the one method through which the injection component fills a MapRealtyFragment's
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty;

public interface MapRealtyFragment_GeneratedInjector {
  void injectMapRealtyFragment(MapRealtyFragment mapRealtyFragment);
}
