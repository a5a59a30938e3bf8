package fr.galrotec.feature.referential

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.perf.FirebasePerformance
import fr.galrotec.app.android.common.di.DbModule
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.sync.DownloadReferentialJob
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The first start installs the referential database shipped in the assets (databases/ref.N.db),
 * Room opens it, and the app's own DAOs read its stations and lines.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReferentialFirstStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val helper = DbModule.provideReferentialDatabaseHelper()
    private val version = ReferentialModule.provideReferentialVersion(app.getSharedPreferences("prefs", Context.MODE_PRIVATE), helper)
    private var downloadsScheduled = 0

    private val installer = ReferentialDatabaseInstaller(
        app,
        version,
        ReferentialModule.provideReferentialDownloadFolder(app),
        Tracer(FirebasePerformance.getInstance(), "referential_install"),
        object : DownloadReferentialJob {
            override fun scheduleOnDemandSync() { downloadsScheduled++ }
        },
        helper,
    )

    /** Room refuses queries on the main thread, as in the app. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun firstStartInstallsTheShippedReferentialAndItsStationsAndLinesAreRead() {
        assertTrue(!app.getDatabasePath(helper.referentialDatabaseName).exists())

        val db = DbModule.provideReferentialDb(app, installer)

        assertTrue(app.getDatabasePath(helper.referentialDatabaseName).exists())
        assertEquals(1, version.get())
        assertEquals(1, downloadsScheduled)
        offMain {
            // a station served by two metro lines, each in both directions
            val stopPoints = DbModule.provideReferentialDao(db).findStopAreaCompleteData(intArrayOf(1005))
            assertEquals(setOf("Hôtel de Ville"), stopPoints.map { it.stopArea.name }.toSet())
            assertEquals(listOf("1", "1", "4", "4"), stopPoints.map { it.line.code })
            assertEquals(setOf("Nation Sud", "Étoile Nord", "Montparnasse Sud", "Gare du Nord Sud"), stopPoints.map { it.direction.name }.toSet())

            val rer = DbModule.provideReferentialDao(db).findLineWithGroupOfLinesById(201)!!
            assertEquals("RER A" to "RER", rer.line.name to rer.groupOfLines.name)

            // metro stations in a box around the centre, with their city
            val nearby = DbModule.provideLocalPublicTransportsDao(db)
                .allStopAreasInArea(setOf(1), 48.855, 2.34, 48.865, 2.36)
            assertEquals(setOf("Hôtel de Ville", "Les Halles Centre"), nearby.map { it.stopArea.name }.toSet())
            assertEquals(setOf("Paris"), nearby.map { it.stopArea.cityName }.toSet())

            // the station search of the autocompletion, accents and apostrophes aside
            val found = DbModule.provideAutocompletionDao(db).autocompleteStopAreas("%porte%d%orleans%")
            assertEquals(listOf("Porte d'Orléans"), found.map { it.stopArea.name })
        }
    }
}
