/*
 * Builds RemoteBannerToUiModelConverter from a context, a color provider, a Firebase Storage
 * instance and a version limits checker. The factory stores one provider per dependency. get()
 * resolves all four in constructor order and passes them to newInstance, which calls the
 * constructor; the factory itself caches none of them.
 */
package fr.galrotec.feature.home.banner.repository;

import android.content.Context;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.utils.VersionLimitsChecker;
import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RemoteBannerToUiModelConverter_Factory implements Factory<RemoteBannerToUiModelConverter> {
  // Which context this yields is decided by the binding that supplies the provider, not here.
  private final Provider<Context> contextProvider;

  private final Provider<ColorProvider> colorProviderProvider;

  private final Provider<FirebaseStorage> firebaseStorageProvider;

  private final Provider<VersionLimitsChecker> versionLimitsCheckerProvider;

  // Private, so instances come only from create().
  private RemoteBannerToUiModelConverter_Factory(Provider<Context> contextProvider,
      Provider<ColorProvider> colorProviderProvider,
      Provider<FirebaseStorage> firebaseStorageProvider,
      Provider<VersionLimitsChecker> versionLimitsCheckerProvider) {
    this.contextProvider = contextProvider;
    this.colorProviderProvider = colorProviderProvider;
    this.firebaseStorageProvider = firebaseStorageProvider;
    this.versionLimitsCheckerProvider = versionLimitsCheckerProvider;
  }

  @Override
  public RemoteBannerToUiModelConverter get() {
    // Resolved in the order context, colors, storage, checker; a failing provider stops the build
    // before the constructor runs.
    return newInstance(contextProvider.get(), colorProviderProvider.get(), firebaseStorageProvider.get(), versionLimitsCheckerProvider.get());
  }

  public static RemoteBannerToUiModelConverter_Factory create(Provider<Context> contextProvider,
      Provider<ColorProvider> colorProviderProvider,
      Provider<FirebaseStorage> firebaseStorageProvider,
      Provider<VersionLimitsChecker> versionLimitsCheckerProvider) {
    // Providers are stored as given, without null checks.
    return new RemoteBannerToUiModelConverter_Factory(contextProvider, colorProviderProvider, firebaseStorageProvider, versionLimitsCheckerProvider);
  }

  public static RemoteBannerToUiModelConverter newInstance(Context context,
      ColorProvider colorProvider, FirebaseStorage firebaseStorage,
      VersionLimitsChecker versionLimitsChecker) {
    // Static, so a converter can be built from ready dependencies without any provider.
    return new RemoteBannerToUiModelConverter(context, colorProvider, firebaseStorage, versionLimitsChecker);
  }
}
