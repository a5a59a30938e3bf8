/*
 * Creates the CrisisRepository for the graph from a FirebaseFirestore instance and a
 * RemoteCrisisToCrisisConverter, each fetched from its own provider. The singleton scope metadata
 * asks the owning component to keep a single repository. This factory still builds a new one
 * whenever get is called directly.
 */
package fr.galrotec.app.android.homelegacy.crisis.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.homelegacy.crisis.model.RemoteCrisisToCrisisConverter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CrisisRepository_Factory implements Factory<CrisisRepository> {
  /**
   * Held as a Provider, so Firestore is not resolved until get runs.
   */
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<RemoteCrisisToCrisisConverter> remoteToCrisisConverterProvider;

  private CrisisRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<RemoteCrisisToCrisisConverter> remoteToCrisisConverterProvider) {
    this.firestoreProvider = firestoreProvider;
    this.remoteToCrisisConverterProvider = remoteToCrisisConverterProvider;
  }

  @Override
  public CrisisRepository get() {
    // Both dependencies are resolved at call time, Firestore first and then the converter, and
    // passed to newInstance in the same order the CrisisRepository constructor takes them.
    return newInstance(firestoreProvider.get(), remoteToCrisisConverterProvider.get());
  }

  public static CrisisRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<RemoteCrisisToCrisisConverter> remoteToCrisisConverterProvider) {
    return new CrisisRepository_Factory(firestoreProvider, remoteToCrisisConverterProvider);
  }

  public static CrisisRepository newInstance(FirebaseFirestore firestore,
      RemoteCrisisToCrisisConverter remoteToCrisisConverter) {
    // Lets code that already holds both dependencies build a repository without going through
    // providers.
    return new CrisisRepository(firestore, remoteToCrisisConverter);
  }
}
