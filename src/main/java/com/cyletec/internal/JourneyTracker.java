/*
 * Turns each location fix into at most one Measurement for the current journey. Two evaluators
 * share a map of route corridors keyed by leg id, and each proposes candidates. match keeps
 * candidates that have a positive size and lie on the trail planned by the JourneyService, then
 * ranks them by span. It picks up to two at-stop and two on-leg candidates and resolves them
 * through a fixed cascade of cases, each labelled with its case. The chosen state is pushed to the
 * service, and the last non-idle result decides whether the next fix may fall back to unfiltered
 * candidates. setJourney keeps the map and both evaluators in step with a changed journey.
 */
package com.cyletec.internal;

import android.location.Location;

import com.cyletec.model.domain.context.TimeState;
import com.cyletec.model.domain.context.UserState;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.place.Poi;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Keeps one RouteCorridor per leg id and reduces both evaluators' candidates to one
 * Measurement per location fix.
 */
public final class JourneyTracker implements JourneyMatcher {
  /**
   * The same map instance is handed to both evaluators, so changes made by setJourney reach them
   * too. Being a ConcurrentHashMap, it can be modified while its keys are being iterated.
   */
  private final Map<String, RouteCorridor> legTrackers;
  private final AbstractJourneyMatcher poiMatcher;
  private final AbstractJourneyMatcher legMatcher;
  private final JourneyService poiNotifier;
  private final ProximityConfig config;
  private VibeJourney journey;
  /**
   * Drives the fallback decision in match. It is replaced only on the first call or by a non-null,
   * non-IDLE result.
   */
  private Measurement lastState;

  public JourneyTracker(VibeJourney journey, JourneyService poiNotifier) {
    legTrackers = new ConcurrentHashMap<>();
    // Config is created first because every corridor is built from its latitude, longitude and
    // distance thresholds.
    config = new ProximityConfig();
    for (VibeLeg leg : journey.getLegs()) {
      RouteCorridor corridor =
          RouteCorridor.fromLeg(
              leg,
              config.getLatitudeThreshold(),
              config.getLongitudeThreshold(),
              config.getDistanceRange());
      legTrackers.put(leg.getId(), corridor);
    }
    this.journey = journey;
    this.poiNotifier = poiNotifier;
    poiMatcher = new JourneyLegStateEvaluator(this.journey, config, legTrackers);
    legMatcher = new LegProximityEvaluator(this.journey, config, legTrackers);
  }

  @Override
  public Measurement match(Location location, LocalDateTime referenceTime) {
    // True when the fix's accuracy value is no larger than the configured accuracy. It is only
    // copied into the IDLE measurements built in match.
    boolean realLocation = location.getAccuracy() <= config.getAccuracy();

    // Both evaluators run on every fix and their candidates are merged. A candidate is kept only
    // if its height and width are positive and the trail from poiNotifier.planJourney contains its
    // serialized source; that trail is awaited with blockingGet once per candidate. The survivors
    // are sorted by descending span.
    Collection<Measurement> legCandidates = legMatcher.match(location, referenceTime);
    Collection<Measurement> poiCandidates = poiMatcher.match(location, referenceTime);

    // Only candidates whose state is a node of the planned journey are considered first
    List<Measurement> list =
            Stream.concat(legCandidates.stream(), poiCandidates.stream())
                    .filter(item -> item.getHeight() > 0 && item.getWidth() > 0)
                    .filter(candidate -> poiNotifier.planJourney(journey, legTrackers)
                            .map(trail -> trail.containsNodeId(poiNotifier.serialize(candidate.getSource())))
                            .blockingGet())
                    .sorted(JourneyTracker::compareByScore)
                    .collect(Collectors.toList());

    // If no candidate lies on the planned trail and there is no previous state, or the previous
    // state was IDLE, the trail check is dropped and the sized candidates are ranked as they are.
    // After a non-IDLE state, the empty list is kept.
    if (list.isEmpty() && (lastState == null || lastState.getSource() == JourneyContext.IDLE)) {
      list = Stream.concat(legCandidates.stream(), poiCandidates.stream())
              .filter(candidate -> candidate.getHeight() > 0 && candidate.getWidth() > 0)
              .sorted(JourneyTracker::compareByScore)
              .collect(Collectors.toList());
    }

    Measurement poiMatchAtCurrentLeg =
            list.stream().filter(JourneyTracker::isAtPoi).findAny().orElse(null);

    JourneyContext poiState = poiMatchAtCurrentLeg != null ? poiMatchAtCurrentLeg.getSource() : null;
    // skip(1) drops the first AT_POI candidate in rank order, so this is non-null only when at
    // least two AT_POI candidates exist.
    Measurement poiMatchSkippingLeg =
            list.stream().filter(JourneyTracker::isAtPoiSkipping).skip(1).findAny().orElse(null);

    JourneyContext nextPoiState = poiMatchSkippingLeg != null ? poiMatchSkippingLeg.getSource() : null;
    Measurement legsMatchCandidateA =
            list.stream().filter(JourneyTracker::isOnLeg).findAny().orElse(null);

    JourneyContext legState = legsMatchCandidateA != null ? legsMatchCandidateA.getSource() : null;
    Measurement legsMatchCandidateB =
            list.stream().filter(JourneyTracker::isOnJourneyLeg).skip(1).findAny().orElse(null);

    JourneyContext nextLegState = legsMatchCandidateB != null ? legsMatchCandidateB.getSource() : null;

    Measurement matchResult;
    // Cases are tried in fixed order: two stops, a stop plus a leg, two legs, one stop, nothing
    // near, then a single leg.
    if (poiState != null && nextPoiState != null) {
      Poi poiA = poiState.requirePoi();
      VibeLeg legA = poiState.requireLeg();

      Poi poiB = nextPoiState.requirePoi();
      VibeLeg legB = nextPoiState.requireLeg();

      Measurement matchPoi = null;
      Measurement otherPoi = null;

      // matchPoi becomes the earlier stop in journey order and otherPoi the later one. On one leg,
      // the departure stop is the earlier; across consecutive legs, the earlier leg's arrival stop
      // is. The same stop twice on one leg, or stops fitting none of these patterns, leave both
      // null.
      if (legA.equals(legB)) {
        if (!poiA.equals(poiB)) {
          if (poiA.equals(legA.getDeparturePoi())) {
            matchPoi = poiMatchAtCurrentLeg;
            otherPoi = poiMatchSkippingLeg;
          } else {
            matchPoi = poiMatchSkippingLeg;
            otherPoi = poiMatchAtCurrentLeg;
          }
        }
      } else if (isPrecedingLeg(journey, legA, legB)
          && poiB.equals(legB.getDeparturePoi())
          && poiA.equals(legA.getArrivalPoi())) {
        matchPoi = poiMatchAtCurrentLeg;
        otherPoi = poiMatchSkippingLeg;
      } else if (isPrecedingLeg(journey, legB, legA)
          && poiA.equals(legA.getDeparturePoi())
          && poiB.equals(legB.getArrivalPoi())) {
        matchPoi = poiMatchSkippingLeg;
        otherPoi = poiMatchAtCurrentLeg;
      }

      if (matchPoi != null) {
        // Limits closer than the accuracy setting count as equal. For example, with accuracy 50,
        // limits of 120 and 140 differ by 20, so sameLimit is true.
        boolean sameLimit =
            Math.abs(matchPoi.getLimit() - otherPoi.getLimit()) < config.getAccuracy();

        // When distance cannot separate the stops, because the fix is coarse or the limits are
        // close, time decides. The order of preference is later ON_TIME, earlier ON_TIME, later
        // EARLY, earlier EARLY, and otherwise an idle label.
        if ((location.getAccuracy() >= config.getAccuracy()) || sameLimit) {
          if (hasAnyTimeState(otherPoi, TimeState.ON_TIME)) {
            otherPoi.setWeight(0.75);
            otherPoi.setLabel("3,4 later poi favoured (ontime)");
            matchResult = otherPoi;
          } else if (hasAnyTimeState(matchPoi, TimeState.ON_TIME)) {
            matchPoi.setWeight(0.75);
            matchPoi.setLabel("3,4 fallback earlier poi (ontime)");
            matchResult = matchPoi;
          } else if (hasAnyTimeState(otherPoi, TimeState.EARLY)) {
            otherPoi.setWeight(0.75);
            otherPoi.setLabel("3,4 later poi favoured (early)");
            matchResult = otherPoi;
          } else if (hasAnyTimeState(matchPoi, TimeState.EARLY)) {
            matchPoi.setWeight(0.75);
            matchPoi.setLabel("3,4 fallback earlier poi (early)");
            matchResult = matchPoi;
          } else {
            matchResult = Measurement.ofLabel("3,4 idle out of time range");
          }
        } else {
          // With an accurate fix, the earlier stop wins when its limit is no larger and it is
          // EARLY or ON_TIME. Otherwise the later stop wins if it is EARLY or ON_TIME.
          if (matchPoi.getLimit() <= otherPoi.getLimit()
              && hasAnyTimeState(matchPoi, TimeState.EARLY, TimeState.ON_TIME)) {
            matchPoi.setWeight(0.75);
            matchPoi.setLabel("3,4 accurate location. Closer poi favoured");
            matchResult = matchPoi;
          } else if (hasAnyTimeState(otherPoi, TimeState.EARLY, TimeState.ON_TIME)) {
            otherPoi.setWeight(0.75);
            otherPoi.setLabel("3,4 accurate location. Closer not in time range, but other poi is");
            matchResult = otherPoi;
          } else {
            matchResult = Measurement.ofLabel("3,4 accurate loc, idle, out of time bounds");
          }
        }
      } else {
        // Stops that are not adjacent, or are the same stop: only ON_TIME counts, and
        // poiMatchAtCurrentLeg is tried before poiMatchSkippingLeg.
        if (hasAnyTimeState(poiMatchAtCurrentLeg, TimeState.ON_TIME)) {
          poiMatchAtCurrentLeg.setLabel("5, non consecutive poi, choose best on time");
          poiMatchAtCurrentLeg.setWeight(0.75);
          matchResult = poiMatchAtCurrentLeg;
        } else if (hasAnyTimeState(poiMatchSkippingLeg, TimeState.ON_TIME)) {
          poiMatchSkippingLeg.setLabel("5, non consecutive poi, choose next best (ontime)");
          poiMatchSkippingLeg.setWeight(0.75);
          matchResult = poiMatchSkippingLeg;
        } else {
          matchResult = Measurement.ofLabel("5, idle, out of time bounds");
        }
      }
    } else if (poiState != null && legState != null) {
      // One stop plus at least one on-leg candidate. How they compete depends on whether the stop
      // is its leg's departure or its arrival.
      Poi poiA = poiState.requirePoi();
      VibeLeg legA = poiState.requireLeg();

      List<Measurement> candidates =
          Stream.of(legsMatchCandidateA, legsMatchCandidateB).filter(Objects::nonNull).collect(Collectors.toList());

      if (poiA.equals(legA.getDeparturePoi())) {
        // If an ON_TIME leg candidate is the leg immediately before legA, the departure stop wins
        // outright.
        if (candidates.stream().anyMatch(candidate -> isSequentialLeg(legA, candidate))) {
          poiMatchAtCurrentLeg.setWeight(0.75);
          poiMatchAtCurrentLeg.setLabel("8,9(a,b), prioritize atPoi(dep)");
          matchResult = poiMatchAtCurrentLeg;
        } else {
          // Otherwise the first ON_TIME leg candidate is found. The stop beats it only when the
          // stop is EARLY or ON_TIME and its span is strictly larger, so equal spans go to the
          // leg.
          Measurement matchingLeg = null;
          for (Measurement candidate : candidates) {
            if (isOnTime(candidate)) {
              matchingLeg = candidate;
              break;
            }
          }
            if (matchingLeg != null) {
                if (hasAnyTimeState(poiMatchAtCurrentLeg, TimeState.ON_TIME, TimeState.EARLY) &&
                        poiMatchAtCurrentLeg.getSpan() > matchingLeg.getSpan()) {
                    poiMatchAtCurrentLeg.setWeight(0.75);
                    poiMatchAtCurrentLeg.setLabel("8,9(c), atPoi scores higher choose poi");
                    matchResult = poiMatchAtCurrentLeg;
                } else {
                    matchingLeg.setWeight(0.75);
                    matchingLeg.setLabel("8,9(a,b), prioritize leg, leg scores higher than poi");
                    matchResult = matchingLeg;
                }
            } else if (hasAnyTimeState(poiMatchAtCurrentLeg, TimeState.ON_TIME, TimeState.EARLY)) {
            poiMatchAtCurrentLeg.setWeight(0.75);
            poiMatchAtCurrentLeg.setLabel("8,9(c), fallback poi");
            matchResult = poiMatchAtCurrentLeg;
          } else {
            matchResult = Measurement.ofLabel("8,9, idle (not at poi, early/ontime)");
          }
        }
      } else if (poiA.equals(legA.getArrivalPoi())) {
        Measurement matchingCandidate = null;
        for (Measurement candidate : candidates) {
          if (isOnTimeAtArrival(candidate)) {
            matchingCandidate = candidate;
            break;
          }
        }
          if(matchingCandidate != null) {
              // A candidate on legA itself always yields the arrival stop. A candidate on another
              // leg is compared by span as at a departure stop, with ties again going to the leg.
              if(!legA.equals(matchingCandidate.getSource().getLeg())) {
                  if (hasAnyTimeState(poiMatchAtCurrentLeg, TimeState.EARLY, TimeState.ON_TIME) &&
                          poiMatchAtCurrentLeg.getSpan() > matchingCandidate.getSpan()) {
                      poiMatchAtCurrentLeg.setLabel("10,11(a,b), atPoi scores higher choose poi");
                      matchResult = poiMatchAtCurrentLeg;
                  } else {
                      matchingCandidate.setLabel("10,11(a,b), onLeg scores higher choose onJourneyLeg");
                      matchResult = matchingCandidate;
                  }
                  matchResult.setWeight(0.75);
              } else {
                  poiMatchAtCurrentLeg.setWeight(0.75);
                  poiMatchAtCurrentLeg.setLabel("10,11(a,b), leg tied to arrival, priority atPoi(arrival)");
                  matchResult = poiMatchAtCurrentLeg;
              }
        } else if (hasAnyTimeState(poiMatchAtCurrentLeg, TimeState.EARLY, TimeState.ON_TIME)) {
          poiMatchAtCurrentLeg.setWeight(0.75);
          poiMatchAtCurrentLeg.setLabel("10,11(c), poi early/ontime");
          matchResult = poiMatchAtCurrentLeg;
        } else {
          matchResult = Measurement.ofLabel("10,11(c), can't use poi, too early or late");
        }
      } else {
        // A stop that is neither its leg's departure nor its arrival gives no result.
        matchResult = null;
      }
    } else if (legState != null && nextLegState != null) {
      VibeLeg legA = legState.requireLeg();
      VibeLeg legB = nextLegState.requireLeg();

      // Time state is recomputed from each leg's own departure and arrival times and polling
      // interval, not read from the candidates, and is written onto the chosen candidate. Leg A
      // wins if ON_TIME; otherwise leg B wins only if ON_TIME.
      TimeState aTimeState = poiMatcher.classifyTime(referenceTime, legA.getDepartureTime(), legA.getArrivalTime(), true, PollingInterval.forLeg(legA));
      TimeState bTimeState = poiMatcher.classifyTime(referenceTime, legB.getDepartureTime(), legB.getArrivalTime(), true, PollingInterval.forLeg(legB));

      if (aTimeState != TimeState.ON_TIME) {
        if (bTimeState == TimeState.ON_TIME) {
          legsMatchCandidateB.setLabel(
              "7(a,b), near 2 leg, pick ontime, dep: " + legB.getDeparturePoi().getName());
          legsMatchCandidateB.setTimeState(bTimeState);
          matchResult = legsMatchCandidateB;
        } else {
          matchResult = Measurement.ofLabel("7(a,b), can't use either leg. neither on time");
        }
      } else {
        legsMatchCandidateA.setLabel("7(a,b), near 2 leg, pick ontime, dep: " + legA.getDeparturePoi().getName());
        legsMatchCandidateA.setTimeState(aTimeState);
        matchResult = legsMatchCandidateA;
      }
    } else if (poiState != null) {
      // A lone stop is returned unchanged when EARLY or ON_TIME. Otherwise an IDLE measurement
      // keeps the stop's limit and the fix's realLocation flag.
      if (hasAnyTimeState(poiMatchAtCurrentLeg, TimeState.EARLY, TimeState.ON_TIME)) {
        poiMatchAtCurrentLeg.setLabel("1,2, near a poi");
        matchResult = poiMatchAtCurrentLeg;
      } else {
        matchResult =
            new Measurement(
                JourneyContext.IDLE,
                1.0d,
                1.0d,
                TimeState.ON_TIME,
                poiMatchAtCurrentLeg.getLimit(),
                realLocation);
        matchResult.setLabel("1,2, near a poi, but not early/ontime");
      }
    } else if (legState == null) {
      // Needs at least one leg, since get(0) on an empty list throws. IDLE begins once the
      // reference time passes departure minus the first leg's first polling interval. For example,
      // with departure at 10:00 and a 15-minute interval, a fix at 09:50 gives IDLE and one at
      // 09:40 gives null.
      PollingInterval interval = PollingInterval.forLeg(journey.getLegs().get(0));

      if (referenceTime.isAfter(journey.getDepartureTime().minus(interval.getFirstMillis(), ChronoUnit.MILLIS))) {
        matchResult =
            new Measurement(
                JourneyContext.IDLE,
                1.0d,
                1.0d,
                TimeState.ON_TIME,
                Double.MAX_VALUE,
                realLocation);
        matchResult.setLabel("Not near any poi/leg. Your loc: " + LocationUtils.toGeoPosition(location));
      } else {
        matchResult = null;
      }
    } else {
      // Only a single on-leg candidate remains. It is kept, with weight 1, only if its leg's
      // recomputed time state is ON_TIME.
      Measurement candidate = legsMatchCandidateA;

      VibeLeg leg = legState.requireLeg();
      TimeState timeState = poiMatcher.classifyTime(referenceTime, leg.getDepartureTime(), leg.getArrivalTime(), true, PollingInterval.forLeg(leg));
      if (timeState != TimeState.ON_TIME) {
        matchResult = Measurement.ofLabel("6 leg, but not on time");
      } else {
        candidate.setWeight(1d);
        candidate.setLabel("6 leg");
        candidate.setTimeState(timeState);
        matchResult = candidate;
      }
    }

    // For a non-null result, the source is serialized to a node name and fetchJourney is awaited
    // on the calling thread, with its value discarded. blockingAwait rethrows any error, which
    // then escapes match.
    if(matchResult != null) {
      JourneyContext userState = matchResult.getSource();
      String nodeName = poiNotifier.serialize(userState);
      if (nodeName != null) {
        poiNotifier.fetchJourney(nodeName).ignoreElement().blockingAwait();
      }
    }

    // After the first call, null or IDLE results are returned without replacing lastState, so the
    // trail fallback stays off while a non-IDLE state is remembered.
    if (lastState == null || (matchResult != null && matchResult.getSource() != JourneyContext.IDLE)) {
      lastState = matchResult;
    } else {
      return matchResult;
    }

    return matchResult;
  }

  private static boolean isAtPoiSkipping(Measurement context) {
    return UserState.AT_POI == context.getSource().getState();
  }

  private static boolean isOnLeg(Measurement context) {
    return UserState.ON_JOURNEY_LEG == context.getSource().getState();
  }

  private static boolean isOnJourneyLeg(Measurement context) {
    return UserState.ON_JOURNEY_LEG == context.getSource().getState();
  }

  private boolean isOnTime(Measurement context) {
    return hasAnyTimeState(context, TimeState.ON_TIME);
  }

  private boolean isOnTimeAtArrival(Measurement context) {
    return hasAnyTimeState(context, TimeState.ON_TIME);
  }

  private static boolean isAtPoi(Measurement context) {
    return UserState.AT_POI == context.getSource().getState();
  }

  /**
   * True only when the other measurement has a leg, is ON_TIME, and that leg immediately precedes
   * legA in the journey.
   */
  private boolean isSequentialLeg(VibeLeg legA, Measurement other) {
    VibeLeg legB = other.getSource().getLeg();
    if (legB == null) {
      return false;
    }
    TimeState timeState = other.getTimeState();

    if(timeState == TimeState.ON_TIME) {
      return isPrecedingLeg(journey, legB, legA);
    } else {
      return false;
    }
  }

  /**
   * A null measurement gives false. Otherwise the result is true when its time state equals any of
   * the listed states.
   */
  private boolean hasAnyTimeState(Measurement item, TimeState... states) {
    if (item == null) {
      return false;
    }
    return Arrays.stream(states)
            .anyMatch(ts -> hasTimeState(item, ts));
  }

  /**
   * Calling equals on the given state means a measurement with a null time state gives false
   * instead of throwing.
   */
  private static boolean hasTimeState(Measurement item, TimeState state) {
    return state.equals(item.getTimeState());
  }

  @Override
  public void setJourney(VibeJourney update) {
    // Collects the ids of the updated legs. Corridors are built only for unseen ids, so corridors
    // of kept legs are reused as they are.
    List<String> newLegs = new ArrayList<>();
    for (VibeLeg leg : update.getLegs()) {
      if (!legTrackers.containsKey(leg.getId())) {
        RouteCorridor tracker =
            RouteCorridor.fromLeg(
                leg,
                config.getLatitudeThreshold(),
                config.getLongitudeThreshold(),
                config.getDistanceRange());
        legTrackers.put(leg.getId(), tracker);
      }

      newLegs.add(leg.getId());
    }

    // Removes corridors for legs missing from the update.
    for (String leg : legTrackers.keySet()) {
      if (!newLegs.contains(leg)) {
        legTrackers.remove(leg);
      }
    }
    journey = update;
    poiMatcher.reset(journey, legTrackers);
    legMatcher.reset(journey, legTrackers);
  }

  @Override
  public VibeJourney getJourney() {
    return journey;
  }

  /**
   * Orders by span from high to low. For example, spans 0.9, 0.4 and 0.7 sort as 0.9, 0.7, 0.4.
   */
  private static int compareByScore(Measurement l, Measurement r) {
    return Double.compare(r.getSpan(), l.getSpan());
  }

  /**
   * Compares ids against the leg just before leg in the list. A leg not found (index -1) or the
   * first leg (index 0) gives false. With legs L1, L2, L3, the pair (L2, L3) is true and (L1, L3)
   * is false.
   */
  private boolean isPrecedingLeg(VibeJourney journey, VibeLeg prevLeg, VibeLeg leg) {
    int index = journey.getLegs().indexOf(leg);
    if (index <= 0) {
      return false;
    }
    VibeLeg currLeg = journey.getLegs().get(index - 1);
    return prevLeg.getId().equals(currLeg.getId());
  }
}
