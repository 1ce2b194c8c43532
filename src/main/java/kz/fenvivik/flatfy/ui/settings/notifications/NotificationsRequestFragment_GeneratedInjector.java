/*
 * Declares the method a Hilt component implements to inject this fragment.
 */
package kz.fenvivik.flatfy.ui.settings.notifications;

public interface NotificationsRequestFragment_GeneratedInjector {
  void injectNotificationsRequestFragment(NotificationsRequestFragment notificationsRequestFragment);
}
