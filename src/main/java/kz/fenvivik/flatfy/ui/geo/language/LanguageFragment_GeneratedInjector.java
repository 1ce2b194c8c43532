package kz.fenvivik.flatfy.ui.geo.language;

/**
 * Injects the fields of a LanguageFragment instance; a component implements this.
 */
public interface LanguageFragment_GeneratedInjector {
  void injectLanguageFragment(LanguageFragment languageFragment);
}
