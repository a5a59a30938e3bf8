/*
 * Fetches or verifies the SDK init data as soon as the service is constructed, and stores it
 * through DbManager. The init block picks a path from the stored INIT_FILE_HASH: with no hash it
 * asks GetAomDataPresenter for the full data, and otherwise it sends that hash for a check. The
 * presenter reports back through the GetInitDataListener overrides here. Any response that carries
 * data goes to saveAomData, which validates each field, stores it under its own key and then calls
 * the success callback. Failures from the presenter or from parsing end in the error callback with
 * a Failure value.
 */
package com.cysafen.sdk.ugap.get.aom.data.service

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.get.aom.data.entity.GetAomDataResponse
import com.cysafen.sdk.ugap.get.aom.data.http.GetAomDataPresenter
import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModel
import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModelParsed
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.ContractValidityZones
import com.google.gson.Gson

import java.util.ArrayList

/**
 * The work starts in the constructor, so creating an instance is enough to send the request. The
 * outcome reaches the caller only through the success and error lambdas.
 */
class GetAomDataService(
    success: () -> Unit,
    error: (Failure) -> Unit
) : GetAomDataPresenter.GetInitDataListener {

    private val successCallback = success
    private val errorCallback = error
    private var onFlow = false

    init {
        this.onFlow = false
        UGAPLogger.info("GetAomDataPresenter.getInitData")
        // An empty string is the default when no hash has been stored yet. That case is taken to
        // mean the init data was never saved, so the full download runs instead of the hash check.
        val initFileHash = DbManager.getString("INIT_FILE_HASH","")
        if (initFileHash == "") {
            UGAPLogger.info("sdk not initialized")
            onlineInit()
        } else {
            UGAPLogger.info("sdk initialized, check init data")
            checkInit(initFileHash)
        }
    }

    private fun checkInit(initFileHash: String) {
        val getAomDataPresenter = GetAomDataPresenter()
        // inject registers this service as the listener before the request is sent, so the
        // presenter's results arrive in the overrides below.
        getAomDataPresenter.inject(this)
        // Sends the Android ID with the stored hash. A reply without data means the stored file is
        // current; see checkInitDataSuccess.
        getAomDataPresenter.checkInitData(DeviceUtils.getAndroidID(), initFileHash)
    }

    private fun onlineInit() {
        val getAomDataPresenter = GetAomDataPresenter()
        getAomDataPresenter.inject(this)
        getAomDataPresenter.getInitData(DeviceUtils.getAndroidID())
    }

    /**
     * Stores the response field by field under fixed keys. These fields are required and throw
     * AomDataException when null: version, contentEnvironment, contractData and its products,
     * eligibility.technologyPriority, initFileHash, and both holder lists when holderData is
     * present. All other fields are logged and skipped when null. Writes are not batched, so a
     * failure partway through leaves the keys written before it in place.
     */
    private fun saveAomData(message: GetAomDataResponse) {

        try {
            UGAPLogger.info("GetAomDataPresenter.getInitData getInitDataSuccess $message")
            UGAPLogger.info("GetAomDataPresenter.getInitData getInitDataSuccess ${Gson().toJson(message)}")
            DbManager.apply {
                UGAPLogger.info("try to parse AOM_DATA_VERSION...")
                // The version is the first write, so a missing version aborts before anything is
                // stored.
                storeValue(
                    "AOM_DATA_VERSION",
                    message.version ?: throw AomDataException("AOM_DATA_VERSION is null")
                )
                UGAPLogger.info("AOM_DATA_VERSION saved")

                UGAPLogger.info("try to parse ANDROID_REQS...")
                message.android_reqs?.let {
                    storeValue(
                        "ANDROID_REQS",
                        it
                    )
                    UGAPLogger.info("ANDROID_REQS saved")
                } ?: run {
                    UGAPLogger.info("ANDROID_REQS is null")
                }

                UGAPLogger.info("try to parse contentEnvironment...")
                message.contentEnvironment?.let { environment ->
                    UGAPLogger.info("try to parse ENVIRONMENT_ISSUER_ID...")
                    environment.envApplicationIssuerId?.let {
                        storeValue(
                            "ENVIRONMENT_ISSUER_ID",
                            parseTranslators(it as ArrayList<TranslatorModel>)
                        )
                        UGAPLogger.info("ENVIRONMENT_ISSUER_ID saved")
                    } ?: run {
                        UGAPLogger.info("ENVIRONMENT_ISSUER_ID is null")
                    }

                    UGAPLogger.info("try to parse ENVIRONMENT_NETWORK_ID...")
                    environment.envNetworkId?.let {
                        storeValue(
                            "ENVIRONMENT_NETWORK_ID",
                            it
                        )
                        UGAPLogger.info("ENVIRONMENT_NETWORK_ID saved")
                    } ?: run {
                        UGAPLogger.info("ENVIRONMENT_NETWORK_ID is null")
                    }

                    UGAPLogger.info("try to parse holderData")
                    // holderData itself may be null, but once it is present both of its lists are
                    // mandatory.
                    environment.holderData?.let { holderData ->
                        UGAPLogger.info("try to parse HOLDER_DATA_CARD_STATUS...")
                        holderData.holderDataCardStatus.apply {
                            if(this != null) {
                                storeValue(
                                    "HOLDER_DATA_CARD_STATUS",
                                    parseTranslators(this as ArrayList<TranslatorModel>)
                                )
                                UGAPLogger.info("HOLDER_DATA_CARD_STATUS saved")
                            } else {
                                throw AomDataException("HOLDER_DATA_CARD_STATUS is null")
                            }
                        }

                        UGAPLogger.info("try to parse HOLDER_DATA_COMMERCIAL_ID...")
                        holderData.holderDataCommercialId.apply {
                            if(this != null) {
                                storeValue(
                                    "HOLDER_DATA_COMMERCIAL_ID",
                                    parseTranslators(this as ArrayList<TranslatorModel>)
                                )
                                UGAPLogger.info("HOLDER_DATA_COMMERCIAL_ID saved")
                            } else {
                                throw AomDataException("HOLDER_DATA_COMMERCIAL_ID is null")
                            }
                        }
                    } ?: run {
                        UGAPLogger.info("holderData is null")
                    }

                    UGAPLogger.info("try to parse HOLDER_PROFILE_NUMBER...")
                    environment.holderProfileNumber?.let {
                        storeValue(
                            "HOLDER_PROFILE_NUMBER",
                            parseTranslators(it as ArrayList<TranslatorModel>)
                        )
                        UGAPLogger.info("HOLDER_PROFILE_NUMBER saved")
                    } ?: run {
                        UGAPLogger.info("HOLDER_PROFILE_NUMBER is null")
                    }
                } ?: run {
                    UGAPLogger.info("contentEnvironment is null")
                    // A missing environment block counts as a required-field failure, so it ends
                    // in SDK_NOT_INITIALIZED rather than being skipped.
                    throw AomDataException("AOM_DATA_VERSION is null")
                }

                UGAPLogger.info("try to parse contractData")
                message.contractData?.let { contractData ->
                    UGAPLogger.info("try to parse PRODUCTS...")
                    // products is required inside contractData, while the other three contract
                    // lists are optional.
                    storeValue(
                        "PRODUCTS",
                        contractData.products ?: throw AomDataException("PRODUCTS is null")
                    )
                    UGAPLogger.info("PRODUCTS saved")

                    UGAPLogger.info("try to parse CONTRACT_CUSTOMER_PROFILE...")
                    contractData.contractCustomerProfile?.let {
                        storeValue(
                            "CONTRACT_CUSTOMER_PROFILE", parseTranslators(it as ArrayList<TranslatorModel>)
                        )
                        UGAPLogger.info("CONTRACT_CUSTOMER_PROFILE saved")
                    } ?: run {
                        UGAPLogger.info("CONTRACT_CUSTOMER_PROFILE is null")
                    }

                    UGAPLogger.info("try to parse CONTRACT_STATUS...")
                    contractData.contractStatus?.let {
                        storeValue(
                            "CONTRACT_STATUS",
                            parseTranslators(it as ArrayList<TranslatorModel>)
                        )
                        UGAPLogger.info("CONTRACT_STATUS saved")
                    } ?: run {
                        UGAPLogger.info("CONTRACT_STATUS is null")
                    }

                    UGAPLogger.info("try to parse CONTRACT_VALIDITY_ZONES...")
                    contractData.contractValidityZones?.let {
                        storeValue(
                            "CONTRACT_VALIDITY_ZONES",
                            parseValidityZones(it)
                        )
                        UGAPLogger.info("CONTRACT_VALIDITY_ZONES saved")
                    } ?: run {
                        UGAPLogger.info("CONTRACT_VALIDITY_ZONES is null")
                    }
                } ?: run {
                    UGAPLogger.info("contractData is null")
                    throw AomDataException("AOM_DATA_VERSION is null")
                }

                UGAPLogger.info("try to parse READ_COMMANDS...")
                message.readCommands?.let {
                    storeValue(
                        "READ_COMMANDS",
                        it
                    )
                    UGAPLogger.info("READ_COMMANDS saved")
                } ?: run {
                    UGAPLogger.info("READ_COMMANDS is null")
                }

                UGAPLogger.info("try to parse AOM_DATA_TECHNOLOGY_PRIORITY...")
                // The safe call means a null eligibility and a null technologyPriority both end in
                // the same exception.
                storeValue(
                    "AOM_DATA_TECHNOLOGY_PRIORITY",
                    message.eligibility?.technologyPriority
                        ?: throw AomDataException("AOM_DATA_TECHNOLOGY_PRIORITY is null")
                )
                UGAPLogger.info("AOM_DATA_TECHNOLOGY_PRIORITY saved")

                UGAPLogger.info("try to parse INIT_FILE_HASH...")
                // The hash is written last, so it changes only after every required field above
                // has been stored. If saving fails, the next construction still sees the old hash,
                // or an empty one on first run, and repeats the check or the full download.
                storeValue(
                    "INIT_FILE_HASH",
                    message.initFileHash ?: throw AomDataException("INIT_FILE_HASH is null")
                )
                UGAPLogger.info("INIT_FILE_HASH saved")

                // everything was parsed correctly so we can say to the SDK CORE the get aom data was a success
                successCallback.invoke()
                UGAPLogger.eventLog(
                    type = EventType.GET_AOM_DATA,
                    sourceType = SourceType.ESE
                )
            }
        } catch (e: AomDataException) {
            // Missing required fields are reported as SDK_NOT_INITIALIZED. Any other exception
            // falls to the next clause and becomes BACKEND_COMMUNICATION_ERROR. This catch must
            // stay first because AomDataException is also an Exception.
            UGAPLogger.info("Required field was missing")
            UGAPLogger.eventLog(
                type = EventType.GET_AOM_DATA,
                sourceType = SourceType.ESE,
                msg = e.localizedMessage,
                isError = true
            )
            // The whole response is logged as JSON, which shows which field was absent.
            UGAPLogger.info(Gson().toJson(message))
            e.localizedMessage?.let {
                UGAPLogger.info(it)
            }
            // error while parsing the file so we let the SDK CORE know we were unable to store the FILE
            errorCallback.invoke(Failure.SDK_NOT_INITIALIZED)
        } catch (e: Exception) {
            // Covers any other failure while casting, mapping or storing the fields.
            UGAPLogger.info("Something went wrong while parsing the init file : ${e.localizedMessage}")
            UGAPLogger.eventLog(
                type = EventType.GET_AOM_DATA,
                sourceType = SourceType.ESE,
                msg = e.localizedMessage,
                isError = true
            )
            UGAPLogger.info(Gson().toJson(message))
            e.localizedMessage?.let {
                UGAPLogger.info(it)
            }
            // error while parsing the file so we let the SDK CORE know we were unable to store the FILE
            errorCallback.invoke(Failure.BACKEND_COMMUNICATION_ERROR)
        }
    }

    /**
     * Passes the presenter's Failure to the caller unchanged, then records a CHECK_AOM_DATA error
     * event with the cause name as its message.
     */
    override fun checkInitDataError(
        error: String?,
        failure: Failure,
        cause: Cause
    ) {
        UGAPLogger.info("GetAomDataPresenter.checkInitData checkInitDataError $error")
        errorCallback.invoke(failure)
        UGAPLogger.eventLog(
            type = EventType.CHECK_AOM_DATA,
            failure = failure,
            sourceType = SourceType.ESE,
            msg = cause.name,
            isError = true
        )
    }

    /**
     * A non-null message means the server returned different init data for the stored hash, and it
     * is saved exactly like a fresh download. A null message means the stored data is current, so
     * success is reported without touching storage.
     */
    override fun checkInitDataSuccess(message: GetAomDataResponse?) {
        if(message != null) {
            UGAPLogger.info("SDK Init file KO, save the new one")
            saveAomData(message)
        } else {
            UGAPLogger.info("SDK Init file OK")
            successCallback.invoke()
            UGAPLogger.eventLog(
                type = EventType.CHECK_AOM_DATA,
                sourceType = SourceType.ESE
            )
        }

    }

    /**
     * Same handling as checkInitDataError, but logged as GET_AOM_DATA because it follows the full
     * download started by onlineInit.
     */
    override fun getInitDataError(error: String?, failure: Failure, cause: Cause) {
        UGAPLogger.info("GetAomDataPresenter.getInitData getInitDataError $error")
        errorCallback.invoke(failure)
        UGAPLogger.eventLog(
            type = EventType.GET_AOM_DATA,
            failure = failure,
            sourceType = SourceType.ESE,
            msg = cause.name,
            isError = true
        )
    }

    /**
     * The full download always goes through saveAomData, so the success callback fires only after
     * validation and storage succeed.
     */
    override fun getInitDataSuccess(message: GetAomDataResponse) {
        saveAomData(message)
    }

    /**
     * Maps each TranslatorModel to a TranslatorModelParsed in order, then copies the result into a
     * new ArrayList; an empty input gives an empty list.
     */
    fun parseTranslators(listTranslatorModelSerializable: ArrayList<TranslatorModel>): ArrayList<TranslatorModelParsed> {
        val listTranslatorModel = listTranslatorModelSerializable.map {
            TranslatorModelParsed(it)
        }.toCollection(ArrayList())
        return ArrayList(listTranslatorModel)
    }

    /**
     * Same mapping as parseTranslators, but for zones, using the TranslatorModelParsed constructor
     * that takes a ContractValidityZones. Order and size are kept, so two zones give two parsed
     * entries.
     */
    fun parseValidityZones(contractValidityZones: ArrayList<ContractValidityZones>): ArrayList<TranslatorModelParsed> {
        val listTranslatorModel = contractValidityZones.map {
            TranslatorModelParsed(it)
        }.toCollection(ArrayList())
        return ArrayList(listTranslatorModel)
    }
}
