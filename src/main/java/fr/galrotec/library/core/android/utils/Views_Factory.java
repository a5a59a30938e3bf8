/*
 * Dagger factory that builds Views from an InputMethodManager provider. The ScopeMetadata records
 * the Singleton scope, yet this factory caches nothing and returns a new Views on every get, so
 * the one-instance rule must be enforced by whatever holds the factory.
 */
package fr.galrotec.library.core.android.utils;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Views_Factory implements Factory<Views> {
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private Views_Factory(Provider<InputMethodManager> inputMethodManagerProvider) {
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  @Override
  public Views get() {
    // Resolves the manager on each call and passes it to the protected Views constructor, which
    // this same-package class is allowed to reach.
    return newInstance(inputMethodManagerProvider.get());
  }

  public static Views_Factory create(Provider<InputMethodManager> inputMethodManagerProvider) {
    return new Views_Factory(inputMethodManagerProvider);
  }

  public static Views newInstance(InputMethodManager inputMethodManager) {
    return new Views(inputMethodManager);
  }
}
