/*
 * Tells Hilt which concrete class to hand out whenever one of these account, bookmark or
 * history-point interfaces is requested in the application-wide SingletonComponent. Each abstract
 * method is a @Binds declaration: Dagger reads its parameter type as the implementation and its
 * return type, plus any qualifier, as the key being satisfied, and never calls the method at run
 * time. The implementations are built by their own injectable constructors or other bindings, so
 * each must be constructible by Dagger for the graph to compile. A second binding for any of these
 * keys in the same component would be rejected as a duplicate.
 */
package fr.galrotec.library.account.data;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.account.data.repositories.AccountInfoRepository;
import fr.galrotec.domain.account.data.repositories.AccountLogoutRepository;
import fr.galrotec.domain.account.data.usecases.AccountConnectUseCase;
import fr.galrotec.domain.account.data.usecases.AccountDeleteUseCase;
import fr.galrotec.domain.account.data.usecases.BonjourRemoteLogoutUseCase;
import fr.galrotec.domain.account.data.usecases.BonjourSyncAfterLoginUseCase;
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth;
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase;
import fr.galrotec.domain.bookmark.repositories.AddressBookmarkRemoteRepository;
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.domain.bookmark.usecases.DeleteAllHistoryPointsUseCase;
import fr.galrotec.domain.bookmark.usecases.DeleteBookmarkUseCase;
import fr.galrotec.domain.bookmark.usecases.DeleteHistoryPointUseCase;
import fr.galrotec.domain.bookmark.usecases.GetAddressBookmarkByIdUseCase;
import fr.galrotec.domain.bookmark.usecases.SaveBookmarkHistoryPointUseCase;
import fr.galrotec.domain.bookmark.usecases.SaveToAssociatedHistoryPointUseCase;
import fr.galrotec.library.account.data.repositories.AccountInfoRepositoryImpl;
import fr.galrotec.library.account.data.repositories.AccountLogoutRepositoryImpl;
import fr.galrotec.library.account.data.repositories.AddressBookmarkRemoteRepositoryImpl;
import fr.galrotec.library.account.data.repositories.BookmarkRepositoryImpl;
import fr.galrotec.library.account.data.repositories.ConnectDeviceRepositoryImpl;
import fr.galrotec.library.account.data.usecases.AccountConnectUseCaseImpl;
import fr.galrotec.library.account.data.usecases.AccountDeleteUseCaseImpl;
import fr.galrotec.library.account.data.usecases.BonjourLogoutUseCaseImpl;
import fr.galrotec.library.account.data.usecases.BonjourRemoteLogoutUseCaseImpl;
import fr.galrotec.library.account.data.usecases.BonjourSyncAfterLoginUseCaseImpl;
import fr.galrotec.library.account.data.usecases.DeleteAllHistoryPointsUseCaseImpl;
import fr.galrotec.library.account.data.usecases.DeleteBookmarkUseCaseImpl;
import fr.galrotec.library.account.data.usecases.DeleteHistoryPointUseCaseImpl;
import fr.galrotec.library.account.data.usecases.GetAddressBookmarkByIdUseCaseImpl;
import fr.galrotec.library.account.data.usecases.SaveBookmarkHistoryPointUseCaseImpl;
import fr.galrotec.library.account.data.usecases.SaveToAssociatedHistoryPointUseCaseImpl;
import fr.galrotec.library.account.data.usecases.SchedulesAccountAttributeUseCaseImpl;
import fr.galrotec.library.api.bff.auth.ConnectDeviceRepository;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class AccountDataModule {

    /**
     * Method names, suffix included, are not part of the key, so renaming one changes nothing for
     * consumers, while changing a return type moves the binding to a different key.
     */
    @Binds
    @NotNull
    public abstract SchedulesAccountAttributeUseCase bindsSchedulesAccountAttributeUseCase$account_data_prodRelease(@NotNull SchedulesAccountAttributeUseCaseImpl impl);

    @Binds
    @NotNull
    public abstract BonjourSyncAfterLoginUseCase bonjourSyncAfterLoginUseCase$account_data_prodRelease(@NotNull BonjourSyncAfterLoginUseCaseImpl impl);

    @Binds
    @NotNull
    public abstract BookmarkRepository bindsBookmarkRepository$account_data_prodRelease(@NotNull BookmarkRepositoryImpl repository);

    @Binds
    @NotNull
    public abstract AccountLogoutRepository bindAccountLogoutRepository$account_data_prodRelease(@NotNull AccountLogoutRepositoryImpl repository);

    /**
     * ConnectDeviceRepository is declared in the API library package while its implementation
     * lives here, so within this component this binding is what supplies it to code in that
     * library.
     */
    @Binds
    @NotNull
    public abstract ConnectDeviceRepository bindConnectDeviceRepository$account_data_prodRelease(@NotNull ConnectDeviceRepositoryImpl repository);

    /**
     * Bound under the BonjourAppAuth qualifier, so only injection points annotated with that
     * qualifier receive BonjourLogoutUseCaseImpl; a plain AppAuthLogoutUseCase request does not
     * match this binding and needs another one.
     */
    @Binds
    @BonjourAppAuth
    @NotNull
    public abstract AppAuthLogoutUseCase bonjourLogoutUseCase$account_data_prodRelease(@NotNull BonjourLogoutUseCaseImpl logout);

    /**
     * Kept as a separate key from the qualified AppAuthLogoutUseCase above, so remote logout and
     * the qualified logout can be injected independently.
     */
    @Binds
    @NotNull
    public abstract BonjourRemoteLogoutUseCase bonjourRemoteLogoutUseCase$account_data_prodRelease(@NotNull BonjourRemoteLogoutUseCaseImpl logout);

    @Binds
    @NotNull
    public abstract DeleteBookmarkUseCase bindsDeleteBookmarkUseCase$account_data_prodRelease(@NotNull DeleteBookmarkUseCaseImpl useCase);

    @Binds
    @NotNull
    public abstract AccountDeleteUseCase bindsAccountDeleteUseCase$account_data_prodRelease(@NotNull AccountDeleteUseCaseImpl useCase);

    @Binds
    @NotNull
    public abstract AddressBookmarkRemoteRepository bindAddressBookmarkRemoteRepository$account_data_prodRelease(@NotNull AddressBookmarkRemoteRepositoryImpl repository);

    @Binds
    @NotNull
    public abstract GetAddressBookmarkByIdUseCase bindsGetAddressBookmarkByIdUseCase$account_data_prodRelease(@NotNull GetAddressBookmarkByIdUseCaseImpl repository);

    @Binds
    @NotNull
    public abstract DeleteAllHistoryPointsUseCase bindsDeleteAllHistoryPointsUseCase$account_data_prodRelease(@NotNull DeleteAllHistoryPointsUseCaseImpl useCase);

    @Binds
    @NotNull
    public abstract DeleteHistoryPointUseCase bindsDeleteHistoryPointUseCase$account_data_prodRelease(@NotNull DeleteHistoryPointUseCaseImpl useCase);

    /**
     * The two history-point save paths are bound to distinct interfaces, each with its own
     * implementation class, so a consumer picks one by the type it injects.
     */
    @Binds
    @NotNull
    public abstract SaveToAssociatedHistoryPointUseCase bindsSaveToAssociatedHistoryPointUseCase$account_data_prodRelease(@NotNull SaveToAssociatedHistoryPointUseCaseImpl useCase);

    @Binds
    @NotNull
    public abstract SaveBookmarkHistoryPointUseCase bindsSaveBookmarkHistoryPointUseCase$account_data_prodRelease(@NotNull SaveBookmarkHistoryPointUseCaseImpl useCase);

    /**
     * Unlike the methods above, this binding and the next have no suffix in their names; as with
     * the others, Dagger matches them by return type alone.
     */
    @Binds
    @NotNull
    public abstract AccountInfoRepository bindAccountInfoRepository(@NotNull AccountInfoRepositoryImpl repository);

    @Binds
    @NotNull
    public abstract AccountConnectUseCase bindAccountConnectUseCase(@NotNull AccountConnectUseCaseImpl useCase);
}
