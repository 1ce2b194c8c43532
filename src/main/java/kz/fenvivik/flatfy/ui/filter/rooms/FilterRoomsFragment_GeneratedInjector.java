/*
 * Declares the single method an injecting component implements to fill FilterRoomsFragment's
 * dependencies.
 */
package kz.fenvivik.flatfy.ui.filter.rooms;

public interface FilterRoomsFragment_GeneratedInjector {
  void injectFilterRoomsFragment(FilterRoomsFragment filterRoomsFragment);
}
