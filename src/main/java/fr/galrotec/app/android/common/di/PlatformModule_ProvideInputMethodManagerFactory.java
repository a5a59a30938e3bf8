/*
 * Makes an InputMethodManager injectable. Each get() asks the provider for the Application and
 * passes it to PlatformModule.INSTANCE.provideInputMethodManager. The result is checked for null
 * before it is returned.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Recorded as Singleton-scoped, yet this class stores no result; sharing one instance across
 * requests depends on the code that holds the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  // Kept as a provider rather than an Application so the lookup happens on demand at each get().
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideInputMethodManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(applicationProvider.get());
  }

  public static PlatformModule_ProvideInputMethodManagerFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideInputMethodManagerFactory(applicationProvider);
  }

  public static InputMethodManager provideInputMethodManager(Application application) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideInputMethodManager(application));
  }
}
