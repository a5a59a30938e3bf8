/*
 * Maps readable scenario labels to functions that turn a real DelegateEntryPoint into an
 * IServiceEntryPoint. The function either passes the entry point through or wraps it in a
 * TicketsServiceProxy variant. The labels describe failures or eligibility outcomes for calls such
 * as startReading, retrievePendingOperations, getStatus, startOperation, getCalypsoId and SDK
 * install. A caller looks up a label in TICKETS_SERVICE_PROXIES and applies the function to the
 * entry point it holds.
 */
package fr.galrotec.feature.tickets.common.manager

import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.DelegateEntryPoint

/**
 * Entry order matters: NAMES in TicketsServiceProxyFactoryImpl takes index 0, so a new entry
 * placed first would change that value. Labels must stay unique, because a repeated key in mapOf
 * keeps only the last lambda. Every non-passthrough lambda creates a new wrapper object each time
 * it is called.
 */
private val serviceProxies: Map<String, (DelegateEntryPoint) -> IServiceEntryPoint> = mapOf(
    "Actual service" to { entryPoint: DelegateEntryPoint -> entryPoint },
    "KO startReading" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.StartReadingFailure(entryPoint)
    },
    "KO retrievePendingOperations" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.PendingFailure(entryPoint)
    },
    "KO startReading & retrievePendingOperations" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.StartReadingFailure_PendingFailure(entryPoint)
    },
    "Eligible to SE, eligible to card" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.SeEligible_CardEligible(entryPoint)
    },
    "Not eligible to SE, eligible to card" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.SeNotEligible_CardEligible(entryPoint)
    },
    "Eligible to SE, not eligible to card" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.SeEligible_CardNotEligible(entryPoint)
    },
    "Not eligible to SE, not eligible to card" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.SeNotEligible_CardNotEligible(entryPoint)
    },
    "KO getStatus" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.GetStatusFailure(entryPoint)
    },
    "Bad version NFC Agent" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.BadVersionAgent(entryPoint)
    },
    "KO startOperation" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.StartOperationFailure(entryPoint)
    },
    "2 x KO startReading puis OK" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.TwiceStartReadingFailure_ThenActualResult(entryPoint)
    },
    "KO getCalypsoId" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.GetCalypsoIdFailure(entryPoint)
    },
    "1/2 x install SDK time out" to { entryPoint: DelegateEntryPoint ->
        TicketsServiceProxy.InstallSdkTimeOut(entryPoint)
    },
)

/**
 * The public getter returns the private map behind the read-only Map type, so callers can look up
 * entries but cannot replace the table.
 */
internal val TICKETS_SERVICE_PROXIES: Map<String, (DelegateEntryPoint) -> IServiceEntryPoint>
    get() = serviceProxies
