/*
 * Declares the hook that dependency injection uses to fill in a RealtyFormSearchFragment.
 */
package kz.fenvivik.flatfy.ui.realty.search;

public interface RealtyFormSearchFragment_GeneratedInjector {
  void injectRealtyFormSearchFragment(RealtyFormSearchFragment realtyFormSearchFragment);
}
