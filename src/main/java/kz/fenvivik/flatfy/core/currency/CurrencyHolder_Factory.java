/*
 * Creates CurrencyHolder with its only dependency, a UserRepository, for Dagger. get resolves the
 * provider on every call and passes it to newInstance, which calls the constructor, so each get
 * returns a separate CurrencyHolder object.
 */
package kz.fenvivik.flatfy.core.currency;

import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencyHolder_Factory implements Factory<CurrencyHolder> {
  private final Provider<UserRepository> userRepositoryProvider;

  public CurrencyHolder_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CurrencyHolder get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static CurrencyHolder_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new CurrencyHolder_Factory(userRepositoryProvider);
  }

  public static CurrencyHolder newInstance(UserRepository userRepository) {
    return new CurrencyHolder(userRepository);
  }
}
