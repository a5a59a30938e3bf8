/*
 * Builds CrisisRepository from a Firestore client, the remote-to-crisis converter and a Jackson
 * ObjectMapper. get resolves the three providers in that order, which matches the repository
 * constructor's parameters, and hands the results to newInstance. The singleton scope appears only
 * in the metadata. This factory makes a new repository on every get, so sharing one instance
 * depends on the component caching it.
 */
package fr.galrotec.app.android.home.crisis.repository;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.home.crisis.model.RemoteCrisisToCrisisConverter;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CrisisRepository_Factory implements Factory<CrisisRepository> {
  /**
   * Held as providers, so each dependency is looked up on every get call rather than when the
   * factory is built.
   */
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<RemoteCrisisToCrisisConverter> remoteToCrisisConverterProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public CrisisRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<RemoteCrisisToCrisisConverter> remoteToCrisisConverterProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.firestoreProvider = firestoreProvider;
    this.remoteToCrisisConverterProvider = remoteToCrisisConverterProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public CrisisRepository get() {
    // Each get call asks all three providers again. Without the component's caching, two calls
    // would produce two repositories.
    return newInstance(firestoreProvider.get(), remoteToCrisisConverterProvider.get(), objectMapperProvider.get());
  }

  public static CrisisRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<RemoteCrisisToCrisisConverter> remoteToCrisisConverterProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new CrisisRepository_Factory(firestoreProvider, remoteToCrisisConverterProvider, objectMapperProvider);
  }

  /**
   * No null checks are made; the arguments go straight into the repository constructor.
   */
  public static CrisisRepository newInstance(FirebaseFirestore firestore,
      RemoteCrisisToCrisisConverter remoteToCrisisConverter, ObjectMapper objectMapper) {
    return new CrisisRepository(firestore, remoteToCrisisConverter, objectMapper);
  }
}
