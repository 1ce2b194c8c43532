/*
 * Builds AirFlightViewModel instances for Dagger from a stored SavedStateHandle provider. The
 * instance method get pulls a handle from that provider and passes it to newInstance. The static
 * create wraps a provider in a new factory, and the static newInstance takes a handle the caller
 * already has.
 */
package kz.fenvivik.flatfy.ui.building.airflight;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirFlightViewModel_Factory implements Factory<AirFlightViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AirFlightViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call asks the provider for a handle and constructs a new view model, so no instance is
   * cached here.
   */
  @Override
  public AirFlightViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static AirFlightViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AirFlightViewModel_Factory(savedStateHandleProvider);
  }

  public static AirFlightViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new AirFlightViewModel(savedStateHandle);
  }
}
