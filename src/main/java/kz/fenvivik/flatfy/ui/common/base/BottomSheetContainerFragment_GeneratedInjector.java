/*
 * Declares one method through which a BottomSheetContainerFragment instance is handed over for
 * injection.
 */
package kz.fenvivik.flatfy.ui.common.base;

public interface BottomSheetContainerFragment_GeneratedInjector {
  void injectBottomSheetContainerFragment(BottomSheetContainerFragment bottomSheetContainerFragment);
}
