/*
 * Supplies the ReferentialDatabaseHelper binding, which DbModule builds with no inputs, so this
 * factory holds no providers. create returns one shared factory object from InstanceHolder. get
 * delegates to the static provideReferentialDatabaseHelper, which rejects a null helper.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.referential.utils.ReferentialDatabaseHelper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideReferentialDatabaseHelperFactory
    implements Factory<ReferentialDatabaseHelper> {
  @Override
  public ReferentialDatabaseHelper get() {
    return provideReferentialDatabaseHelper();
  }

  public static DbModule_ProvideReferentialDatabaseHelperFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ReferentialDatabaseHelper provideReferentialDatabaseHelper() {
    return Preconditions.checkNotNullFromProvides(
        DbModule.INSTANCE.provideReferentialDatabaseHelper());
  }

  /**
   * Nested holder: the JVM initializes INSTANCE only when getInstance first runs, and class
   * initialization runs once, so every create call returns the same factory.
   */
  private static final class InstanceHolder {
    private static final DbModule_ProvideReferentialDatabaseHelperFactory INSTANCE =
        new DbModule_ProvideReferentialDatabaseHelperFactory();

    static DbModule_ProvideReferentialDatabaseHelperFactory getInstance() {
      return INSTANCE;
    }
  }
}
