/*
 * Reads a Calypso card over NFC through IsoDep, or returns the card content saved by an earlier
 * read when no tag is given. doReadFiles connects and selects the application. It then sets the
 * shared CommandApdu.socs and CommandApdu.calypsoV3 flags from the card type found in that answer,
 * and selects the ticketing DF that matches those flags. Next it reads the records of each file
 * through readFilesSimple, with sendAndRcv carrying every command. The result is stored in
 * ContextStartOperation and given to succeeded, while errors become Failure values passed to
 * failed. readCalypsoId runs only the application selection to get the card id.
 */
package com.cysafen.sdk.ugap.reading.card.strategy

import android.annotation.SuppressLint
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.extension.toHex
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.apdu.model.ResponseApdu
import com.cysafen.sdk.ugap.reading.card.nfc.helper.NfcTagTechHelper
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RecordData
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RecordFile
import com.cysafen.sdk.ugap.start.operation.card.model.ContextCardOperation
import com.cysafen.sdk.ugap.start.operation.card.model.ContextStartOperation
import com.google.gson.Gson
import java.io.IOException
import java.util.logging.Logger

/**
 * Suppresses Android lint's missing-permission warning for the NFC calls made in this object.
 */
@SuppressLint("MissingPermission")
internal object ExternalCardReader: AbstractCardReader(SourceType.EXTERNAL_CARD) {
    /**
     * Builds one RecordFile per file of the chosen list, in list order, each holding one
     * RecordData per record answered. Records are requested by index 0 until nbRecords, and an
     * index for which readFileApdu gives null is skipped, so a file can end with fewer entries or
     * an empty list. Response data is kept as hex whatever its status word. TagLostException or
     * IOException from sendAndRcv propagate to the caller.
     */
    private fun readFilesSimple(dep: IsoDep, socs: Boolean): ArrayList<RecordFile> {
        val recordFiles = ArrayList<RecordFile>()

        // A true socs picks the SOCS file list; otherwise the standard list is read.
        val cardFiles = if (socs) ContextCardOperation.readFilesSocs else ContextCardOperation.readFiles

        cardFiles.forEach { file ->
            ArrayList<RecordData>().let { recordData ->
                RecordFile().apply {
                    sfi = file.sfi
                    calypsoFile = file
                    for (i in 0 until file.nbRecords) {
                        val apduCmd = CommandApdu.readFileApdu(file, i)
                        apduCmd?.let {
                            UGAPLogger.info("READ RECORD : ${file.name} record number $i")
                            val cardResponse = sendAndRcv(dep, apduCmd)
                            recordData.add(RecordData(cardResponse.data.toHex()))
                        }
                    }
                    this.recordData = recordData
                }
            }.also { recordFiles.add(it) }
        }

        return recordFiles
    }

    /**
     * Reads the card on tag, or falls back to saved content when tag is null. isRetry changes two
     * cases: a failed application selection is read through anyway instead of failing, and on a
     * null tag the saved answer is not checked for invalidation.
     */
    override fun doReadFiles(
        tag: Tag?,
        isRetry: Boolean,
        succeeded: (calypsoCardReader: CalypsoCardReader) -> Unit,
        failed: (failure: Failure, failureMessage: String) -> Unit
    ) {
        val context = ContextStartOperation.INSTANCE
        tag?.let {
            if (NfcTagTechHelper.isSupportedNfcTech(it)) {
                try {
                    IsoDep.get(tag).let { dep ->
                        val calypsoCardReader = CardBinaryRecord()

                        // On force calypso3 à false par defaut
                        CommandApdu.calypsoV3 = false
                        // Both flags live on CommandApdu and outlast a read, so they are cleared
                        // for each card; otherwise a previous SOCS or V3 card would steer this
                        // card's DF selection.
                        CommandApdu.socs = false

                        // connect must come before any transceive; if the tag is out of reach it
                        // throws IOException, which is handled below.
                        dep.connect()

                        UGAPLogger.info("Select AID...")
                        val setAid = sendAndRcv(dep, CommandApdu.SELECT_AID_APDU_BUILD)
                        // The raw answer is kept as hex even when the selection fails.
                        calypsoCardReader.answerSelectApplication = setAid.hexData

                        if (setAid.isSuccess) {

                            storeCalypsoIdAndTag53(setAid.data, SourceType.EXTERNAL_CARD)
                            val shortCalypsoId = getOrFetchShortCalypsoId()
                            // A null short id gives an empty calypsoId rather than failing the
                            // read.
                            val calypsoId = when (shortCalypsoId) {
                                null -> ""
                                else -> shortCalypsoId.toString()
                            }

                            UGAPLogger.info("Check card type...")
                            // The card type is the third byte after the last "5307" in the answer:
                            // for "...53070A3C22..." the text after the split is "0A3C22...", and
                            // substring(4,6) gives "22". Without the tag, last() is the whole
                            // answer. A remainder shorter than six characters throws
                            // StringIndexOutOfBoundsException, which the generic handler reports
                            // as a communication error.
                            val cardTypeStr = setAid.hexData.split(applicationTypeAPDUTag).last().substring(4,6)
                            UGAPLogger.info("Card type : $cardTypeStr")

                            if (cardTypeStr == "90") {
                                // C'est une SOCS
                                CommandApdu.socs = true
                            }

                            // Any type from 0x20 up counts as V3: "22" is 34 and sets the flag,
                            // while "1F" is 31 and does not. "90" is 144, so a SOCS card sets both
                            // flags. A non-hex pair throws NumberFormatException, which is caught
                            // by the generic handler.
                            if (cardTypeStr.toInt(16) >= 32) {
                                // Calypso V3
                                CommandApdu.calypsoV3 = true
                            }

                            UGAPLogger.info("Select DF TICKETING...")

                            // Only a card with neither flag gets the standard ticketing DF; SOCS
                            // and V3 cards both use the SOCS select command. The answer is stored
                            // without a status check.
                            if (!CommandApdu.socs && !CommandApdu.calypsoV3) {
                                val setDfTicketing = sendAndRcv(dep, CommandApdu.SELECT_DF_TICKETING_APDU)
                                calypsoCardReader.answerSelectFileRT = setDfTicketing.hexData
                            }
                            else {
                                val setDfTicketingSocs = sendAndRcv(dep, CommandApdu.SELECT_DF_TICKETING_SOCS_APDU)
                                calypsoCardReader.answerSelectFileRT = setDfTicketingSocs.hexData
                            }

                            // The file list depends on socs alone, so a V3 card that is not SOCS
                            // selects with the SOCS DF command but reads the standard list.
                            val recordFiles = readFilesSimple(dep, CommandApdu.socs)
                            calypsoCardReader.recordFiles = recordFiles

                            // The result is set on the shared context before succeeded runs, so
                            // the callback can already find it there.
                            CalypsoCardReader(calypsoId, false, selectAidResponse = setAid, cardBinaryRecord = calypsoCardReader).also {
                                context.calypsoCalypsoCardContent = it
                                UGAPLogger.info("finihed reading : ${Gson().toJson(it)}")
                                succeeded.invoke(it)
                            }
                        } else {
                            // Without retry, a failed selection ends the read: status 62 83
                            // reports an invalidated card, and any other status reports a
                            // communication error.
                            if (!isRetry) {
                                UGAPLogger.info("Check if card is invalidated")
                                if (setAid.SW1.toInt() == 0x62 && setAid.SW2.toInt() == 0x83) {
                                    failed.invoke(Failure.INVALIDATED_CARD, "INVALIDATED_CARD")
                                    return
                                }

                                failed.invoke(Failure.CARD_COMMUNICATION_ERROR, "CARD_COMMUNICATION_ERROR")
                                return
                            } else {
                                // On retry a failed selection does not stop the read: the success
                                // branch's steps run on its answer.
                                storeCalypsoIdAndTag53(setAid.data, SourceType.EXTERNAL_CARD)
                                val shortCalypsoId = getOrFetchShortCalypsoId()
                                val calypsoId = when (shortCalypsoId) {
                                    null -> ""
                                    else -> shortCalypsoId.toString()
                                }

                                UGAPLogger.info("Check card type...")
                                val cardTypeStr = setAid.hexData.split(applicationTypeAPDUTag).last().substring(4,6)
                                UGAPLogger.info("Card type : $cardTypeStr")

                                if (cardTypeStr == "90") {
                                    // C'est une SOCS
                                    CommandApdu.socs = true
                                }

                                if (cardTypeStr.toInt(16) >= 32) {
                                    // Calypso V3
                                    CommandApdu.calypsoV3 = true
                                }

                                UGAPLogger.info("Select DF TICKETING...")

                                if (!CommandApdu.socs && !CommandApdu.calypsoV3) {
                                    val setDfTicketing = sendAndRcv(dep, CommandApdu.SELECT_DF_TICKETING_APDU)
                                    calypsoCardReader.answerSelectFileRT = setDfTicketing.hexData
                                }
                                else {
                                    val setDfTicketingSocs = sendAndRcv(dep, CommandApdu.SELECT_DF_TICKETING_SOCS_APDU)
                                    calypsoCardReader.answerSelectFileRT = setDfTicketingSocs.hexData
                                }

                                val recordFiles = readFilesSimple(dep, CommandApdu.socs)
                                calypsoCardReader.recordFiles = recordFiles

                                CalypsoCardReader(calypsoId, false, selectAidResponse = setAid, cardBinaryRecord = calypsoCardReader).also {
                                    context.calypsoCalypsoCardContent = it
                                    UGAPLogger.info("finished reading : ${Gson().toJson(it)}")
                                    succeeded.invoke(it)
                                }
                            }
                        }
                    }
                } catch (tagLost: TagLostException) {
                    // TagLostException extends IOException, so it must be caught first to be
                    // reported as CARD_LOST_ERROR rather than a communication error.
                    Logger.getLogger(ExternalCardReader::class.java.name).info("Tag lost")
                    failed.invoke(Failure.CARD_LOST_ERROR, "CARD_LOST_ERROR")
                } catch (ioException: IOException) {
                    Logger.getLogger(ExternalCardReader::class.java.name).info("ioException")
                    failed.invoke(Failure.CARD_COMMUNICATION_ERROR, "CARD_COMMUNICATION_ERROR")
                } catch (securityException: SecurityException) {
                    // SecurityException is reported the same way as IOException.
                    Logger.getLogger(ExternalCardReader::class.java.name).info("SecurityException")
                    failed.invoke(Failure.CARD_COMMUNICATION_ERROR, "CARD_COMMUNICATION_ERROR")
                } catch (exception: Exception) {
                    // Catches everything else, including card-type parsing errors, and reports
                    // CARD_COMMUNICATION_ERROR.
                    exception.localizedMessage?.let { UGAPLogger.info("Exception on card read : $it") }
                    Logger.getLogger(ExternalCardReader::class.java.name).info("exception")
                    failed.invoke(Failure.CARD_COMMUNICATION_ERROR, "CARD_COMMUNICATION_ERROR")
                }
            } else {
                // A tag whose technology NfcTagTechHelper rejects is never connected.
                failed.invoke(Failure.CARD_INVALID_TYPE_ERROR, "CARD_INVALID_TYPE_ERROR")
            }
        } ?: run { // Tag is Null, but we have a save
            // Without retry, a saved selection answer with status 62 83 fails as an invalidated
            // card. Saved content that lacks that answer, or has any other status, is returned as
            // is. With nothing saved, the result is TAG_NOT_FOUND.
            if (!isRetry) {
                ContextStartOperation.calypsoCalypsoCardContent?.let { calypsoSavedCardContent ->
                    calypsoSavedCardContent.selectAidResponse?.let { selectAidResponse ->
                        UGAPLogger.info("Check if card is invalidated")
                        // TODO Doublon dans le code, factoriser
                        if (selectAidResponse.SW1.toInt() == 0x62 && selectAidResponse.SW2.toInt() == 0x83) {
                            failed.invoke(Failure.INVALIDATED_CARD, "INVALIDATED_CARD")
                            return
                        }

                        UGAPLogger.info("return saved : ${Gson().toJson(calypsoSavedCardContent)}")
                        succeeded.invoke(calypsoSavedCardContent)
                        return
                    }

                    UGAPLogger.info("return saved : ${Gson().toJson(calypsoSavedCardContent)}")
                    succeeded.invoke(calypsoSavedCardContent)
                    return
                } ?: run {
                    failed.invoke(Failure.TAG_NOT_FOUND, "Tag given is null")
                    return
                }
            }

            // On retry, saved content is returned without the invalidation check.
            ContextStartOperation.calypsoCalypsoCardContent?.let { calypsoSavedCardContent ->
                UGAPLogger.info("return saved : ${Gson().toJson(calypsoSavedCardContent)}")
                succeeded.invoke(calypsoSavedCardContent)
            } ?: run {
                failed.invoke(Failure.TAG_NOT_FOUND, "Tag given is null")
            }
        }
    }

    /**
     * Read the calypsoId on the card
     */
    fun readCalypsoId(tag: Tag?): String? {
        val context = ContextStartOperation.INSTANCE
        // A null tag returns the cardId of the content saved on ContextStartOperation.INSTANCE, or
        // null if nothing is saved.
        if (tag == null) { // Tag is Null, but we have a save
            return context.calypsoCalypsoCardContent?.let {
                UGAPLogger.info("return saved : ${Gson().toJson(it.cardId)}")
                it.cardId
            }
        }
        if (NfcTagTechHelper.isSupportedNfcTech(tag)) {
            try {
                // Unlike doReadFiles, this connects only if not already connected, and it neither
                // resets the CommandApdu flags nor selects the DF.
                IsoDep.get(tag).let { isoDep ->
                    if (!isoDep.isConnected) {
                        isoDep.connect()
                    }
                    UGAPLogger.info("Select AID...")
                    val setAid = sendAndRcv(isoDep, CommandApdu.SELECT_AID_APDU_BUILD)

                    if (setAid.isSuccess) {
                        return getCalypsoId(setAid.data, SourceType.EXTERNAL_CARD)
                    }
                }
            } catch(exception: Exception) {
                // Any exception, including a lost tag, is logged and yields null, as do a failed
                // selection and an unsupported tag.
                UGAPLogger.info("Failed CalypsoID reading : ${exception.message}")
            }
        }
        return null
    }

    /**
     * methode pour envoyer une commande et recevoir la reponse associee
     */
    @Throws(TagLostException::class, IOException::class)
    fun sendAndRcv(isoDep: IsoDep, cmdApdu: CommandApdu): ResponseApdu =
        UGAPLogger.info("sendAndRcv C-APDU $cmdApdu").let {
            // The command is serialized with toBytes and the raw answer is wrapped in
            // ResponseApdu; TagLostException and IOException from transceive reach the caller
            // unchanged.
            isoDep.transceive(cmdApdu.toBytes())
                .let { ByteArray -> ResponseApdu(ByteArray, 1) }
                .also {
                    UGAPLogger.info("sendAndRcv R-APDU $it")
                }
        }

    /**
     * Marker whose last occurrence in the hex selection answer comes before the card-type byte
     * read in doReadFiles.
     */
    private val applicationTypeAPDUTag = "5307"
}
