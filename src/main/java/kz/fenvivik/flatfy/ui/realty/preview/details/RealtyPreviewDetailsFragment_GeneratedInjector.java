/*
 * Declares the single hook that supplies a RealtyPreviewDetailsFragment with its dependencies.
 */
package kz.fenvivik.flatfy.ui.realty.preview.details;

public interface RealtyPreviewDetailsFragment_GeneratedInjector {
  void injectRealtyPreviewDetailsFragment(RealtyPreviewDetailsFragment fragment);
}
