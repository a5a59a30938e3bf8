/*
 * Dagger factory that builds ErrorTemplateUiModelFactory with its no-argument constructor.
 * create() always returns the one shared factory held by the lazily loaded InstanceHolder. By
 * contrast, get() and newInstance() make a new ErrorTemplateUiModelFactory on every call, since no
 * scope is recorded.
 */
package fr.galrotec.library.design.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ErrorTemplateUiModelFactory_Factory implements Factory<ErrorTemplateUiModelFactory> {
  @Override
  public ErrorTemplateUiModelFactory get() {
    return newInstance();
  }

  public static ErrorTemplateUiModelFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorTemplateUiModelFactory newInstance() {
    return new ErrorTemplateUiModelFactory();
  }

  private static final class InstanceHolder {
    static final ErrorTemplateUiModelFactory_Factory INSTANCE = new ErrorTemplateUiModelFactory_Factory();
  }
}
