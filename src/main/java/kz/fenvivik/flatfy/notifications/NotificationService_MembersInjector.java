/*
 * Fills four fields of an already constructed NotificationService from Dagger providers: a
 * Context, a UserRepository, a DeepLinkResolver and an AppLaunchService. The constructor only
 * stores the providers, so nothing is resolved until injectMembers runs. That method then calls
 * each provider once and hands the value to a static setter that writes the matching field
 * directly.
 */
package kz.fenvivik.flatfy.notifications;

import android.content.Context;

import com.jalvomex.sdk.repository.UserRepository;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;
import com.jalvomex.sdk.service.launch.AppLaunchService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<AppLaunchService> appLaunchServiceProvider;

  public NotificationService_MembersInjector(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<AppLaunchService> appLaunchServiceProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.appLaunchServiceProvider = appLaunchServiceProvider;
  }

  public static MembersInjector<NotificationService> create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<AppLaunchService> appLaunchServiceProvider) {
    return new NotificationService_MembersInjector(contextProvider, userRepositoryProvider, deepLinkResolverProvider, appLaunchServiceProvider);
  }

  /**
   * Resolves the providers in field-declaration order. If any get() throws, the fields set before
   * it stay assigned and the rest keep their old values. A null instance fails on the first write.
   */
  @Override
  public void injectMembers(NotificationService instance) {
    injectContext(instance, contextProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectDeepLinkResolver(instance, deepLinkResolverProvider.get());
    injectAppLaunchService(instance, appLaunchServiceProvider.get());
  }

  /**
   * Writes the field directly, so NotificationService must keep these fields non-private and
   * visible within this package. Each setter can also be called alone to set one field.
   */
  public static void injectContext(NotificationService instance, Context context) {
    instance.context = context;
  }

  public static void injectUserRepository(NotificationService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectDeepLinkResolver(NotificationService instance,
      DeepLinkResolver deepLinkResolver) {
    instance.deepLinkResolver = deepLinkResolver;
  }

  public static void injectAppLaunchService(NotificationService instance,
      AppLaunchService appLaunchService) {
    instance.appLaunchService = appLaunchService;
  }
}
