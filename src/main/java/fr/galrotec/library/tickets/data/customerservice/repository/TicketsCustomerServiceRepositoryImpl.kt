/*
 * Sends customer-service forms to a web service and produces card dumps through an SDK executor.
 * recordForm copies up to three attachments and an optional dump text into cache files whose names
 * start with tickets_attachment. It sends them as multipart parts with the merged field maps, then
 * maps the HTTP outcome to a RecordFormResult. A finally block deletes those cache files once the
 * call has finished. startCardDump runs on its own: it starts an SDK dump, serializes any CardDump
 * with the parser and maps each outcome to a TicketsCsCardDumpResult.
 */
package fr.galrotec.library.tickets.data.customerservice.repository

import android.content.Context
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.dump.card.callback.CardDump
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.core.model.FileMetaData
import fr.galrotec.library.core.utils.FileType
import fr.galrotec.library.core.utils.asB
import fr.galrotec.library.core.utils.asMB
import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.data.contract.mappers.TicketsParser
import fr.galrotec.library.tickets.data.contract.mappers.TicketsParser.SerializationResult
import fr.galrotec.library.tickets.data.customerservice.model.dump.TicketsCsCardDumpResult
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceWS
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceError
import fr.galrotec.library.tickets.datasource.ugap.model.StartDumpResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface
import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import timber.log.Timber

class TicketsCustomerServiceRepositoryImpl @Inject constructor(
    private val json: Json,
    private val parser: TicketsParser,
    private val customerServiceWS: TicketsCustomerServiceWS,
    private val ticketsOperationExecutor: SdkDataSourceInterface,
    private val applicationContext: Context,
) : TicketsCustomerServiceRepository {

    /**
     * Every outcome, including thrown exceptions, still passes through the finally block, so the
     * cache files are removed even when the web service call throws.
     */
    override suspend fun recordForm(
        subject: String,
        message: String,
        attachments: List<FileMetaData>,
        fields: Map<String, String>,
        extraFields: Map<String, String>,
        metadata: Map<String, String>,
        dump: String?,
    ): RecordFormResult {
        val tag = "TicketingCustomerServiceRecordForm"
        return try {
            // Attachments are copied before the request, so the parts point at local files rather
            // than at content URIs.
            val formattedAttachments: List<MultipartBody.Part> = buildAttachmentParts(attachments)

            Timber.d("[CustomerService] Form submission...")

            with(formattedAttachments) {
                // getOrNull gives null for missing slots, so with one attachment the second and
                // third parts are sent as null.
                val attachmentOne: MultipartBody.Part? = getOrNull(0)
                val attachmentTwo: MultipartBody.Part? = getOrNull(1)
                val attachmentThree: MultipartBody.Part? = getOrNull(2)

                // With Map +, later maps win on duplicate keys: if fields has "a" to "1" and
                // metadata has "a" to "2", the request carries "a" to "2". The dump part is only
                // built when dump is non-null.
                val request = customerServiceWS.recordForm(
                    subject,
                    message,
                    fields + extraFields + metadata,
                    attachmentOne,
                    attachmentTwo,
                    attachmentThree,
                    dump?.let { buildDumpPart(content = it) },
                )

                Timber.d("[CustomerService] Form submitted; response analysis")

                when (request) {
                    is AuthenticatedApiResult.Response -> {
                        // Only 201 Created counts as success; any other status, including 200,
                        // goes to error-body handling.
                        if (request.response.code() == HttpURLConnection.HTTP_CREATED) {
                            RecordFormResult.Success
                        } else {
                            val errorBody: ResponseBody? = request.response.errorBody()
                            if (errorBody == null) {
                                TicketsErrorLogger.logCustomerService(
                                    tag, "No response error body"
                                )
                                RecordFormResult.Failure(IllegalArgumentException("No response error body"))
                            } else {
                                // A body that parses gives an Error result carrying the server's
                                // error and message; one that cannot be parsed becomes a Failure.
                                val result: RemoteTicketsCustomerServiceError? =
                                    parseErrorBody(body = errorBody)
                                if (result != null) {
                                    TicketsErrorLogger.logCustomerService(
                                        tag, result.error, result.message
                                    )
                                    RecordFormResult.Error(result)
                                } else {
                                    TicketsErrorLogger.logCustomerService(
                                        tag, "Cannot parse response error body"
                                    )
                                    RecordFormResult.Failure("Cannot parse response error body")
                                }
                            }
                        }
                    }

                    is AuthenticatedApiResult.Failure -> {
                        Timber.d(request.exception, "[CustomerService] Form recording failed")
                        TicketsErrorLogger.logCustomerService(
                            tag, request.exception
                        )
                        RecordFormResult.Failure(request.exception)
                    }

                    is AuthenticatedApiResult.InvalidAuthToken -> {
                        Timber.d("[CustomerService] Tickets auth token invalidated")
                        TicketsErrorLogger.logInvalidToken(tag)
                        RecordFormResult.TokenInvalidated
                    }
                }
            }
        } finally {
            Timber.d("[CustomerService] Deletion of any temporary files generated")
            // This must run after the request returns, because the request bodies read the cache
            // files while they are sent; deleting them earlier would leave nothing to upload.
            deleteTemporaryFiles()
        }
    }

    /**
     * Only files directly in the cache directory are matched. listFiles returns null when the
     * directory cannot be read, and the safe call then skips deletion. The result of each delete
     * is ignored.
     */
    private fun deleteTemporaryFiles() {
        applicationContext
            .cacheDir
            .listFiles(FilenameFilter(::isAttachmentFile))
            ?.forEach { file: File ->
                Timber.v("[CustomerService] Deleting temporary file `%s`", file.absolutePath)
                file.delete()
            }
    }

    /**
     * The prefix matches both tickets_attachment_0 to _2 and tickets_attachment_dump, so one sweep
     * removes attachment and dump files alike.
     */
    private fun isAttachmentFile(directory: File, name: String): Boolean {
        return name.startsWith("tickets_attachment")
    }

    private fun buildAttachmentParts(
        attachments: List<FileMetaData>,
    ): List<MultipartBody.Part> {
        // Attachments after the third are silently dropped. Each index maps to a fixed file name,
        // so every call overwrites the files left by an earlier one.
        return attachments.take(3).mapIndexed { index: Int, attachment: FileMetaData ->
            val tmpFile = File(applicationContext.cacheDir, "tickets_attachment_$index")

            Timber.d("[CustomerService] Copying the file `%s` locally: `%s`", attachment.name, tmpFile)

            // If openInputStream returns null, nothing is copied, and the part is still built from
            // whatever tmpFile holds.
            applicationContext
                .contentResolver
                .openInputStream(attachment.uri)
                ?.use { inputStream ->
                    FileOutputStream(tmpFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

            Timber.d("[CustomerService] Local PJ size: %d bytes", tmpFile.length())

            // Every part shares the form name "file"; the server tells them apart by filename and
            // position.
            MultipartBody.Part.createFormData(
                name = "file",
                filename = attachment.name,
                body = tmpFile.asRequestBody(attachment.mimeType.toMediaType()),
            )
        }
    }

    /**
     * Returns null, and so sends no dump part, when the written file is over the size limit. The
     * file stays in the cache until deleteTemporaryFiles runs.
     */
    private fun buildDumpPart(
        content: String,
    ): MultipartBody.Part? {
        val tmpFile = File(applicationContext.cacheDir, "tickets_attachment_dump")

        // writeText replaces any earlier dump file content, using the default UTF-8 charset.
        tmpFile.writeText(content)

        val fileSize = tmpFile.length()

        Timber.d("[CustomerService] Dump file size: %d bytes", fileSize)

        // The byte length from File.length is compared through the asB and asMB helpers against
        // 1.asMB.
        return if (fileSize.asB > 1.asMB) {
            // limit file size to 1Mb
            null
        } else {
            MultipartBody.Part.createFormData(
                name = "file",
                filename = "dump.txt",
                body = tmpFile.asRequestBody(FileType.DEFAULT_TEXT.mimeType.toMediaType()),
            )
        }
    }

    /**
     * Any decoding exception, whether bad JSON or a missing field, is swallowed and becomes null,
     * which the caller reports as a parse failure.
     */
    private fun parseErrorBody(body: ResponseBody): RemoteTicketsCustomerServiceError? {
        return try {
            json.decodeFromStream<RemoteTicketsCustomerServiceError>(body.byteStream())
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The OperationResult is unwrapped first. An executor failure returns early with an Error that
     * has no failure name, so only StartDumpResult values reach the second when.
     */
    override suspend fun startCardDump(sourceType: SourceType): TicketsCsCardDumpResult {
        val tag = "TicketingStartDump"

        Timber.d("[CustomerService] Start card dump for %s", sourceType)

        val result: StartDumpResult = when (
            val operationResult = ticketsOperationExecutor.executeStartDump(
                sourceType = sourceType,
            )
        ) {
            is OperationResult.Success -> operationResult.result
            is OperationResult.Failure -> {
                TicketsErrorLogger.logSdkException(tag, operationResult.cause, sourceType.name)
                // This return leaves the whole function, not just the when branch.
                return TicketsCsCardDumpResult.Error()
            }
        }

        return when (result) {
            is StartDumpResult.DumpEnded -> {
                // A dump that ended with no CardDump is reported as EmptyDump, not as an error.
                val dumpResult: CardDump = result.dump
                    ?: return TicketsCsCardDumpResult.EmptyDump

                // Only a successful serialization yields Success, holding the serialized string. A
                // serializer error becomes ParsingFailed and is not logged here.
                when (val serializationResult: SerializationResult = parser.serialize(dumpResult)) {
                    is SerializationResult.Success -> {
                        Timber.d(
                            "[CustomerService] Serialized `%s` dump:\n%s",
                            sourceType,
                            serializationResult.serialized,
                        )
                        TicketsCsCardDumpResult.Success(
                            serializationResult.serialized
                        )
                    }

                    is SerializationResult.Error -> {
                        TicketsCsCardDumpResult.ParsingFailed
                    }
                }
            }

            is StartDumpResult.Error -> {
                // failure may be null, in which case both the log and the Error result carry a
                // null name.
                TicketsErrorLogger.logSdkFailure(tag, result.failure?.name, sourceType.name)
                TicketsCsCardDumpResult.Error(
                    failure = result.failure?.name
                )
            }

            is StartDumpResult.TimeOut -> {
                TicketsCsCardDumpResult.TimeOut
            }
        }
    }
}
