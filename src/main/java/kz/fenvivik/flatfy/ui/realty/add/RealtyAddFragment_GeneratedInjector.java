/*
 * Declares the single hook that supplies a RealtyAddFragment with its dependencies.
 */
package kz.fenvivik.flatfy.ui.realty.add;

public interface RealtyAddFragment_GeneratedInjector {
  void injectRealtyAddFragment(RealtyAddFragment fragment);
}
