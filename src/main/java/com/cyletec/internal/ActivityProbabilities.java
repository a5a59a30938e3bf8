/*
 * Holds one set of activity-type confidence readings plus a created and a recorded timestamp, and
 * is written to JSON by Jackson. The readings are copied into a private list when the object is
 * built and are only handed out as a read-only view. getMostLikely picks the reading with the
 * highest confidence and falls back to UNKNOWN at confidence 0 when there are none.
 * ProbabilityMapSerializer writes the readings as one JSON object keyed by activity type instead
 * of an array.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.jcip.annotations.Immutable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Immutable
public class ActivityProbabilities {
  /**
   * Shared fallback reading, and also the only entry of EMPTY, so EMPTY.getMostLikely() gives
   * UNKNOWN at confidence 0.
   */
  private static final ActivityProbability UNKNOWN_PROBABILITY =
      new ActivityProbability(ActivityType.UNKNOWN, 0);
  /**
   * Placeholder instance whose two timestamps are both the epoch.
   */
  public static final ActivityProbabilities EMPTY =
      new ActivityProbabilities(
          Instant.EPOCH, Instant.EPOCH, List.of(UNKNOWN_PROBABILITY));
  /**
   * Written under the key "probability" by ProbabilityMapSerializer, so the JSON holds a map
   * rather than a list.
   */
  @JsonProperty("probability")
  @JsonSerialize(using = ProbabilityMapSerializer.class)
  private final List<ActivityProbability> probabilities = new ArrayList<>();

  @JsonProperty("createdTimestamp")
  private final Instant createdTimestamp;

  @JsonProperty("recordedTimestamp")
  private final Instant recordedTimestamp;

  public ActivityProbabilities(
      Instant createdTimestamp, Instant recordedTimestamp, List<ActivityProbability> recognitions) {
    this.createdTimestamp = createdTimestamp;
    this.recordedTimestamp = recordedTimestamp;
    // A null list leaves the readings empty instead of failing, and getMostLikely then returns the
    // UNKNOWN fallback.
    if (null != recognitions) {
      this.probabilities.addAll(recognitions);
    }
  }

  public List<ActivityProbability> getProbabilities() {
    // Callers get a view that rejects add and remove, so the instance cannot be changed through
    // this getter.
    return Collections.unmodifiableList(this.probabilities);
  }

  public Instant getCreatedTimestamp() {
    return createdTimestamp;
  }

  /**
   * max keeps the earlier element on a tie, so WALKING 40 followed by STILL 40 yields WALKING.
   */
  public ActivityProbability getMostLikely() {
    return this.probabilities
        .stream()
        .max(Comparator.comparing(ActivityProbability::getConfidence))
        .orElse(UNKNOWN_PROBABILITY);
  }

  public Instant getRecordedTimestamp() {
    return this.recordedTimestamp;
  }

  @Immutable
  public static class ActivityProbability {
    private final ActivityType activity;
    private final int confidence;

    public ActivityProbability(ActivityType activity, int confidence) {
      this.activity = activity;
      this.confidence = confidence;
    }

    public int getConfidence() {
      return confidence;
    }

    public ActivityType getActivity() {
      return activity;
    }
  }

  public static class ProbabilityMapSerializer extends StdSerializer<List<ActivityProbability>> {
    private static final long serialVersionUID = 1L;

    public ProbabilityMapSerializer() {
      // The handled type is built through the type factory because a generic List of
      // ActivityProbability cannot be written as a class literal.
      super(
          TypeFactory.defaultInstance()
              .constructCollectionType(List.class, ActivityProbability.class));
    }

    /**
     * Writes an object keyed by activity type, for example WALKING 80 and STILL 20 become one map.
     * Null or empty input writes an empty object. toMap throws IllegalStateException if an activity type
     * appears twice.
     */
    @Override
    public void serialize(
        List<ActivityProbability> value, JsonGenerator gen, SerializerProvider provider)
        throws IOException {
      if (null == value || value.isEmpty()) {
        gen.writeObject(Collections.emptyMap());
        return;
      }
      // toMap collects into a hash map, so the JSON key order need not follow the order of the
      // list.
      Map<ActivityType, Integer> map =
          value
              .stream()
              .collect(
                  Collectors.toMap(ActivityProbability::getActivity, ActivityProbability::getConfidence));
      gen.writeObject(map);
    }
  }
}
