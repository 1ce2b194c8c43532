/*
 * Declares the method a Hilt component implements to inject this fragment.
 */
package kz.fenvivik.flatfy.ui.tba.realty;

public interface RealtyFormTbaFragment_GeneratedInjector {
  void injectRealtyFormTbaFragment(RealtyFormTbaFragment realtyFormTbaFragment);
}
