/*
 * Provides NlpVerifyIbanReturnUrlUseCaseImpl, which takes no dependencies. create returns one
 * shared factory, and get builds a new use case on every call.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded for the binding, but get still builds a new object each time, so
 * caching is left to the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NlpVerifyIbanReturnUrlUseCaseImpl_Factory implements Factory<NlpVerifyIbanReturnUrlUseCaseImpl> {
  @Override
  public NlpVerifyIbanReturnUrlUseCaseImpl get() {
    return newInstance();
  }

  public static NlpVerifyIbanReturnUrlUseCaseImpl_Factory create() {
    // The holder class is loaded only on first access, so the shared factory is created lazily,
    // and the JVM's class initialization guarantees a single copy.
    return SingletonHolder2.INSTANCE;
  }

  public static NlpVerifyIbanReturnUrlUseCaseImpl newInstance() {
    return new NlpVerifyIbanReturnUrlUseCaseImpl();
  }

  private static final class SingletonHolder2 {
    static final NlpVerifyIbanReturnUrlUseCaseImpl_Factory INSTANCE = new NlpVerifyIbanReturnUrlUseCaseImpl_Factory();
  }
}
