/*
 * Dagger-generated factory that builds GetDarkModeStatusUseCaseImpl from an Android Context. Each
 * get() pulls the Context from its provider and passes it to newInstance. The empty ScopeMetadata
 * means no scope caches the result, so every request yields a new object.
 */
package fr.galrotec.app.android.startup.analytics;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetDarkModeStatusUseCaseImpl_Factory implements Factory<GetDarkModeStatusUseCaseImpl> {
  private final Provider<Context> contextProvider;

  private GetDarkModeStatusUseCaseImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetDarkModeStatusUseCaseImpl get() {
    return newInstance(contextProvider.get());
  }

  public static GetDarkModeStatusUseCaseImpl_Factory create(Provider<Context> contextProvider) {
    return new GetDarkModeStatusUseCaseImpl_Factory(contextProvider);
  }

  // This is the single construction point that get() uses, and it can be called directly when a
  // Context is already at hand.
  public static GetDarkModeStatusUseCaseImpl newInstance(Context context) {
    return new GetDarkModeStatusUseCaseImpl(context);
  }
}
