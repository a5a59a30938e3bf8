/*
 * Builds HomeCardSourceRepositoryImpl objects from Firebase Firestore, Firebase Storage and a
 * VersionLimitsChecker. create stores the three providers, and get resolves them and passes them
 * to newInstance, which calls the constructor in that order. A singleton scope is recorded and no
 * qualifiers are used, so the Firebase instances come from whichever unqualified bindings the
 * component offers.
 */
package fr.galrotec.data.home.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.utils.VersionLimitsChecker;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HomeCardSourceRepositoryImpl_Factory implements Factory<HomeCardSourceRepositoryImpl> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseStorage> storageProvider;

  private final Provider<VersionLimitsChecker> versionLimitsCheckerProvider;

  private HomeCardSourceRepositoryImpl_Factory(
      Provider<FirebaseFirestore> firestoreProvider, Provider<FirebaseStorage> storageProvider,
      Provider<VersionLimitsChecker> versionLimitsCheckerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.storageProvider = storageProvider;
    this.versionLimitsCheckerProvider = versionLimitsCheckerProvider;
  }

  @Override
  public HomeCardSourceRepositoryImpl get() {
    // Resolves each provider once per call and builds a fresh repository each time, so holding a
    // single instance relies on the component's scoping.
    return newInstance(firestoreProvider.get(), storageProvider.get(), versionLimitsCheckerProvider.get());
  }

  public static HomeCardSourceRepositoryImpl_Factory create(
      Provider<FirebaseFirestore> firestoreProvider, Provider<FirebaseStorage> storageProvider,
      Provider<VersionLimitsChecker> versionLimitsCheckerProvider) {
    return new HomeCardSourceRepositoryImpl_Factory(firestoreProvider, storageProvider, versionLimitsCheckerProvider);
  }

  public static HomeCardSourceRepositoryImpl newInstance(FirebaseFirestore firestore,
      FirebaseStorage storage, VersionLimitsChecker versionLimitsChecker) {
    return new HomeCardSourceRepositoryImpl(firestore, storage, versionLimitsChecker);
  }
}
