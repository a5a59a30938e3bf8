/*
 * Builds a FileHelper from an injected Context; no scope is declared, so each request yields a new
 * helper.
 */
package fr.galrotec.feature.tickets.account.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FileHelper_Factory implements Factory<FileHelper> {
  private final Provider<Context> contextProvider;

  private FileHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileHelper get() {
    return newInstance(contextProvider.get());
  }

  public static FileHelper_Factory create(Provider<Context> contextProvider) {
    return new FileHelper_Factory(contextProvider);
  }

  /**
   * Lets callers build the helper from a Context they already hold, without going through a
   * provider.
   */
  public static FileHelper newInstance(Context context) {
    return new FileHelper(context);
  }
}
