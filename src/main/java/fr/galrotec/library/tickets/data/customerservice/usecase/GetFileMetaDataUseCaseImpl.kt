/*
 * Looks up metadata for a URI through AndroidFileRepository on the IO context and checks it in a
 * fixed order. Missing metadata and a disallowed type both give InvalidFileException, and a file
 * over the size limit gives FileTooLargeException. Only a file that passes all three checks is
 * returned on the right.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import android.net.Uri
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.customerservice.GetFileMetaDataUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.GetFileMetaDataUseCase.Error.FileTooLargeException
import fr.galrotec.domain.tickets.usecases.customerservice.GetFileMetaDataUseCase.Error.InvalidFileException
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.model.FileMetaData
import fr.galrotec.library.core.repository.AndroidFileRepository
import fr.galrotec.library.core.utils.FileType
import fr.galrotec.library.core.utils.asB
import fr.galrotec.library.core.utils.asMB
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class GetFileMetaDataUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repo: AndroidFileRepository,
) : GetFileMetaDataUseCase {
    /**
     * Size limit in megabytes; it is converted with asMB before being compared with the file size.
     */
    private val maxSizeMb = 5
    /**
     * These types are spread into isAnyFileType as varargs; a file of any other type is rejected
     * before its size is checked.
     */
    private val allowedTypes = arrayOf(FileType.DOC, FileType.DOCX, FileType.PDF, FileType.PNG, FileType.JPEG)

    override suspend fun invoke(uri: Uri): Either<GetFileMetaDataUseCase.Error, FileMetaData> =
        withContext(coroutineContextProvider.io) {
            val fileMetaData = repo.getFileMetaData(uri)
            if (fileMetaData == null) {
                Timber.d("Impossible to get file meta data for file `%s`", uri)
                return@withContext InvalidFileException.INSTANCE.left()
            }

            if (!fileMetaData.isAnyFileType(*allowedTypes)) {
                return@withContext InvalidFileException.INSTANCE.left()
            }

            // Both sides are converted before comparing, and the test is strictly greater than, so
            // a file exactly at the limit is accepted.
            if (fileMetaData.size.asB > maxSizeMb.asMB) {
                return@withContext FileTooLargeException.INSTANCE.left()
            }

            fileMetaData.right()
        }
}
