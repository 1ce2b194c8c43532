/*
 * Declares the single method that injects dependencies into a NeighborRealtiesFragment.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.neighbor;

public interface NeighborRealtiesFragment_GeneratedInjector {
  void injectNeighborRealtiesFragment(NeighborRealtiesFragment neighborRealtiesFragment);
}
