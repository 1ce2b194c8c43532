/*
 * Declares one hook for injecting members into a BuildingsFragment.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings;

public interface BuildingsFragment_GeneratedInjector {
  void injectBuildingsFragment(BuildingsFragment buildingsFragment);
}
