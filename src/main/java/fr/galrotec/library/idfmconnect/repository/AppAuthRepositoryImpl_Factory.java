/*
 * Builds AppAuthRepositoryImpl objects for Dagger from two providers, one for the auth data source
 * and one for the user repository. The constructor and create only store the providers and resolve
 * nothing. get pulls a value from each provider at call time and hands both to newInstance, which
 * calls the repository constructor, so every get call yields a new repository object.
 */
package fr.galrotec.library.idfmconnect.repository;

import com.calvevel.account.repository.user.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.idfmconnect.datasource.AppAuthDataSource;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppAuthRepositoryImpl_Factory implements Factory<AppAuthRepositoryImpl> {
    private final Provider<AppAuthDataSource> appAuthDataSourceProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public AppAuthRepositoryImpl_Factory(Provider<AppAuthDataSource> appAuthDataSourceProvider,
                                         Provider<UserRepository> userRepositoryProvider) {
        this.appAuthDataSourceProvider = appAuthDataSourceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public AppAuthRepositoryImpl get() {
        // Arguments go in the constructor's parameter order, data source first; because the two
        // types differ, swapping them would fail to compile rather than misbehave at run time.
        return newInstance(appAuthDataSourceProvider.get(), userRepositoryProvider.get());
    }

    public static AppAuthRepositoryImpl_Factory create(
            Provider<AppAuthDataSource> appAuthDataSourceProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new AppAuthRepositoryImpl_Factory(appAuthDataSourceProvider, userRepositoryProvider);
    }

    public static AppAuthRepositoryImpl newInstance(AppAuthDataSource appAuthDataSource,
                                                    UserRepository userRepository) {
        return new AppAuthRepositoryImpl(appAuthDataSource, userRepository);
    }
}
