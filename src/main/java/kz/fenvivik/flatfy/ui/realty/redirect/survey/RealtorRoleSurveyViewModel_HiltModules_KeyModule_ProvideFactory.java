/*
 * Dagger factory that yields KeyModule's constant true for RealtorRoleSurveyViewModel. Because it
 * carries no state, create hands out a single instance, built lazily through the InstanceHolder
 * idiom.
 */
package kz.fenvivik.flatfy.ui.realty.redirect.survey;

import dagger.internal.Factory;

public final class RealtorRoleSurveyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RealtorRoleSurveyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RealtorRoleSurveyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RealtorRoleSurveyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtorRoleSurveyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
