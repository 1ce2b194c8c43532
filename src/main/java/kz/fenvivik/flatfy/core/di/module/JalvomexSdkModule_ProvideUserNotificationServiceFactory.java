package kz.fenvivik.flatfy.core.di.module;

import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.service.useractivity.UserActivityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The names say UserNotification but the provided type is UserActivityService; bindings and
 * callers must use the names as they stand here. The service comes from the JalvomexSdk.
 */
public final class JalvomexSdkModule_ProvideUserNotificationServiceFactory implements Factory<UserActivityService> {
  private final JalvomexSdkModule module;

  private final Provider<JalvomexSdk> sdkProvider;

  public JalvomexSdkModule_ProvideUserNotificationServiceFactory(JalvomexSdkModule module,
      Provider<JalvomexSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public UserActivityService get() {
    return provideUserNotificationService(module, sdkProvider.get());
  }

  public static JalvomexSdkModule_ProvideUserNotificationServiceFactory create(
      JalvomexSdkModule module, Provider<JalvomexSdk> sdkProvider) {
    return new JalvomexSdkModule_ProvideUserNotificationServiceFactory(module, sdkProvider);
  }

  /**
   * A null UserActivityService from the module fails here rather than at a consumer.
   */
  public static UserActivityService provideUserNotificationService(JalvomexSdkModule instance,
      JalvomexSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserNotificationService(sdk));
  }
}
