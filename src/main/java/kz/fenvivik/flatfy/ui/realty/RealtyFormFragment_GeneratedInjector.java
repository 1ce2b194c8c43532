/*
 * Declares the single hook that supplies a RealtyFormFragment with its dependencies.
 */
package kz.fenvivik.flatfy.ui.realty;

public interface RealtyFormFragment_GeneratedInjector {
  void injectRealtyFormFragment(RealtyFormFragment fragment);
}
