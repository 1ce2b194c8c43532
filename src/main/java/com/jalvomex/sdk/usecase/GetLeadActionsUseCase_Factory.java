/*
 * Creates GetLeadActionsUseCase with its single AppFeaturesService dependency for Dagger. create
 * stores the provider, get resolves it, and the static newInstance runs the constructor, so either
 * path ends in the same constructor call.
 */
package com.jalvomex.sdk.usecase;

import com.jalvomex.sdk.service.AppFeaturesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLeadActionsUseCase_Factory implements Factory<GetLeadActionsUseCase> {
  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  public GetLeadActionsUseCase_Factory(Provider<AppFeaturesService> appFeaturesServiceProvider) {
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
  }

  @Override
  public GetLeadActionsUseCase get() {
    // The provider is queried on every get call, not once when the factory is built.
    return newInstance(appFeaturesServiceProvider.get());
  }

  public static GetLeadActionsUseCase_Factory create(
      Provider<AppFeaturesService> appFeaturesServiceProvider) {
    return new GetLeadActionsUseCase_Factory(appFeaturesServiceProvider);
  }

  public static GetLeadActionsUseCase newInstance(AppFeaturesService appFeaturesService) {
    return new GetLeadActionsUseCase(appFeaturesService);
  }
}
