/*
 * Dagger factory for FileCache that is fed the Application instance. Both its scope and qualifier
 * metadata are empty, so the binding is unscoped and unqualified. Each get() resolves the
 * Application provider and builds a new FileCache through newInstance.
 */
package fr.galrotec.library.core.repository;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileCache_Factory implements Factory<FileCache> {
  private final Provider<Application> applicationProvider;

  private FileCache_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileCache get() {
    return newInstance(applicationProvider.get());
  }

  public static FileCache_Factory create(Provider<Application> applicationProvider) {
    return new FileCache_Factory(applicationProvider);
  }

  public static FileCache newInstance(Application application) {
    return new FileCache(application);
  }
}
