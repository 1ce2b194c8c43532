/*
 * Declares the single method through which MainActivity receives its injected fields.
 */
package kz.fenvivik.flatfy.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
