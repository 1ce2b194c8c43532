/*
 * Declares the single method through which NotificationService receives its injected fields.
 */
package kz.fenvivik.flatfy.notifications;

public interface NotificationService_GeneratedInjector {
  void injectNotificationService(NotificationService notificationService);
}
