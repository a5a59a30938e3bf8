/*
 * Runs a queue of flow steps one after another for a set of card source types, keeping a status
 * and cause per source type. Steps are queued with addStep, execute arms a coroutine timer and
 * starts the first allowed step, and each step calls a pushNextStep overload when done, which
 * records its result and starts the next step. A step is skipped unless some source type it allows
 * has a status the subclass accepts; an empty queue sends the ended callback, with eligibility
 * read from DbManager. The synchronized finishFlag is shared by step callbacks and the timer, so
 * only the first of timeout, fatal error or ended callback goes out per run.
 */
package com.cysafen.sdk.ugap.common.flow.service

import android.os.IInterface
import android.os.Parcelable
import android.os.RemoteException

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.UGAPLogger

import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses supply the callback transport through the *Sent hooks and the status rules that
 * filter source types and steps.
 */
abstract class AbstractFlowService() {
    /**
     * Consumed in FIFO order by startNextStep, which removes each step whether it runs or is
     * skipped, so a run cannot be replayed without adding the steps again.
     */
    protected var eventList: Queue<AbstractFlowStep> = LinkedList()

    @Throws(RemoteException::class)
    abstract fun start(parameters: EntrypointParameters, callback: IInterface)
    abstract fun timeOutSent()
    abstract fun fatalErrorSent(failure: Failure, cause: Cause)
    abstract fun endedCallbackSent(status: Map<SourceType, StatusReport>)
    abstract fun inProgressCallbackSent(status: Map<SourceType, StatusAndCause>)
    abstract var loggerName: String
    /**
     * Holds one entry per SourceType once clear() has run; the !! lookups elsewhere depend on
     * that.
     */
    protected var result: HashMap<SourceType, StatusAndCause> = hashMapOf()
    /**
     * Source types whose stored status is not in the state rule exception list, filled by
     * pushInitResult.
     */
    protected var sourceTypes: ArrayList<SourceType> = arrayListOf()
    /**
     * Statuses that make a source type unusable; pushInitResult swaps them for
     * getStateRuleExceptionErrorReturned.
     */
    abstract fun getStateRuleException(): Array<Status>

    abstract fun getStateRuleExceptionErrorReturned(sourceType: SourceType): Status

    abstract fun isStatusAcceptedForStep(
        status: Status,
        sourceType: SourceType,
        step: AbstractFlowStep
    ): Boolean

    /**
     * The getter locks on this instance, the same monitor used by tryFinish and the block in
     * timeOut, so readers never see the false that clear() writes there in between.
     */
    @get:Synchronized
    var finishFlag: Boolean = false
        private set
    /**
     * Stays true until a step actually executes, so every step denied before then asks for an
     * UNAUTHORIZED_OPERATION fatal error; tryFinish lets only the first through.
     */
    var firstStep: Boolean = true
    var resultObject: Parcelable? = null
    var timeOutJob: Job? = null
    /**
     * In seconds; resetTimeOut multiplies it by 1000 for the coroutine delay.
     */
    var timeOut: Int = 0

    /**
     * Must run before execute or initSourceTypes, because later code reads every SourceType entry
     * of result with !!.
     */
    fun clear() {
        finishFlag = false
        sourceTypes.clear()
        result.clear()
        eventList.clear()

        SourceType.values().forEach { sourceType ->
            result[sourceType] =
                StatusAndCause(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
        }
    }

    /**
     * A step equal to one already queued is ignored; insertion order is execution order.
     */
    fun addStep(step: AbstractFlowStep) {
        if (!eventList.contains(step)) {
            info("adding step ${step.loggerName}")
            eventList.add(step)
        }
    }

    fun pushNextStep() {
        startNextStep()
    }

    fun pushNextStep(status: Status, cause: Cause) {
        for (sourceTypeExternal in SourceType.values()) {
            // Error statuses are sticky: if SIM is in error and the others are not, only the
            // others take the new status and cause.
            if (!result[sourceTypeExternal]!!.status.isError()) {
                result[sourceTypeExternal]!!.status = status
                result[sourceTypeExternal]!!.cause = cause
            }
        }
        startNextStep()
    }

    fun pushNextStep(sourceType: SourceType, status: Status, cause: Cause) {
        // An unknown source type is ignored, but the next step still starts.
        if (result.containsKey(sourceType)) {
            result[sourceType]!!.status = status
            result[sourceType]!!.cause = cause
        }

        startNextStep()
    }

    private fun pushInitResult(status: StatusAndCause, sourceType: SourceType) {
        info("pushInitResult : $status for $sourceType")

        // A usable status adds the source type; an exception status leaves it out and replaces the
        // status with the subclass's error status.
        if (!getStateRuleException().contains(status.status)) {
            sourceTypes.add(sourceType)
        } else {
            info("flowService has exception on status : ${status.status.name}")
            status.status = getStateRuleExceptionErrorReturned(sourceType)
            info("result sourceType : ${sourceType.name} status : ${status.status.name}")
        }

        // The stored value is the status after any replacement, so the next initSourceTypes reads
        // the replaced status.
        DbManager.storeValue(
            sourceType.name,
            "CARD_STATUS_INSTALLATION",
            status.status
        )
        // Only the INITIALIZED_* statuses write ELIGIBLE; other statuses leave any earlier
        // eligibility value untouched.
        if (listOf(
                Status.INITIALIZED_ESE,
                Status.INITIALIZED_UICC,
                Status.INITIALIZED_HCE,
                Status.INITIALIZED_MULTI_INSTANCES,
                Status.INITIALIZED_EXTERNAL_CARD
            ).contains(status.status)
        )
            DbManager.storeValue(
                sourceType.name,
                "CARD_STATUS_ELIGIBLITY",
                Status.ELIGIBLE
            )

        result[sourceType]!!.status = status.status
        result[sourceType]!!.cause = status.cause
    }

    /**
     * Resets the flags so the same service can run again; the timer is armed before the first step
     * so a step that never reports still ends in a timeout.
     */
    fun execute(parameters: EntrypointParameters) {
        info("execute with steps $eventList")
        finishFlag = false
        firstStep = true
        timeOut = parameters.timeOut

        resetTimeOut(timeOut)
        startNextStep()
    }

    @Synchronized
    fun setFinishFlagOn() {
        finishFlag = true
    }

    @Synchronized
    private fun tryFinish(): Boolean {
        if (finishFlag) return false
        finishFlag = true
        return true
    }

    private fun startNextStep() {
        var nextStep: AbstractFlowStep?
        info("start next step, actual queue : $eventList")
        // Disallowed steps are polled and dropped until an allowed one is found or the queue is
        // empty.
        do {
            nextStep = if (eventList.isNotEmpty()) {
                eventList.poll()
            } else {
                null
            }
        } while ((null != nextStep) && !isOperationAllowedForStep(nextStep, firstStep))

        if (null != nextStep) {
            // finishFlag may already be set by a fatal error raised inside the loop above or by
            // the timer.
            if (!finishFlag) {
                nextStep.finished = false
                firstStep = false
                nextStep.executeStep()
            } else {
                info("service already finished")
            }
        } else {
            // Reaching an empty queue without a terminal callback is the normal end of the flow.
            if (!finishFlag) {
                info("no more steps and NOT finished")
                sendEndedCallback(result)
            } else {
                info("no more steps and already finished")
            }
        }
    }

    /**
     * Cancelling first keeps only the latest deadline, e.g. timeOut 30 gives a 30000 ms delay from
     * this call; the job is not cancelled on finish, and a later firing is absorbed by tryFinish.
     */
    fun resetTimeOut(timeOut: Int) {
        timeOutJob?.cancel()

        timeOutJob = GlobalScope.launch {
            delay((timeOut * 1000).toLong())
            this@AbstractFlowService.timeOut()
        }
    }

    fun timeOut() {
        info("in timeOut")
        if (tryFinish()) {
            info("send timeOut")
            timeOutSent()
            // clear() sets finishFlag back to false, so setFinishFlagOn restores it under the same
            // lock before any synchronized reader can run.
            synchronized(this) {
                clear()
                setFinishFlagOn()
            }
        } else {
            info("but already finished")
        }
    }

    /**
     * Allowed when any one source type passes both the step's own filter and the subclass status
     * rule.
     */
    fun isOperationAllowedForStep(
        step: AbstractFlowStep,
        firstStep: Boolean
    ): Boolean {
        info("ask if next step ${step.javaClass.name} is allowed")
        for (sourceType in SourceType.values()) {
            if (step.allowsSourceType(sourceType) && isNextOperationAllowedForStep(
                    sourceType, step
                )
            ) {
                info("next step ${step.javaClass.name} is allowed")
                return true
            }
        }

        // Denying a step is fatal only before any step has executed; later denials just skip the
        // step.
        if (firstStep) {
            sendFatalError(Failure.UNAUTHORIZED_OPERATION)
        }

        info("next step ${step.javaClass.name} is denied")
        return false
    }

    fun isNextOperationAllowedForStep(
        sourceType: SourceType, step: AbstractFlowStep
    ): Boolean {
        // This lookup needs the entry to exist, i.e. clear() must have run.
        val status = result[sourceType]!!.status
        info("ask if next step ${step.javaClass.name} is allowed for sourceType ${sourceType.name} with status ${status.name}")
        val isAllowed = result.containsKey(sourceType) && isStatusAcceptedForStep(
            status, sourceType, step
        )
        if (isAllowed) {
            info("next step ${step.javaClass.name} is allowed for sourceType ${sourceType.name} with status ${status.name}")
            return isAllowed
        } else {
            info("next step ${step.javaClass.name} is denied for sourceType ${sourceType.name} with status ${status.name}")
            return false
        }
    }

    /**
     * Reads each source type's stored status and cause, defaulting to NOT_INITIALIZED and
     * NO_CAUSE, and pushes them in the order EXTERNAL_CARD, SIM, ESE, HCE, which is the order of
     * sourceTypes; finished is called only when at least one source type is usable.
     */
    protected open fun initSourceTypes(
        sourceType: SourceType? = null,
        finished: () -> Unit
    ) {
        info("in init source types $sourceType")
        val statusCES = Status.NOT_INITIALIZED
        val causeCES = Cause.NO_CAUSE

        val external = DbManager.getObject(
            "EXTERNAL_CARD",
            "CARD_STATUS_INSTALLATION",
            Status::class.java, statusCES
        )
        val externalCause = DbManager.getObject(
            "EXTERNAL_CARD",
            "CARD_STATUS_CAUSE",
            Cause::class.java, causeCES
        )

        val sim = DbManager.getObject(SourceType.SIM.name, "CARD_STATUS_INSTALLATION", Status::class.java, statusCES)
        val simCause = DbManager.getObject(SourceType.SIM.name, "CARD_STATUS_CAUSE", Cause::class.java, causeCES)

        val ese = DbManager.getObject(SourceType.ESE.name, "CARD_STATUS_INSTALLATION", Status::class.java, statusCES)
        val eseCause = DbManager.getObject(SourceType.ESE.name, "CARD_STATUS_CAUSE", Cause::class.java, causeCES)

        val hce = DbManager.getObject(SourceType.HCE.name, "CARD_STATUS_INSTALLATION", Status::class.java, statusCES)
        val hceCause = DbManager.getObject(SourceType.HCE.name, "CARD_STATUS_CAUSE", Cause::class.java, causeCES)

        // Cleared so repeated initialisation does not add source types twice.
        sourceTypes.clear()

        pushInitResult(StatusAndCause(external, externalCause), SourceType.EXTERNAL_CARD)
        pushInitResult(StatusAndCause(sim, simCause), SourceType.SIM)
        pushInitResult(StatusAndCause(ese, eseCause), SourceType.ESE)
        pushInitResult(StatusAndCause(hce, hceCause), SourceType.HCE)

        // no usable source type left: end the flow right away
        if (sourceTypes.isEmpty()) {
            sendEndedCallback(result)
        } else {
            info("init source types finished with source types : ${sourceTypes.joinToString { it.name }}")
            finished()
        }
    }

    /**
     * tryFinish makes this a no-op after any other terminal callback.
     */
    fun sendFatalError(failure: Failure, cause: Cause = Cause.NO_CAUSE) {
        info("in sendFatalError")
        if (tryFinish()) {
            info("send fatal error : ${failure.name}")
            fatalErrorSent(failure, cause)
        } else {
            info("but already finished")
        }
    }

    /**
     * Does not set finishFlag, so it can be sent many times until the flow finishes.
     */
    fun sendInProgressCallback(status: Map<SourceType, StatusAndCause>) {
        info("in sendInProgressCallback")
        if (!finishFlag) {
            info("send In Progress Callback : ${status.entries.map { "sourceType : ${it.key.name}," + "status : ${it.value.status.name}" + ",cause : ${it.value.cause.name}" }}")
            inProgressCallbackSent(status)
        } else {
            info("but already finished")
        }
    }

    /**
     * Builds StatusReports by adding the stored eligibility to each status and cause.
     */
    fun sendEndedCallback(status: Map<SourceType, StatusAndCause>) {
        info("in sendEndedCallback")
        if (tryFinish()) {
            info("send Ended Callback : ${status.entries.map { "sourceType : ${it.key.name}," + "status : ${it.value.status.name}" + ",cause : ${it.value.cause.name}" }}")
            val result = hashMapOf<SourceType, StatusReport>()

            status.forEach {
                // A source type never marked ELIGIBLE by pushInitResult is reported as
                // NOT_ELIGIBLE.
                val eligbility = DbManager.getObject(
                    it.key.name,
                    "CARD_STATUS_ELIGIBLITY",
                    Status::class.java,
                    Status.NOT_ELIGIBLE
                )
                result[it.key] =
                    StatusReport(eligbility, it.value.status, it.value.cause)
            }

            endedCallbackSent(result)
        } else {
            info("but already finished")
        }
    }

    /**
     * Resets the timer, so each progress report pushes the deadline back by timeOut seconds.
     */
    fun notifyInProgress(sourceType: SourceType, status: Status) {
        resetTimeOut(timeOut)
        if (result.keys.contains(sourceType)) {
            result[sourceType]!!.status = status
        }
        sendInProgressCallback(result)
    }

    /**
     * This overload does not reset the timer, and error statuses are kept as they are.
     */
    fun notifyInProgress(status: Status) {
        for (sourceType in SourceType.values()) {
            if (!result[sourceType]!!.status.isError())
                result[sourceType]!!.status = status
        }
        sendInProgressCallback(result)
    }

    /**
     * Prefixes each message with the subclass's loggerName.
     */
    fun info(msg: String) {
        UGAPLogger.info("$loggerName : $msg")
    }
}
