/*
 * Decides whether a card should be installed on host card emulation (HCE) and, if so, drives the
 * asynchronous install chain on HCEService. It first reads the ESE, SIM and HCE eligibility and
 * installation statuses and a stored technology priority from DbManager. If any technology is
 * already installed, HCE is not eligible, or the SE side is preferred, it calls notifyResult()
 * straight away. Otherwise it walks checkHCEStatus, then createMCard, then sync, with recovery
 * branches keyed on the Cause each failure returns. Callbacks write the latest status and cause
 * under the "HCE" keys, and each branch of the chain ends by calling notifyResult.
 */
package com.cysafen.sdk.ugap.initialisation.flow.strategy.installation

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.SourceTypeInstall
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.TechnologyPriority
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractRetriableFlowStep
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.hid.hce.service.HCEService
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetailsValidate

/**
 * Flow step bound to SourceType.HCE that installs the card on HCE when the stored state and
 * priority allow it; its result reaches the flow only through notifyResult calls made from
 * execute() or from its nested callbacks.
 */
class HCEInstallation(flowService: AbstractFlowService) :
    AbstractRetriableFlowStep(SourceType.HCE, flowService) {

    /**
     * Only SourceType.HCE is accepted; every other source type returns false, so this step is
     * never chosen for ESE or SIM sources.
     */
    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.HCE
    }

    /**
     * Name under which this step's messages are logged.
     */
    override var loggerName = "HCEInstallation"

    /**
     * Priority code used when no AOM_DATA_TECHNOLOGY_PRIORITY value is stored; the when below maps
     * 2 to TechnologyPriority.SE, so an unset priority favours the secure element over HCE.
     */
    private val defaultPriority = 2

    /**
     * Runs synchronously only up to the first HCEService call; after that, the outcome is decided
     * inside the success and failure lambdas. Each lambda that ends a branch calls notifyResult,
     * sometimes after persisting a status and cause, and some failure branches also emit an
     * INIT_HCE event log after reporting.
     */
    override fun execute() {

        // The Android ID is used as the client identifier for every createMCard and sync call
        // below, so all of them refer to the same device.
        val clientId = DeviceUtils.getAndroidID()

        // Eligibility flags default to NOT_ELIGIBLE when nothing has been stored yet. A fresh
        // device with no stored HCE eligibility therefore stops at the eligibility check below
        // without contacting HCEService.
        val isEseStatusEligibility : Status = DbManager.getObject("ESE", "CARD_STATUS_ELIGIBLITY", Status::class.java, Status.NOT_ELIGIBLE)
        val isSimStatusEligibility : Status = DbManager.getObject("SIM", "CARD_STATUS_ELIGIBLITY", Status::class.java, Status.NOT_ELIGIBLE)
        val isHceStatusEligibility : Status = DbManager.getObject("HCE", "CARD_STATUS_ELIGIBLITY", Status::class.java, Status.NOT_ELIGIBLE)

        // Installation flags default to NOT_INITIALIZED, which never matches any INITIALIZED_*
        // value in the already-installed check, so missing data never counts as installed.
        val isEseStatusInstalled : Status = DbManager.getObject("ESE", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)
        val isSimStatusInstalled : Status = DbManager.getObject("SIM", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)
        val isHceStatusInstalled : Status = DbManager.getObject("HCE", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)

        // Maps the stored integer to a priority. For example, 1 gives HCE, 3 gives FORCED_SE and 4
        // gives FORCED_HCE. Any other value, such as 0 or 7, falls back to SE, the same as the
        // default of 2.
        val technologyPriority = when (DbManager.getInt(
            "AOM_DATA_TECHNOLOGY_PRIORITY", defaultPriority)) {
            1 -> TechnologyPriority.HCE
            2 -> TechnologyPriority.SE
            3 -> TechnologyPriority.FORCED_SE
            4 -> TechnologyPriority.FORCED_HCE
            else -> TechnologyPriority.SE
        }

        // Each technology is compared with its own INITIALIZED_* value (ESE with INITIALIZED_ESE,
        // SIM with INITIALIZED_UICC, HCE with INITIALIZED_HCE). A match on any one of them ends
        // the step with a plain notifyResult() and stores nothing.
        if (isEseStatusInstalled == Status.INITIALIZED_ESE ||
            isSimStatusInstalled == Status.INITIALIZED_UICC ||
            isHceStatusInstalled == Status.INITIALIZED_HCE
        ) {

            // Already installed
            // Do nothing
            notifyResult()

        } else {

            // Only NOT_ELIGIBLE stops here. Any other stored HCE eligibility value, not just
            // ELIGIBLE, lets the flow continue to the priority check.
            if (isHceStatusEligibility == Status.NOT_ELIGIBLE) {

                // HCE not eligible
                // Do nothing
                notifyResult()
            } else {

                // SE wins in two cases: it is forced, or the priority is SE and the ESE or SIM is
                // ELIGIBLE. Example: priority SE with the SIM ELIGIBLE stops here, while priority
                // HCE or FORCED_HCE with the same SIM goes on to install on HCE. Priority SE with
                // neither ESE nor SIM ELIGIBLE also falls through to HCE.
                if (technologyPriority == TechnologyPriority.FORCED_SE ||
                    ((isEseStatusEligibility == Status.ELIGIBLE || isSimStatusEligibility == Status.ELIGIBLE) &&
                    technologyPriority == TechnologyPriority.SE)) {

                    // SE technology forced, or ESE / UICC eligible with SE priority
                    // Do nothing
                    notifyResult()
                } else {

                    // SOURCETYPE_INSTALL is set to HCE before any service call, so it stays
                    // recorded even if every later HCE call fails.
                    UGAPLogger.info("INSTALLATION ON HCE AFTER INVALIDATION")
                    DbManager.storeValue("SDK", "SOURCETYPE_INSTALL", SourceTypeInstall.HCE)

                    // Each HCEService access fetches the instance through the application context
                    // with !!, which throws a NullPointerException if ContextProvider has no
                    // context. On success, the returned status and cause are persisted before
                    // createMCard runs, and createMCard's result then overwrites them.
                    HCEService.getInstance(ContextProvider.getApplicationContext()!!)
                        .checkHCEStatus(success = { hceStatus ->


                            info("isEligible - " + hceStatus.status.name)
                            DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", hceStatus.status)
                            DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", hceStatus.cause)


                            HCEService.getInstance(ContextProvider.getApplicationContext()!!)
                                .createMCard(clientId, success = { createMcardStatus ->

                                    info("HCE createMcard - " + createMcardStatus.name)
                                    DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", createMcardStatus)
                                    DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.NO_CAUSE)

                                    info("Start HCE sync(0)")
                                    HCEService.getInstance(ContextProvider.getApplicationContext()!!)
                                        .sync(clientId, "0", success = { syncStatus, mcardStatus: OperationDetailsValidate? ->
                                            DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_HCE)
                                            DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.HCE_ACTIVE)
                                            notifyResult(syncStatus, Cause.HCE_ACTIVE)

                                        }, failure = { status, cause ->
                                            // SYnc not succeed
                                            notifyResult(status, cause)
                                        })
                                }, failure = { status, cause ->

                                    val message = "HCE isNotCreated, status : " + status.name + ", cause : " + cause.name
                                    info(message)

                                    when(cause) {

                                        // When createMCard fails with HCE_CARD_NOT_INITIALIZED,
                                        // the card is not created again. The flow goes straight to
                                        // sync, and a successful sync stores INITIALIZED_HCE with
                                        // HCE_ACTIVE, just as after a successful create.
                                        Cause.HCE_CARD_NOT_INITIALIZED -> {

                                            // The "0" argument matches the value passed to sync on
                                            // every other path in this method.
                                            info("Start HCE sync(0)")
                                            // On sync failure, this branch only reports status and
                                            // cause through notifyResult; the HCE keys keep
                                            // whatever createMCard's failure left in them.
                                            HCEService.getInstance(ContextProvider.getApplicationContext()!!)
                                                .sync(clientId, "0", success = { syncStatus, mcardStatus: OperationDetailsValidate? ->
                                                    DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_HCE)
                                                    DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.HCE_ACTIVE)
                                                    notifyResult(syncStatus, Cause.HCE_ACTIVE)

                                                }, failure = { status, cause ->
                                                    // SYnc not succeed
                                                    notifyResult(status, cause)
                                                })
                                        }
                                        else -> {
                                            // Any other createMCard failure cause is terminal for
                                            // this path, so the failure status is persisted in
                                            // place of the one written after checkHCEStatus.
                                            DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", status)
                                            // The cause is stored alongside the status, so later
                                            // readers of CARD_STATUS_CAUSE see why creation
                                            // failed.
                                            DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", cause)
                                            // The result is reported before the event is logged,
                                            // so the flow learns of the failure even if logging is
                                            // slow.
                                            notifyResult(status, cause)
                                            // The INIT_HCE event carries the same status and cause
                                            // text that was just logged with info().
                                            UGAPLogger.eventLog(
                                                EventType.INIT_HCE,
                                                message,
                                                sourceType = SourceType.HCE
                                            )
                                        }

                                    }

                                })
                        }, failure = { hceStatus ->
                            info("isNotInstall, status : " + hceStatus.status.name)
                            when(hceStatus.cause) {

                                // The status check found no card, so the step stores that state
                                // and then tries to create the card with the same client ID.
                                Cause.HCE_CARD_NOT_FOUND -> {
                                    DbManager.storeValue(
                                        "HCE",
                                        "CARD_STATUS_INSTALLATION",
                                        hceStatus.status
                                    )
                                    // The cause written here is replaced as soon as createMCard
                                    // returns: by NO_CAUSE on success, or by the creation failure
                                    // cause in the fallback branch.
                                    DbManager.storeValue(
                                        "HCE",
                                        "CARD_STATUS_CAUSE",
                                        hceStatus.cause
                                    )


                                    // On success, the created status and NO_CAUSE are stored, then
                                    // sync runs. A successful sync stores INITIALIZED_HCE with
                                    // HCE_ACTIVE. A failed sync persists the sync status and cause
                                    // before reporting them.
                                    HCEService.getInstance(
                                        ContextProvider.getApplicationContext()!!
                                    )
                                        .createMCard(
                                            clientId,
                                            success = { status ->

                                                info("HCE createMcard - " + status.name)
                                                DbManager.storeValue(
                                                    "HCE",
                                                    "CARD_STATUS_INSTALLATION",
                                                    status
                                                )
                                                DbManager.storeValue(
                                                    "HCE",
                                                    "CARD_STATUS_CAUSE",
                                                    Cause.NO_CAUSE
                                                )


                                                info("Start HCE sync(0)")
                                                HCEService.getInstance(
                                                    ContextProvider.getApplicationContext()!!
                                                )
                                                    .sync(clientId,
                                                        "0",
                                                        success = { syncStatus, mcardStatus: OperationDetailsValidate? ->
                                                            DbManager.storeValue(
                                                                "HCE",
                                                                "CARD_STATUS_INSTALLATION",
                                                                Status.INITIALIZED_HCE
                                                            )
                                                            DbManager.storeValue(
                                                                "HCE",
                                                                "CARD_STATUS_CAUSE",
                                                                Cause.HCE_ACTIVE
                                                            )

                                                            notifyResult(
                                                                syncStatus,
                                                                Cause.HCE_ACTIVE
                                                            )

                                                        },
                                                        failure = { syncStatus, cause ->
                                                            // SYnc failed
                                                            DbManager.storeValue(
                                                                "HCE",
                                                                "CARD_STATUS_INSTALLATION",
                                                                syncStatus
                                                            )
                                                            DbManager.storeValue(
                                                                "HCE",
                                                                "CARD_STATUS_CAUSE",
                                                                cause
                                                            )
                                                            notifyResult(syncStatus, cause)
                                                        })
                                            },
                                            failure = { status, cause ->

                                                val message = "HCE isNotCreated, status : " + status.name +
                                                        ", cause : " + cause.name
                                                info(message)

                                                when(cause) {

                                                    // Same recovery as in the earlier createMCard
                                                    // failure handler: HCE_CARD_NOT_INITIALIZED is
                                                    // treated as a card that only needs sync.
                                                    Cause.HCE_CARD_NOT_INITIALIZED -> {

                                                        // Here, unlike the first path, a failed sync also
                                                        // persists its status and cause before reporting.
                                                        info("Start HCE sync(0)")
                                                        // Success always writes INITIALIZED_HCE and reports
                                                        // HCE_ACTIVE with syncStatus, whatever value sync
                                                        // passes as mcardStatus.
                                                        HCEService.getInstance(ContextProvider.getApplicationContext()!!)
                                                            .sync(clientId, "0", success = { syncStatus, mcardStatus: OperationDetailsValidate? ->
                                                                DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_HCE)
                                                                DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.HCE_ACTIVE)
                                                                notifyResult(syncStatus, Cause.HCE_ACTIVE)

                                                            }, failure = { status, cause ->
                                                                // SYnc not succeed
                                                                DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", status)
                                                                DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", cause)
                                                                notifyResult(status, cause)
                                                            })
                                                    }
                                                    else -> {
                                                        // Any other creation failure ends this path; its
                                                        // status replaces the HCE_CARD_NOT_FOUND state
                                                        // stored above.
                                                        DbManager.storeValue(
                                                            "HCE",
                                                            "CARD_STATUS_INSTALLATION",
                                                            status
                                                        )
                                                        // Stores the creation failure cause in place of
                                                        // HCE_CARD_NOT_FOUND.
                                                        DbManager.storeValue(
                                                            "HCE",
                                                            "CARD_STATUS_CAUSE",
                                                            cause
                                                        )
                                                        // Reports the creation failure to the flow with the
                                                        // same status and cause that were just stored.
                                                        notifyResult(status, cause)
                                                        // Logs the INIT_HCE event after reporting, with the
                                                        // message built from the failure status and cause.
                                                        UGAPLogger.eventLog(
                                                            EventType.INIT_HCE,
                                                            message,
                                                            sourceType = SourceType.HCE
                                                        )
                                                    }
                                                }


                                            })
                                }
                                // The status check says the card exists but is not initialized, so
                                // createMCard is skipped and the flow runs sync directly.
                                Cause.HCE_CARD_NOT_INITIALIZED -> {

                                    // Sync runs with the same client ID and "0" argument as on the
                                    // other paths.
                                    info("Start HCE sync(0)")
                                    // Success stores INITIALIZED_HCE and HCE_ACTIVE. Failure
                                    // persists and reports the sync status and cause.
                                    HCEService.getInstance(ContextProvider.getApplicationContext()!!)
                                        .sync(clientId, "0", success = { syncStatus, mcardStatus: OperationDetailsValidate? ->
                                            DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_HCE)
                                            DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.HCE_ACTIVE)
                                            notifyResult(syncStatus, Cause.HCE_ACTIVE)

                                        }, failure = { status, cause ->
                                            // SYnc not succeed
                                            DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", status)
                                            DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", cause)
                                            notifyResult(status, cause)
                                        })

                                }
                                // These three causes are handled by calling setHCEConnection and
                                // then repeating the whole check, create and sync sequence once.
                                // Failures inside that repeat are not routed back through these
                                // recovery branches: they are persisted or reported and then stop.
                                // For example, a second HCE_CARD_NOT_INITIALIZED from createMCard
                                // ends the flow instead of moving on to sync.
                                Cause.ENDPOINT_NOT_PRESENT,
                                Cause.ENDPOINT_DEACTIVATED,
                                Cause.WALLET_SERVICE_NOT_CONNECTED -> {
                                    // On connection success, only the connection status name is
                                    // logged before checkHCEStatus runs again. On connection
                                    // failure, the returned status and cause are persisted and
                                    // reported, and an error event is logged.
                                    HCEService.getInstance(ContextProvider.getApplicationContext()!!)
                                        .setHCEConnection(success = { connectionStatus ->

                                            info("isEligible - " + connectionStatus.name)

                                            HCEService.getInstance(ContextProvider.getApplicationContext()!!)
                                                .checkHCEStatus(success = { hceStatus ->

                                                    info("isEligible - " + hceStatus.status.name)
                                                    DbManager.storeValue(
                                                        "HCE",
                                                        "CARD_STATUS_INSTALLATION",
                                                        hceStatus.status
                                                    )
                                                    DbManager.storeValue(
                                                        "HCE",
                                                        "CARD_STATUS_CAUSE",
                                                        hceStatus.cause
                                                    )

                                                    HCEService.getInstance(ContextProvider.getApplicationContext()!!)
                                                        .createMCard(
                                                            clientId,
                                                            success = { status ->

                                                                info("HCE createMcard - " + status.name)
                                                                DbManager.storeValue(
                                                                    "HCE",
                                                                    "CARD_STATUS_INSTALLATION",
                                                                    status
                                                                )
                                                                DbManager.storeValue(
                                                                    "HCE",
                                                                    "CARD_STATUS_CAUSE",
                                                                    Cause.NO_CAUSE
                                                                )


                                                                info("Start HCE sync(0)")
                                                                HCEService.getInstance(
                                                                    ContextProvider.getApplicationContext()!!
                                                                )
                                                                    .sync(clientId,
                                                                        "0",
                                                                        success = { syncStatus, mcardStatus : OperationDetailsValidate? ->
                                                                            DbManager.storeValue(
                                                                                "HCE",
                                                                                "CARD_STATUS_INSTALLATION",
                                                                                Status.INITIALIZED_HCE
                                                                            )
                                                                            DbManager.storeValue(
                                                                                "HCE",
                                                                                "CARD_STATUS_CAUSE",
                                                                                Cause.HCE_ACTIVE
                                                                            )

                                                                            notifyResult(
                                                                                syncStatus,
                                                                                Cause.HCE_ACTIVE
                                                                            )

                                                                        },
                                                                        failure = { syncStatus, cause ->
                                                                            // SYnc failed
                                                                            notifyResult(
                                                                                syncStatus,
                                                                                cause
                                                                            )
                                                                        })
                                                            },
                                                            failure = { status, cause ->

                                                                val message = "HCE isNotCreated, status : " + status.name +
                                                                        ", cause : " + cause.name
                                                                info(message)
                                                                DbManager.storeValue(
                                                                    "HCE",
                                                                    "CARD_STATUS_INSTALLATION",
                                                                    status
                                                                )
                                                                DbManager.storeValue(
                                                                    "HCE",
                                                                    "CARD_STATUS_CAUSE",
                                                                    cause
                                                                )

                                                                notifyResult(status, cause)
                                                                UGAPLogger.eventLog(
                                                                    EventType.INIT_HCE,
                                                                    message,
                                                                    sourceType = SourceType.HCE
                                                                )

                                                            })
                                                },
                                                    failure = { hceStatus ->

                                                        val message =
                                                            "isNotInstall, status : " + hceStatus.status.name

                                                        info(message)
                                                        DbManager.storeValue(
                                                            "HCE",
                                                            "CARD_STATUS_INSTALLATION",
                                                            hceStatus.status
                                                        )
                                                        DbManager.storeValue(
                                                            "HCE",
                                                            "CARD_STATUS_CAUSE",
                                                            hceStatus.cause
                                                        )

                                                        notifyResult(hceStatus.status, hceStatus.cause)


                                                        UGAPLogger.eventLog(
                                                            EventType.INIT_HCE,
                                                            message,
                                                            hceStatus.cause.name,
                                                            sourceType = SourceType.HCE,
                                                            optState = hceStatus.status,
                                                            isError = true
                                                        )
                                                    }
                                                )

                                        }, failure = { connectionStatus, cause ->

                                            val message =
                                                "isNotInstall, status : " + cause.name

                                            info(message)
                                            DbManager.storeValue(
                                                "HCE",
                                                "CARD_STATUS_INSTALLATION",
                                                connectionStatus
                                            )
                                            DbManager.storeValue(
                                                "HCE",
                                                "CARD_STATUS_CAUSE",
                                                cause
                                            )

                                            notifyResult(
                                                connectionStatus,
                                                cause
                                            )


                                            UGAPLogger.eventLog(
                                                EventType.INIT_HCE,
                                                message,
                                                hceStatus.cause.name,
                                                sourceType = SourceType.HCE,
                                                optState = hceStatus.status,
                                                isError = true
                                            )
                                        })

                                }
                                else -> {
                                    // Any other checkHCEStatus failure cause ends the step. Its
                                    // status and cause are stored so the next run starts from
                                    // them.
                                    DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", hceStatus.status)
                                    // Stores the cause next to the status just written.
                                    DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", hceStatus.cause)
                                    // The failure is reported without an event log, unlike the
                                    // createMCard failures above.
                                    notifyResult(hceStatus.status, hceStatus.cause)
                                }

                            }

                        })

                }


            }

        }
    }
}
