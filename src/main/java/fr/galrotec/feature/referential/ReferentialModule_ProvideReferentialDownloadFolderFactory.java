/*
 * Supplies the File used as the referential download folder by passing the current Context to
 * ReferentialModule.INSTANCE. No scope is recorded, so each get asks the module for the folder
 * again.
 */
package fr.galrotec.feature.referential;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata(
    "fr.galrotec.feature.referential.ReferentialDownloadFolder"
)
@DaggerGenerated
public final class ReferentialModule_ProvideReferentialDownloadFolderFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public ReferentialModule_ProvideReferentialDownloadFolderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideReferentialDownloadFolder(contextProvider.get());
  }

  public static ReferentialModule_ProvideReferentialDownloadFolderFactory create(
      Provider<Context> contextProvider) {
    return new ReferentialModule_ProvideReferentialDownloadFolderFactory(contextProvider);
  }

  public static File provideReferentialDownloadFolder(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so the installer and the
    // download task never receive a null folder through this path.
    return Preconditions.checkNotNullFromProvides(ReferentialModule.INSTANCE.provideReferentialDownloadFolder(context));
  }
}
