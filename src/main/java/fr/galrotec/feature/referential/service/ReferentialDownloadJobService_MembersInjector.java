/*
 * Fills the two injectable fields of ReferentialDownloadJobService: an Executor and a Provider of
 * ReferentialDownloadTask. injectMembers is the path used through the component, while the static
 * inject methods let a caller set each field on its own. Because they assign directly, those
 * fields must stay non-private and keep these names.
 */
package fr.galrotec.feature.referential.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ReferentialDownloadJobService_MembersInjector implements MembersInjector<ReferentialDownloadJobService> {
  private final Provider<Executor> executorProvider;

  private final Provider<ReferentialDownloadTask> referentialDownloadTaskProvider;

  public ReferentialDownloadJobService_MembersInjector(Provider<Executor> executorProvider,
      Provider<ReferentialDownloadTask> referentialDownloadTaskProvider) {
    this.executorProvider = executorProvider;
    this.referentialDownloadTaskProvider = referentialDownloadTaskProvider;
  }

  public static MembersInjector<ReferentialDownloadJobService> create(
      Provider<Executor> executorProvider,
      Provider<ReferentialDownloadTask> referentialDownloadTaskProvider) {
    return new ReferentialDownloadJobService_MembersInjector(executorProvider, referentialDownloadTaskProvider);
  }

  @Override
  public void injectMembers(ReferentialDownloadJobService instance) {
    // The executor is resolved once, at injection time, and the service keeps that instance.
    injectExecutor(instance, executorProvider.get());
    // The provider itself is stored rather than a task, so the service gets a new
    // ReferentialDownloadTask each time it calls get, because that binding is unscoped.
    injectReferentialDownloadTaskProvider(instance, referentialDownloadTaskProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.referential.service.ReferentialDownloadJobService.executor")
  public static void injectExecutor(ReferentialDownloadJobService instance, Executor executor) {
    instance.executor = executor;
  }

  @InjectedFieldSignature("fr.galrotec.feature.referential.service.ReferentialDownloadJobService.referentialDownloadTaskProvider")
  public static void injectReferentialDownloadTaskProvider(
      ReferentialDownloadJobService instance,
      Provider<ReferentialDownloadTask> referentialDownloadTaskProvider) {
    instance.referentialDownloadTaskProvider = referentialDownloadTaskProvider;
  }
}
