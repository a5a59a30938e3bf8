/*
 * Provides NlpVerifyUserInfoWebviewCompleteUseCaseImpl, which has no dependencies. create returns
 * a single shared factory, and get builds a new use case per call.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded for the binding, yet get itself never caches.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NlpVerifyUserInfoWebviewCompleteUseCaseImpl_Factory implements Factory<NlpVerifyUserInfoWebviewCompleteUseCaseImpl> {
  @Override
  public NlpVerifyUserInfoWebviewCompleteUseCaseImpl get() {
    return newInstance();
  }

  public static NlpVerifyUserInfoWebviewCompleteUseCaseImpl_Factory create() {
    // The shared factory comes from a holder class that the JVM initializes once, on first use.
    return SingletonHolder2.INSTANCE;
  }

  public static NlpVerifyUserInfoWebviewCompleteUseCaseImpl newInstance() {
    return new NlpVerifyUserInfoWebviewCompleteUseCaseImpl();
  }

  private static final class SingletonHolder2 {
    static final NlpVerifyUserInfoWebviewCompleteUseCaseImpl_Factory INSTANCE = new NlpVerifyUserInfoWebviewCompleteUseCaseImpl_Factory();
  }
}
