/*
 * Supplies LineIconConverter objects to the dependency injector. create stores a Context provider
 * and an IconRepository provider, and each get call takes one value from each provider and passes
 * them to newInstance, which calls the converter's constructor.
 */
package fr.galrotec.library.core.android.converters;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.design.repository.IconRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LineIconConverter_Factory implements Factory<LineIconConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<IconRepository> repositoryProvider;

  private LineIconConverter_Factory(Provider<Context> contextProvider,
      Provider<IconRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new converter on every call. The factory keeps no converter of its own, so any
   * sharing of instances depends on the providers or on the caller.
   */
  @Override
  public LineIconConverter get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static LineIconConverter_Factory create(Provider<Context> contextProvider,
      Provider<IconRepository> repositoryProvider) {
    return new LineIconConverter_Factory(contextProvider, repositoryProvider);
  }

  public static LineIconConverter newInstance(Context context, IconRepository repository) {
    return new LineIconConverter(context, repository);
  }
}
