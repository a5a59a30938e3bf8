/*
 * Builds the product detail view model from a context provider and a discounts use case provider.
 * get reads both providers on each call, context first, and hands the results to newInstance.
 * newInstance only calls the constructor, with the arguments in that same order. The qualifier
 * metadata marks the context as the application context, so the view model is given the app-wide
 * context rather than an activity's. The constructor is private, so create is the way to pair the
 * two providers into a factory.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpProductDiscountsUseCase;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NlpProductDetailViewModel_Factory implements Factory<NlpProductDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<NlpProductDiscountsUseCase> discountsUseCaseProvider;

  private NlpProductDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<NlpProductDiscountsUseCase> discountsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.discountsUseCaseProvider = discountsUseCaseProvider;
  }

  @Override
  public NlpProductDetailViewModel get() {
    return newInstance(contextProvider.get(), discountsUseCaseProvider.get());
  }

  public static NlpProductDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NlpProductDiscountsUseCase> discountsUseCaseProvider) {
    return new NlpProductDetailViewModel_Factory(contextProvider, discountsUseCaseProvider);
  }

  public static NlpProductDetailViewModel newInstance(Context context,
      NlpProductDiscountsUseCase discountsUseCase) {
    return new NlpProductDetailViewModel(context, discountsUseCase);
  }
}
