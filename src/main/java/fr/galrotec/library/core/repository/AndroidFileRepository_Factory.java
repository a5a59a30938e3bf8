/*
 * Dagger factory that creates an AndroidFileRepository from an injected Context. create stores the
 * Context provider, and each get() resolves it and calls newInstance, which runs the constructor.
 * The empty qualifier metadata means the plain Context binding is used.
 */
package fr.galrotec.library.core.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AndroidFileRepository_Factory implements Factory<AndroidFileRepository> {
  private final Provider<Context> contextProvider;

  private AndroidFileRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidFileRepository get() {
    // Returns a new repository on every call; the Singleton scope is applied by whatever wraps
    // this factory.
    return newInstance(contextProvider.get());
  }

  public static AndroidFileRepository_Factory create(Provider<Context> contextProvider) {
    return new AndroidFileRepository_Factory(contextProvider);
  }

  public static AndroidFileRepository newInstance(Context context) {
    return new AndroidFileRepository(context);
  }
}
