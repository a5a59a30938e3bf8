/*
 * Builds a TimberTreeProvider from FirebaseCrashlytics: get() reads the held Crashlytics provider
 * and passes the instance to FirebaseModule.INSTANCE.provideTimberTreeProvider, whose result must
 * not be null. Because this factory holds a provider, create() builds a new one on every call,
 * unlike the input-free Firebase factories.
 */
package fr.galrotec.app.android.common.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.utils.TimberTreeProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseModule_ProvideTimberTreeProviderFactory implements Factory<TimberTreeProvider> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private FirebaseModule_ProvideTimberTreeProviderFactory(
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public TimberTreeProvider get() {
    // Crashlytics is resolved only when the tree provider is requested, not when the factory is
    // built, so the factory can exist before any Crashlytics instance does.
    return provideTimberTreeProvider(crashlyticsProvider.get());
  }

  public static FirebaseModule_ProvideTimberTreeProviderFactory create(
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new FirebaseModule_ProvideTimberTreeProviderFactory(crashlyticsProvider);
  }

  public static TimberTreeProvider provideTimberTreeProvider(FirebaseCrashlytics crashlytics) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideTimberTreeProvider(crashlytics));
  }
}
