package com.cyletec.vibe

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import com.cyletec.internal.Initializer2
import com.cyletec.internal.ModuleLoader
import com.cyletec.internal.VibeSdkInitializer2
import com.cyletec.service.VibeService
import org.robolectric.Robolectric
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.ServiceLoader

@RunWith(RobolectricTestRunner::class)
@Config(application = VibeSdkTest.App::class)
class VibeSdkTest {

    /**
     * The SDK schedules its work through WorkManager, which the app (RatpApp) configures as a Configuration.Provider.
     * Without it the service's SDK setup fails and retries without end on background threads, past the test.
     */
    class App : Application(), Configuration.Provider {
        override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()
    }

    @Test
    fun startupInitializerGivesTheSdkInstance() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val instance = VibeSdkInitializer().create(context)
        assertNotNull(instance)
        assertSame(instance, VibeSdk.getInstance())
    }

    @Test
    fun moduleLoaderFindsTheSdkInitializer() {
        val found = mutableListOf<Class<*>>()
        for (initializer in ServiceLoader.load(Initializer2::class.java, Initializer2::class.java.classLoader)) {
            found.add(initializer.javaClass)
        }
        assertTrue(found.contains(VibeSdkInitializer2::class.java))
    }

    @Test
    fun serviceStartsOnceTheSdkIsUp() {
        VibeSdkInitializer().create(ApplicationProvider.getApplicationContext())
        assertNotNull(Robolectric.buildService(VibeService::class.java).create().get())
        // the service's SDK setup (on background threads) builds the module loader
        val end = System.currentTimeMillis() + 10_000
        while (!ModuleLoader.isInitialized()) {
            check(System.currentTimeMillis() < end) { "the SDK's setup never finished" }
            Thread.sleep(20)
        }
    }
}
