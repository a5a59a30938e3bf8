/*
 * Supplies PointToAutocompletionSuggestionUseCaseMapixImpl objects, which need no dependencies,
 * through one shared factory.
 */
package fr.galrotec.library.autocomplete.data.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PointToAutocompletionSuggestionUseCaseMapixImpl_Factory implements Factory<PointToAutocompletionSuggestionUseCaseMapixImpl> {
  @Override
  public PointToAutocompletionSuggestionUseCaseMapixImpl get() {
    // Even though the factory is shared, each call still constructs a new use case.
    return newInstance();
  }

  public static PointToAutocompletionSuggestionUseCaseMapixImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PointToAutocompletionSuggestionUseCaseMapixImpl newInstance() {
    return new PointToAutocompletionSuggestionUseCaseMapixImpl();
  }

  /**
   * Holder class: the JVM initializes it on the first create() call, which builds the single
   * factory instance once, including across threads.
   */
  private static final class InstanceHolder {
    private static final PointToAutocompletionSuggestionUseCaseMapixImpl_Factory INSTANCE = new PointToAutocompletionSuggestionUseCaseMapixImpl_Factory();
  }
}
