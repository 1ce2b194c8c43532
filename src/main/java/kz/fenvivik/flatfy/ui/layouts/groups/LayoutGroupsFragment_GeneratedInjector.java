package kz.fenvivik.flatfy.ui.layouts.groups;

/**
 * Declares the single method an injecting component implements to fill LayoutGroupsFragment's
 * dependencies.
 */
public interface LayoutGroupsFragment_GeneratedInjector {
  void injectLayoutGroupsFragment(LayoutGroupsFragment layoutGroupsFragment);
}
