/*
 * Declares the one method that injects dependencies into a LocationDeniedFragment.
 */
package kz.fenvivik.flatfy.ui.location;

public interface LocationDeniedFragment_GeneratedInjector {
  void injectLocationDeniedFragment(LocationDeniedFragment locationDeniedFragment);
}
