/*
 * Supplies Play Core's ReviewManager from a Context by delegating to
 * RatingModule.providesReviewManager. Unlike the two preference factories, it carries no scope or
 * qualifier. Each request therefore gets a new call to the module method.
 */
package fr.galrotec.feature.rating;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RatingModule_ProvidesReviewManagerFactory implements Factory<ReviewManager> {
  private final Provider<Context> contextProvider;

  private RatingModule_ProvidesReviewManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewManager get() {
    return providesReviewManager(contextProvider.get());
  }

  public static RatingModule_ProvidesReviewManagerFactory create(
      Provider<Context> contextProvider) {
    return new RatingModule_ProvidesReviewManagerFactory(contextProvider);
  }

  public static ReviewManager providesReviewManager(Context context) {
    // A null ReviewManager from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RatingModule.INSTANCE.providesReviewManager(context));
  }
}
