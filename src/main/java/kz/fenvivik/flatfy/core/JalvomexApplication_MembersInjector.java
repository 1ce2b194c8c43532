/*
 * Fills the workerFactory field of JalvomexApplication with a HiltWorkerFactory taken from a
 * provider. injectMembers resolves the provider and hands the value to the static
 * injectWorkerFactory. That method writes the field directly, so the field must stay visible to
 * this package.
 */
package kz.fenvivik.flatfy.core;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JalvomexApplication_MembersInjector implements MembersInjector<JalvomexApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public JalvomexApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<JalvomexApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new JalvomexApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(JalvomexApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(JalvomexApplication instance,
      HiltWorkerFactory workerFactory) {
    // This overwrites any earlier value, so injecting twice keeps the last factory supplied.
    instance.workerFactory = workerFactory;
  }
}
