/*
 * Declares the single method a component calls to inject dependencies into an AskBuildingFragment.
 */
package kz.fenvivik.flatfy.ui.ask.building;

public interface AskBuildingFragment_GeneratedInjector {
  void injectAskBuildingFragment(AskBuildingFragment askBuildingFragment);
}
