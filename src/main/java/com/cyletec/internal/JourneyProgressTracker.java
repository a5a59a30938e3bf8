/*
 * Keeps a local record of journey progress and uploads it. start() reads at most one stored record
 * and skips writing when that record already describes the same event or an arrival for this
 * journey; otherwise it removes records of other journeys and then inserts a new ActiveJourney
 * built from the user state. stop() takes the first record from the same query run with a false
 * flag, turns it into a LegEventPayload, submits it, and only then marks that journey uploaded.
 * Both paths read the shared clock, so timestamps come from the injected InstantSupplier.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.context.UserState;
import com.cyletec.model.domain.context.UserStateInfo;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeLeg;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;

import java.util.List;

public class JourneyProgressTracker implements JourneyController {
    private final ActiveJourneyApi legStatusWriter;
    private final ActiveJourneyDao journeyRepository;
    private final InstantSupplier clock;
    private static final String TAG = "o";
    /**
     * Confidence above 0.75 counts as CERTAIN, above 0.25 as LIKELY, anything else UNLIKELY.
     */
    private static final float HIGH_CONFIDENCE_THRESHOLD = 0.75f;
    private static final float LOW_CONFIDENCE_THRESHOLD = 0.25f;

    public JourneyProgressTracker(ActiveJourneyApi legStatusWriter, ActiveJourneyDao journeyRepository, InstantSupplier clock) {
        this.legStatusWriter = legStatusWriter;
        this.journeyRepository = journeyRepository;
        this.clock = clock;
    }

    @Override
    public Completable start(VibeJourney journey, UserStateInfo userState) {
        // The limit of 1 means only the first returned record is compared; the flag is true here
        // and false in stop().
        return journeyRepository.findUploadedJourneysBefore(1, clock.getInstant(), true)
                .flatMapMaybe(existingRecords -> matchPendingChange(journey, userState, existingRecords))
                .flatMapCompletable(existingJourney -> clearAndUpdate(userState, journey, existingJourney));
    }

    private MaybeSource<VibeJourney> matchPendingChange(VibeJourney journey, UserStateInfo userState, List<ActiveJourney> existingRecords) {
        return Maybe.<VibeJourney>create(emitter -> emitMatch(existingRecords, journey, userState, emitter));
    }

    private void emitMatch(List<ActiveJourney> existingRecords, VibeJourney journey, UserStateInfo userState, MaybeEmitter<VibeJourney> emitter) {
        // An empty list falls through to onSuccess, so the first event for any journey is always
        // written.
        if (existingRecords.size() > 0) {
            ActiveJourney latest = existingRecords.get(0);
            // For example, a stored AT_POI arrival for journey J makes a repeated AT_POI event for
            // J complete empty, and nothing is inserted.
            if (isSameEvent(journey, userState, latest) || isArrivalFor(latest, journey)) {
                emitter.onComplete();
                return;
            }
        }
        emitter.onSuccess(journey);
    }

    private CompletableSource clearAndUpdate(UserStateInfo userState, VibeJourney journey, VibeJourney existingJourney) {
        // defer keeps submitJourneyUpdate, and its clock read, from running until the clearing
        // step has completed.
        return clearJourneyLeg(existingJourney.getId())
                .andThen(Completable.defer(() -> submitJourneyUpdate(userState, journey)));
    }

    private CompletableSource submitJourneyUpdate(UserStateInfo userState, VibeJourney journey) {
        TravelDirection direction;
        // AT_POI and ON_JOURNEY_LEG map to their own reasons; every other state is stored as
        // UNKNOWN.
        TerminationReason eventType = toStatusKind(userState.getState());
        VibeLeg currentLeg;
        boolean isFirst = false;
        boolean isLast = false;
        // Stays null, so any state other than AT_POI stores no travel direction.
        TravelDirection direction1 = null;
        if (userState.getLegId() != null) {
            currentLeg = journey.getLegWithId(userState.getLegId());
            if (currentLeg != null) {
                // Legs are compared by reference; a single-leg journey is both first and last, and
                // a leg id not found in the journey leaves both false.
                isFirst = currentLeg == journey.getLegs().get(0);
                isLast = currentLeg == journey.getLegs().get(journey.getLegs().size() - 1);
            }
            direction = userState.getState() == UserState.AT_POI ? resolveLegEvent(userState, currentLeg) : direction1;
        } else {
            currentLeg = null;
            direction = null;
        }
        // Comparisons are strict: 0.8 gives CERTAIN, exactly 0.75 gives LIKELY, and exactly 0.25
        // gives UNLIKELY.
        Likelihood likelihood = userState.getConfidenceScore() > HIGH_CONFIDENCE_THRESHOLD ? Likelihood.CERTAIN
                : userState.getConfidenceScore() > LOW_CONFIDENCE_THRESHOLD ? Likelihood.LIKELY : Likelihood.UNLIKELY;
        // The record takes the leg id straight from the user state, even when no matching leg was
        // found.
        return journeyRepository.insertJourney(new ActiveJourney(journey.getId(), userState.getLegId(), direction, eventType, isFirst, isLast, clock.getInstant(), likelihood));
    }

    /**
     * Passed to stop() as the action for the case where no record is found.
     */
    private static void noop() {
    }

    @Override
    public Completable stop() {
        Maybe<ActiveJourney> step = journeyRepository.findUploadedJourneysBefore(1, clock.getInstant(), false)
                .flatMapMaybe(activeJourneys -> Maybe.fromOptional(activeJourneys.stream().findFirst()));

        return ActionMaybes.switchIfEmptyAction(JourneyProgressTracker::noop, step)
            .map(this::toStatusRecord)
            .flatMapCompletable(this::applyLegUpdate);
    }

    @CheckResult
    private Completable clearJourneyLeg(String journeyId) {
        // With no stored record the Maybe is empty and the Completable simply completes, deleting
        // nothing.
        return journeyRepository.findJourneysBefore(1, clock.getInstant())
                .flatMapMaybe(journeys -> Maybe.fromOptional(journeys.stream().findFirst()))
                .flatMapCompletable(latest -> skipIfSameJourney(journeyId, latest));
    }

    private CompletableSource skipIfSameJourney(String journeyId, ActiveJourney latest) {
        // The newest record already belongs to this journey, so nothing needs removing; otherwise
        // every record except this journey's is deleted.
        if (latest.getJourneyId().equals(journeyId)) {
            return Completable.complete();
        }
        return journeyRepository.deleteJourneysExcept(journeyId);
    }

    private boolean isArrivalFor(ActiveJourney latest, VibeJourney journey) {
        // True only when the stored record is this journey's, is active and was recorded as an
        // ARRIVAL.
        return journey.getId().equals(latest.getJourneyId()) &&
                latest.isActive() &&
                latest.getSourceType() == TravelDirection.ARRIVAL;
    }

    private LegEventPayload toStatusRecord(ActiveJourney journey) {
        // Timestamps pair the record's start time with the current clock reading at upload.
        return new LegEventPayload(journey.getJourneyId(), journey.getLabel(), journey.getSourceType(),
                journey.isShared(), journey.isActive(), journey.getStatus(), journey.getDetails(),
                new Timestamps(journey.getStartTime(), clock.getInstant()));
    }

    private CompletableSource applyLegUpdate(LegEventPayload record) {
        // The journey is marked uploaded only after submission succeeds, so a failed submission
        // leaves the record unmarked.
        return legStatusWriter.submitActiveJourney(record)
                .andThen(Completable.defer(() -> removeStatus(record)));
    }

    private CompletableSource removeStatus(LegEventPayload record) {
        return journeyRepository.markJourneyUploaded(record.getJourneyId());
    }

    private TerminationReason toStatusKind(UserState event) {
        switch (event) {
            case AT_POI:
                return TerminationReason.USER_ARRIVED_AT_STOP;
            case ON_JOURNEY_LEG:
                return TerminationReason.USER_STARTED_JOURNEY_LEG;
            default:
                return TerminationReason.UNKNOWN;
        }
    }


    private TravelDirection resolveLegEvent(UserStateInfo userState, VibeLeg currentLeg) {
        // A missing POI or leg yields null; otherwise the POI is compared by reference with the
        // leg's departure POI, so any other POI counts as ARRIVAL.
        return userState.getPoi() == null || currentLeg == null ? null : userState.getPoi() == currentLeg.getDeparturePoi() ? TravelDirection.DEPARTURE : TravelDirection.ARRIVAL;
    }

    private boolean isSameEvent(VibeJourney journey, UserStateInfo userState, ActiveJourney record) {
        VibeLeg currentLeg = userState.getLegId() != null ? journey.getLegWithId(userState.getLegId()) : null;
        // A stored null label matches any leg id; journey id, status and direction must all match
        // too.
        return record.getJourneyId().equals(journey.getId()) &&
                (record.getLabel() == null || record.getLabel().equals(userState.getLegId())) &&
                record.getStatus() == toStatusKind(userState.getState()) &&
                record.getSourceType() == resolveLegEvent(userState, currentLeg);
    }
}
