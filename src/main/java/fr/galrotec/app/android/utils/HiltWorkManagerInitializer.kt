package fr.galrotec.app.android.utils

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import androidx.work.WorkManager
import timber.log.Timber

@Keep
class HiltWorkManagerInitializer : Initializer<WorkManager> {

    /**
     * Having no dependencies lets this run before CyleTecInitializer, which depends on it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): WorkManager {
        Timber.d("Initializing WorkManager with app's configuration.")
        return WorkManager.getInstance(context)
    }
}
