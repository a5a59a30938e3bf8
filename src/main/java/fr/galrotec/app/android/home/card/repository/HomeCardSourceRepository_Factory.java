/*
 * Builds the singleton-scoped HomeCardSourceRepository from three dependencies: a
 * FirebaseFirestore instance, a FirebaseStorage instance and a VersionLimitsChecker. The component
 * passes the three providers to create. On get, each provider is resolved and the values go in
 * fixed order through newInstance to the repository constructor.
 */
package fr.galrotec.app.android.home.card.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.utils.VersionLimitsChecker;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCardSourceRepository_Factory implements Factory<HomeCardSourceRepository> {
  // Firestore handle passed as the first constructor argument.
  private final Provider<FirebaseFirestore> firestoreProvider;

  // Storage handle passed as the second constructor argument.
  private final Provider<FirebaseStorage> firebaseStorageProvider;

  // Third constructor argument. Its own dependencies are resolved by the component, not here.
  private final Provider<VersionLimitsChecker> versionLimitsCheckerProvider;

  public HomeCardSourceRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseStorage> firebaseStorageProvider,
      Provider<VersionLimitsChecker> versionLimitsCheckerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.firebaseStorageProvider = firebaseStorageProvider;
    this.versionLimitsCheckerProvider = versionLimitsCheckerProvider;
  }

  @Override
  public HomeCardSourceRepository get() {
    // All three providers are resolved on every call. Any failure in one of them propagates out of
    // get before the repository is constructed.
    return newInstance(firestoreProvider.get(), firebaseStorageProvider.get(), versionLimitsCheckerProvider.get());
  }

  public static HomeCardSourceRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseStorage> firebaseStorageProvider,
      Provider<VersionLimitsChecker> versionLimitsCheckerProvider) {
    return new HomeCardSourceRepository_Factory(firestoreProvider, firebaseStorageProvider, versionLimitsCheckerProvider);
  }

  // Argument order mirrors the repository constructor. Since each parameter has a distinct type, a
  // swap would not compile.
  public static HomeCardSourceRepository newInstance(FirebaseFirestore firestore,
      FirebaseStorage firebaseStorage, VersionLimitsChecker versionLimitsChecker) {
    return new HomeCardSourceRepository(firestore, firebaseStorage, versionLimitsChecker);
  }
}
