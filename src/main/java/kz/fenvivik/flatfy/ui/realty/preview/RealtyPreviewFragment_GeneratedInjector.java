/*
 * Declares the single hook that supplies a RealtyPreviewFragment with its dependencies.
 */
package kz.fenvivik.flatfy.ui.realty.preview;

public interface RealtyPreviewFragment_GeneratedInjector {
  void injectRealtyPreviewFragment(RealtyPreviewFragment fragment);
}
