/*
 * Declares the hook through which a component fills the notifications onboarding fragment's
 * injected members.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.notifications;

public interface NotificationsOnBoardFragment_GeneratedInjector {
  void injectNotificationsOnBoardFragment(
      NotificationsOnBoardFragment notificationsOnBoardFragment);
}
