/*
 * Declares one method that receives a DescriptionFragment for member injection.
 */
package kz.fenvivik.flatfy.ui.description;

public interface DescriptionFragment_GeneratedInjector {
  void injectDescriptionFragment(DescriptionFragment descriptionFragment);
}
