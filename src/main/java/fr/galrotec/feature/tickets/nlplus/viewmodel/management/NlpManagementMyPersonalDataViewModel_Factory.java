/*
 * Builds NlpManagementMyPersonalDataViewModel instances for Dagger from two providers: the
 * application Context, marked by the ApplicationContext qualifier, and a use case for the user's
 * filled-in information. create stores both providers without calling them. Each get reads both
 * providers once and passes the values to newInstance, which calls the view model constructor.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoFilledUseCase;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NlpManagementMyPersonalDataViewModel_Factory implements Factory<NlpManagementMyPersonalDataViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<NlpGetUserInfoFilledUseCase> userInfoFilledUseCaseProvider;

  private NlpManagementMyPersonalDataViewModel_Factory(Provider<Context> contextProvider,
      Provider<NlpGetUserInfoFilledUseCase> userInfoFilledUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userInfoFilledUseCaseProvider = userInfoFilledUseCaseProvider;
  }

  @Override
  public NlpManagementMyPersonalDataViewModel get() {
    // The context is read before the use case, following constructor order. An exception from
    // either provider propagates and no view model is built.
    return newInstance(contextProvider.get(), userInfoFilledUseCaseProvider.get());
  }

  public static NlpManagementMyPersonalDataViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<NlpGetUserInfoFilledUseCase> userInfoFilledUseCaseProvider) {
    return new NlpManagementMyPersonalDataViewModel_Factory(contextProvider, userInfoFilledUseCaseProvider);
  }

  // Static path that builds the view model directly from ready dependencies, without the
  // providers.
  public static NlpManagementMyPersonalDataViewModel newInstance(Context context,
      NlpGetUserInfoFilledUseCase userInfoFilledUseCase) {
    return new NlpManagementMyPersonalDataViewModel(context, userInfoFilledUseCase);
  }
}
