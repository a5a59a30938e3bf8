/*
 * Describes one community initiative: three identifiers, a numeric goal, start and end timestamps,
 * localized titles and descriptions, sensing timeline ids, and a few journey and bookmark values.
 * Jackson or Gson fill it from JSON, and the Parcel constructor and writeToParcel move it between
 * Android components using one fixed field order. equals and hashCode cover all twelve fields.
 * Collections are copied in and handed out read-only, and getTitle and getDescription pick a text
 * by the device's current language.
 */
package com.cyletec.model.domain.sidekick;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.Identifiable;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated(forRemoval = true)
public class TimelineInitiative implements Identifiable, Parcelable {

  @JsonProperty("id")
  @SerializedName("id")
  @NonNull
  private final String id;

  @JsonProperty("communityId")
  @SerializedName("communityId")
  @NonNull
  private final String communityId;

  @JsonProperty("initiativeId")
  @SerializedName("initiativeId")
  @NonNull
  private final String initiativeId;

  @JsonProperty("goal")
  @SerializedName("goal")
  private final int goal;

  /**
   * JSON input may use either initiativeStartTimestamp or initiativeStartDate, with Jackson
   * reading the alias and Gson the alternate, while output always uses the first name.
   */
  @JsonAlias("initiativeStartDate")
  @JsonProperty("initiativeStartTimestamp")
  @SerializedName(value = "initiativeStartTimestamp", alternate = {"initiativeStartDate"})
  private final long initiativeStartTimestamp;

  @JsonAlias("initiativeEndDate")
  @JsonProperty("initiativeEndTimestamp")
  @SerializedName(value = "initiativeEndTimestamp", alternate = {"initiativeEndDate"})
  private final long initiativeEndTimestamp;

  /**
   * Maps a language code to the title in that language; getTitle looks keys up by the default
   * locale's language code, such as en.
   */
  @JsonProperty("title")
  @SerializedName("title")
  @NonNull
  private final Map<String, String> titleMap = new HashMap<>();

  @JsonProperty("description")
  @SerializedName("description")
  @NonNull
  private final Map<String, String> descriptionMap = new HashMap<>();

  @JsonProperty("sensingTimelineIds")
  @SerializedName("sensingTimelineIds")
  @NonNull
  private final List<Integer> sensingTimelineIds = new ArrayList<>();

  /**
   * Nullable, unlike the other numbers, so a value absent from JSON stays distinct from zero; the
   * parcel marks it with a presence byte.
   */
  @JsonAlias("lastJourneyArrivalDate")
  @JsonProperty("lastJourneyArrivalTimestamp")
  @SerializedName(value = "lastJourneyArrivalTimestamp", alternate = {"lastJourneyArrivalDate"})
  @Nullable
  private final Long lastJourneyArrivalTimestamp;

  @JsonProperty("hasEligibleBookmarks")
  @SerializedName("hasEligibleBookmarks")
  private final boolean eligibleBookmarks;

  @JsonProperty("daysWithEligibleJourneys")
  @SerializedName("daysWithEligibleJourneys")
  private final int daysWithEligibleJourneys;

  /**
   * Defaults for a JSON library: empty strings, zero numbers, empty collections and a null last
   * arrival timestamp.
   */
  private TimelineInitiative() {
    this("",
        "",
        "",
        0,
        0,
        0,
        null,
        null,
        null,
        null,
        false,
        0);
  }

  /**
   * Map and list arguments are copied into the object's own collections, so the caller may reuse
   * them; a null map or list leaves the matching collection empty. The three strings are stored as
   * given.
   */
  public TimelineInitiative(@NonNull String id,
                            @NonNull String communityId,
                            @NonNull String initiativeId,
                            int goal,
                            long initiativeStartTimestamp,
                            long initiativeEndTimestamp,
                            @Nullable Map<String, String> titleMap,
                            @Nullable Map<String, String> descriptionMap,
                            @Nullable List<Integer> sensingTimelineIds,
                            @Nullable Long lastJourneyArrivalTimestamp,
                            boolean eligibleBookmarks,
                            int daysWithEligibleJourneys) {
    this.id = id;
    this.communityId = communityId;
    this.initiativeId = initiativeId;
    this.goal = goal;
    this.initiativeStartTimestamp = initiativeStartTimestamp;
    this.initiativeEndTimestamp = initiativeEndTimestamp;
    if (titleMap != null) {
      this.titleMap.putAll(titleMap);
    }
    if (descriptionMap != null) {
      this.descriptionMap.putAll(descriptionMap);
    }
    if (sensingTimelineIds != null) {
      this.sensingTimelineIds.addAll(sensingTimelineIds);
    }
    this.lastJourneyArrivalTimestamp = lastJourneyArrivalTimestamp;
    this.eligibleBookmarks = eligibleBookmarks;
    this.daysWithEligibleJourneys = daysWithEligibleJourneys;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them, so any change to one method must
   * be mirrored in the other.
   */
  private TimelineInitiative(Parcel in) {
    id = Objects.requireNonNull(in.readString());
    communityId = Objects.requireNonNull(in.readString());
    initiativeId = Objects.requireNonNull(in.readString());
    goal = in.readInt();
    initiativeStartTimestamp = in.readLong();
    initiativeEndTimestamp = in.readLong();
    // Each map arrives as a count followed by that many key and value string pairs; for a count of
    // 2 the loop reads four strings. Entries are put back one by one, so the writer's HashMap
    // iteration order does not matter.
    IntStream.range(0, in.readInt()).forEach(i -> {
      String key = in.readString();
      String value = in.readString();
      this.titleMap.put(key, value);
    });
    IntStream.range(0, in.readInt()).forEach(i -> {
      String key = in.readString();
      String value = in.readString();
      this.descriptionMap.put(key, value);
    });
    in.readList(sensingTimelineIds, Integer.class.getClassLoader());
    // A 0 byte means null and no long follows; a 1 byte is followed by the timestamp itself.
    lastJourneyArrivalTimestamp = in.readByte() == 0 ? null : in.readLong();
    // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
    eligibleBookmarks = in.readByte() != 0;
    daysWithEligibleJourneys = in.readInt();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TimelineInitiative that = (TimelineInitiative) o;
    // Primitive fields are compared first, then strings and collections; the nullable timestamp
    // goes through Objects.equals, so two nulls count as equal.
    return goal == that.goal
        && initiativeStartTimestamp == that.initiativeStartTimestamp
        && initiativeEndTimestamp == that.initiativeEndTimestamp
        && eligibleBookmarks == that.eligibleBookmarks
        && daysWithEligibleJourneys == that.daysWithEligibleJourneys
        && id.equals(that.id)
        && communityId.equals(that.communityId)
        && initiativeId.equals(that.initiativeId)
        && titleMap.equals(that.titleMap)
        && descriptionMap.equals(that.descriptionMap)
        && sensingTimelineIds.equals(that.sensingTimelineIds)
        && Objects.equals(lastJourneyArrivalTimestamp, that.lastJourneyArrivalTimestamp);
  }

  @NonNull
  public String getCommunityId() {
    return communityId;
  }

  public int getDaysWithEligibleJourneys() {
    return daysWithEligibleJourneys;
  }

  @Nullable
  public String getDescription() {
    // Uses the description for the default locale's language when that key exists, otherwise the
    // en entry: with a French locale and only an en entry of Ride, this returns Ride. It returns
    // null when neither key is present. It also returns null when the language key is present but
    // mapped to null, since containsKey decides, not the value.
    String currentLanguage = Locale.getDefault().getLanguage();
    return descriptionMap.containsKey(currentLanguage) ? descriptionMap.get(currentLanguage) : descriptionMap.get("en");
  }

  public int getGoal() {
    return goal;
  }

  @NonNull
  @Override
  public String getId() {
    return id;
  }

  public long getInitiativeEndTimestamp() {
    return initiativeEndTimestamp;
  }

  @NonNull
  public String getInitiativeId() {
    return initiativeId;
  }

  public long getInitiativeStartTimestamp() {
    return initiativeStartTimestamp;
  }

  @Nullable
  public Long getLastJourneyArrivalTimestamp() {
    return lastJourneyArrivalTimestamp;
  }

  @NonNull
  public List<Integer> getSensingTimelineIds() {
    return Collections.unmodifiableList(this.sensingTimelineIds);
  }

  @Nullable
  public String getTitle() {
    // Same lookup and fallback as getDescription, applied to the title map.
    String currentLanguage = Locale.getDefault().getLanguage();
    return titleMap.containsKey(currentLanguage) ? titleMap.get(currentLanguage) : titleMap.get("en");
  }

  public boolean hasEligibleBookmarks() {
    return eligibleBookmarks;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id,
        communityId,
        initiativeId,
        goal,
        initiativeStartTimestamp,
        initiativeEndTimestamp,
        titleMap,
        descriptionMap,
        sensingTimelineIds,
        lastJourneyArrivalTimestamp,
        eligibleBookmarks,
        daysWithEligibleJourneys);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(communityId);
    dest.writeString(initiativeId);
    dest.writeInt(goal);
    dest.writeLong(initiativeStartTimestamp);
    dest.writeLong(initiativeEndTimestamp);
    // The size goes first so the reader knows how many key and value pairs follow.
    dest.writeInt(titleMap.size());
    titleMap.forEach((key, value) -> {
      dest.writeString(key);
      dest.writeString(value);
    });
    dest.writeInt(descriptionMap.size());
    descriptionMap.forEach((key, value) -> {
      dest.writeString(key);
      dest.writeString(value);
    });
    dest.writeList(sensingTimelineIds);
    // Presence byte first: a timestamp of 1500 writes 1 and then 1500, while null writes only 0.
    if (lastJourneyArrivalTimestamp == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(lastJourneyArrivalTimestamp);
    }
    dest.writeByte((byte) (eligibleBookmarks ? 1 : 0));
    dest.writeInt(daysWithEligibleJourneys);
  }

  public static final Creator<TimelineInitiative> CREATOR = new Creator<TimelineInitiative>() {
    @Override
    public TimelineInitiative createFromParcel(Parcel source) {
      return new TimelineInitiative(source);
    }

    @Override
    public TimelineInitiative[] newArray(int size) {
      return new TimelineInitiative[size];
    }
  };
}
