/*
 * Declares the hook that dependency injection uses to fill in a RealtorRoleSurveyFragment.
 */
package kz.fenvivik.flatfy.ui.realty.redirect.survey;

public interface RealtorRoleSurveyFragment_GeneratedInjector {
  void injectRealtorRoleSurveyFragment(RealtorRoleSurveyFragment realtorRoleSurveyFragment);
}
