/*
 * Runs the picture flow on Robolectric through one TicketsPictureManager, which writes into the
 * app's files directory and is shared by every view model in a test. A photo is validated through
 * the picture view model, and the edit and account view models then read the result back from the
 * same manager. The remote config helper gets a real integer use case over FirebaseRemoteConfig,
 * so the edits-left count comes from that read; its other dependencies are null-returning proxies.
 * Validation answers through LiveData and the main looper, which validated polls.
 */
package fr.galrotec.feature.tickets.account

import android.app.Application
import android.net.Uri
import android.os.Looper
import arrow.core.Either
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.feature.tickets.account.manager.FileHelper
import fr.galrotec.feature.tickets.account.manager.PictureHelper
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.feature.tickets.account.model.TicketsPictureModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketEditUserPictureViewModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel.LoginState
import fr.galrotec.feature.tickets.account.viewmodel.TicketsPictureViewModel
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.remote.config.domain.usecases.CheckRemoteConfigIntegerUseCaseImpl
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.io.File
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The tickets account's picture: a photo chosen in the gallery is validated, saved compressed under
 * the user's id with the date of its edit; the account's edit screen then shows it with the edits
 * left (the remote config's maximum, 3 at least, less one) and so does the account summary. With no
 * photo chosen, validating fails and saves nothing.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone's image decoder reads the photo
class TicketsAccountPictureTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * All Unconfined, so the manager's and view models' coroutines run on the calling thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }
    /**
     * The user id u1 is what names the saved file NavigoConnect_u1.JPEG in both tests.
     */
    private val getUser = object : AppAuthGetUserUseCase {
        override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
            Either.Right(UserDomain("u1", "ana@example.org", "Ana", "B", null, null))
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Implements interface T with every method returning null; a method with a primitive return
     * type throws when called.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Initialised when JUnit constructs the test instance, which happens before setUp replaces
     * Main.
     */
    private val pictures = TicketsPictureManager(
        getUser,
        TicketsRemoteConfigHelper(
            unused(), unused(), CheckRemoteConfigIntegerUseCaseImpl(RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)), unused(), unused(),
        ),
        contexts, FileHelper(app), PictureHelper(app), unused(),
    )

    /**
     * Polls up to 300 times. Each round idles the main looper so posted tasks run, then returns
     * the first validationResource value that is no longer loading. Between rounds it sleeps 10
     * ms, so it fails with no answer after about 3 s of sleeping plus the idle time. The return
     * inside let leaves validated itself, because repeat and let are inline.
     */
    private fun TicketsPictureViewModel.validated(): LoadStateData<String> {
        validate()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            validationResource.value?.takeIf { !it.loading }?.let { return it }
            Thread.sleep(10)
        }
        error("no answer")
    }

    @Test
    fun `the chosen photo is saved under the user's id and shown with the edits left`() {
        // The stub path is relative, so it resolves against the test's working directory. The copy
        // goes into cacheDir so the view model gets a file Uri inside the app.
        val photo = File(app.cacheDir, "gallery.jpg").also { File("stubs/gallery/photo.jpg").copyTo(it, overwrite = true) }
        val picture = TicketsPictureViewModel(pictures, contexts, getUser)
        // No photo has been chosen yet, so this first validation ends in error.
        assertTrue(picture.validated().error)

        picture.photoChosen(Uri.fromFile(photo))
        val saved = picture.validated()

        val path = File(app.filesDir, "NavigoConnect_u1.JPEG")
        assertEquals(path.absolutePath, saved.data)
        // One edit date was recorded for this save; with the maximum at 3 this leaves the 2 edits
        // asserted next.
        assertEquals(1, PictureHelper(app).getEditDatesForPicture(path).size)
        val edit = TicketEditUserPictureViewModel(pictures).apply { onPictureReceived(true) }
        assertEquals(TicketsPictureModel(path.absolutePath, editionLeft = 2), edit.picturePathLiveData.value)

        val noCache = object : IdfmInvalidateUserCacheUseCase {
            override suspend fun invoke(): Result<Unit> = Result.success(Unit)
        }
        val account = TicketsAccountManagementViewModel(unused(), pictures, unused(), getUser, unused(), noCache, unused())
        // Keeps a subscriber on uiState for the rest of the test. It is launched on Unconfined so
        // it subscribes before GetUserInfo is sent.
        CoroutineScope(Dispatchers.Unconfined).launch { account.uiState.collect {} }
        account.processAction(TicketsAccountManagementViewModel.UiAction.GetUserInfo)
        // The cast fails the test if the login state is anything but Success.
        val user = (account.uiState.value.loginState as LoginState.Success).user
        assertEquals(Triple("ana@example.org", path.absolutePath, 2), Triple(user.email, user.pictureUri, user.pictureLeftModification))
    }

    @Test
    fun `a photo saved under the email is renamed to the user's id and shown from there`() {
        val photo = File(app.cacheDir, "gallery.jpg").also { File("stubs/gallery/photo.jpg").copyTo(it, overwrite = true) }
        val emailPath = File(app.filesDir, "NavigoConnect_ana_example_org.JPEG")
        // Saves directly through the manager under the email-based name, without going through the
        // picture view model.
        assertEquals(emailPath.absolutePath, pictures.saveUserPicture(Uri.fromFile(photo), "ana_example_org"))

        val path = File(app.filesDir, "NavigoConnect_u1.JPEG")
        // The edit view model asks for the picture of user u1, and the assertions expect the file
        // under the id-based name afterwards.
        val edit = TicketEditUserPictureViewModel(pictures).apply { onPictureReceived(true) }
        assertEquals(TicketsPictureModel(path.absolutePath, editionLeft = 2), edit.picturePathLiveData.value)
        assertTrue(path.exists())
    }
}
