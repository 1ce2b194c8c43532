/*
 * Declares the hook a component uses to inject the phones fragment.
 */
package kz.fenvivik.flatfy.ui.phones;

public interface PhonesFragment_GeneratedInjector {
  void injectPhonesFragment(PhonesFragment phonesFragment);
}
