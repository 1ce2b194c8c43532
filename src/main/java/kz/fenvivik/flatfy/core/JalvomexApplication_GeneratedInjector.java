/*
 * Declares one method that injects dependencies into a JalvomexApplication.
 */
package kz.fenvivik.flatfy.core;

public interface JalvomexApplication_GeneratedInjector {
  void injectJalvomexApplication(JalvomexApplication jalvomexApplication);
}
