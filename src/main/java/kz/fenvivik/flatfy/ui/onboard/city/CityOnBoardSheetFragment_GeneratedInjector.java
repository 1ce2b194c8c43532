/*
 * Hilt components implement this hook to inject a CityOnBoardSheetFragment's fields.
 */
package kz.fenvivik.flatfy.ui.onboard.city;

public interface CityOnBoardSheetFragment_GeneratedInjector {
  void injectCityOnBoardSheetFragment(CityOnBoardSheetFragment fragment);
}
