/*
 * Opens the named file from the application's assets on the io context and returns it as a Result.
 * Any exception thrown by the asset lookup becomes a failure instead of reaching the caller.
 */
package fr.galrotec.library.plan.data.usecases

import android.app.Application
import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.extension.openFileFromAssets
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetLocalAssetPlanUseCaseImpl
@Inject
constructor(
    private val app: Application,
    private val coroutineContextProvider: CoroutineContextProvider
) : GetLocalAssetPlanUseCase {

    override suspend fun invoke(fileName: String): Result<File> {
        return withContext(coroutineContextProvider.io) { runCatching { app.openFileFromAssets(fileName) } }
    }
}
