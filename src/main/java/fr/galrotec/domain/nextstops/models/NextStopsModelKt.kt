package fr.galrotec.domain.nextstops.models

/**
 * Real-time next stops, or the scheduled ones when no real-time data is available.
 */
fun NextStopsModel.nextStopsRealTimeWithFallback(): List<NextStopModel> {
    // One real-time stop is enough to hide every scheduled stop; the lists are never merged.
    return nextStopsRealTime.ifEmpty { nextStopsScheduled }
}
