/*
 * Drives the account menu under Robolectric with the app booted through AppStart, and checks what
 * three of its entries do for a signed-out user. Most tests build the menu from its navigation
 * action through menu(). The e-mail test instead goes through the entry point's deep link
 * redirection. Views and dialog texts are looked up through AppStart.await, and the intent the
 * menu starts next is read with AppStart.nextStarted. For the audience dialog, compose() finds the
 * Compose root inside the dialog's views, and texts() flattens its semantics texts in tree order.
 */
package fr.galrotec.feature.account.menu

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.app
import fr.galrotec.app.android.startup.ui.EntryPointActivity
import fr.galrotec.app.android.startup.viewmodel.EntryPointViewModel
import fr.galrotec.feature.account.R
import fr.galrotec.feature.account.menu.ui.AccountMenuActivity
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account menu's entries, signed out: its footer links, the audience measurement and the e-mail opt-in link. */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {

    /**
     * Boots the app before building the activity, so the menu is created with AppStart's app in
     * place. The intent is the menu's implicit navigation action, limited to the app's own
     * package. setup() runs create, start, resume and the first layout. One second of main-looper
     * time is then idled, so work the menu posts with delays up to a second has run before a test
     * clicks.
     */
    private fun menu(): AccountMenuActivity {
        AppStart.boot()
        val intent = Intent("ratp.navigation.ACCOUNT_MENU").setPackage(app.packageName)
        return Robolectric.buildActivity(AccountMenuActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) } // a user's first tap comes later
    }

    @Test
    fun `the help entry opens the remote configuration's help page in the phone's language`() {
        // The default is set before the menu exists, so the help entry has this URL to read. The
        // expected page is that URL with the default locale's language code as its locale
        // parameter, e.g. "?locale=en" under an English default locale.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("faq_url" to "https://aide.transit.example/faq"))
        val menu = menu()
        AppStart.await("the help entry") { menu.findViewById<View>(R.id.footer_faq) }.performClick()

        // The intent is read off the menu after the click, and it must be a plain VIEW of the help
        // URL, not an in-app screen.
        val page = AppStart.nextStarted(menu)
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://aide.transit.example/faq?locale=${Locale.getDefault().language}", page.dataString)
    }

    @Test
    fun `the audience measurement tells the collection's state that its button changes`() {
        val menu = menu()
        AppStart.await("the audience entry") { menu.findViewById<View>(R.id.footer_audience) }.performClick()

        // The dialog may appear only after the click returns, so the lookup is repeated until the
        // latest dialog's Compose tree holds either button label. Each step is null-safe, since
        // the dialog, its window or its Compose root may not exist yet.
        val texts = AppStart.await("the audience measurement") {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let(::compose)?.semanticsOwner?.unmergedRootSemanticsNode
                ?.let(::texts)?.takeIf { "Désactiver la collecte" in it || "Activer la collecte" in it }
        }
        // The button label gives the current state: a "Désactiver la collecte" button means
        // collection is on. The last status line starting with "Refus de la collecte" must then
        // agree, e.g. with collection on it must say the refusal is off and collection is on.
        val on = "Désactiver la collecte" in texts
        assertEquals(
            if (on) "Refus de la collecte désactivé : la collecte est activée." else "Refus de la collecte activé : la collecte est désactivée.",
            texts.last { it.startsWith("Refus de la collecte") },
        )
    }

    @Test
    fun `the e-mail opt-in link opens the menu, which asks a signed-out user to sign in for the e-mail consents`() {
        // Booting and starting the entry point with a plain app link gives a live
        // EntryPointViewModel. Its redirectToDeeplink turns the e-mail opt-in link into the intent
        // to open.
        AppStart.boot()
        val entry = Robolectric.buildActivity(EntryPointActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("transit://app/open"))).setup().get()
        val link = ViewModelProvider(entry)[EntryPointViewModel::class.java].redirectToDeeplink(Uri.parse("transit://app/open/email-optin")).intent
        // AppStart.open starts whatever activity the redirected intent resolves to, and the
        // assertion pins that this is the account menu.
        val menu = AppStart.open(link)
        assertEquals(AccountMenuActivity::class.java, menu.javaClass)

        // No click comes first: a signed-out user gets the sign-in started by the menu itself. The
        // !! and the cast make the test fail if the extra is missing or its first step is not an
        // Incentive, whose completion type must be the e-mail opt-in.
        val signIn = AppStart.nextStarted(menu)
        assertEquals("ratp.navigation.BONJOUR_AUTHENTICATION", signIn.action)
        val step = signIn.getParcelableExtra<BonjourAuthenticationExtras>(BonjourAuthenticationExtras.EXTRA_AUTH0_AUTHENTICATION)!!
            .initialAuthenticationStep as BonjourAuthenticationStep.Incentive
        assertEquals(AccountCompletionFlowExtra.EmailOptIn, step.completionType)
    }

    /**
     * Depth-first search for the first view that is a Compose root for tests, checking the view
     * itself before its children. It returns null when none is found, e.g. for a leaf view that is
     * no Compose root.
     */
    private fun compose(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { compose(it) }

    /**
     * Puts a node's own text values first, then its children's in order, so the list follows the
     * tree in pre-order and last{} picks the last match in that order. Nodes without Text add
     * nothing, thanks to orEmpty(). Unmerged nodes are passed in, so each text keeps its own
     * entry.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
