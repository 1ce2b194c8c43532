/*
 * Declares the one method through which a component injects dependencies into a given
 * ConstructionFragment.
 */
package kz.fenvivik.flatfy.ui.building.construction;

/** Injector for ConstructionFragment. */
public interface ConstructionFragment_GeneratedInjector {
  void injectConstructionFragment(ConstructionFragment fragment);
}
