/*
 * Holds a predicted journey as an id, an optional departure place, a required arrival place and a
 * map of string attributes, and carries it through JSON via Jackson and between Android components
 * via Parcel. Jackson and the Builder both create instances through the annotated constructor, and
 * the Builder first rejects a missing arrival. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them. Attributes are copied into an internal map and handed out only
 * as a read-only view, so an instance does not change after construction.
 */
package com.cyletec.model.domain.journey.prediction;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.Place;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

@Deprecated (forRemoval = true)
@Immutable
@JsonIgnoreProperties (ignoreUnknown = true)
@JsonInclude (JsonInclude.Include.NON_DEFAULT)
@SuppressWarnings ("CyclicClassDependency")
public class JourneyPrediction implements Parcelable
{
  // Android rebuilds instances from a Parcel through this creator, which delegates to the private
  // Parcel constructor.
  public static final @SuppressWarnings ("hiding") Parcelable.Creator<JourneyPrediction> CREATOR =
      new Parcelable.Creator<JourneyPrediction>()
      {
        @Override
        public JourneyPrediction createFromParcel(final Parcel parcel)
        {
          return new JourneyPrediction(parcel);
        }

        @Override
        public JourneyPrediction[] newArray(final int size)
        {
          return new JourneyPrediction[size];
        }
      };

  // Left out of JSON when null or empty, which overrides the class-wide NON_DEFAULT rule for this
  // field.
  @JsonProperty ("id")
  @JsonInclude (JsonInclude.Include.NON_EMPTY)
  private final String id;

  @JsonProperty ("departurePlace")
  private final Place departure;

  @JsonProperty ("arrivalPlace")
  private final Place arrival;

  // ConcurrentHashMap rejects null keys and values, so copying in a map that holds a null entry
  // throws NullPointerException during construction.
  @JsonProperty ("attributes")
  private final Map<String, String> attributes = new ConcurrentHashMap<>();

  // A null or absent attributes map leaves the internal map empty rather than null.
  @VisibleForTesting
  @JsonCreator
  protected JourneyPrediction(@JsonProperty (value = "id", required = true) final String id,
                              @JsonProperty ("departurePlace") final Place departure,
                              @JsonProperty (value = "arrivalPlace", required = true) final Place arrival,
                              @JsonProperty ("attributes") final Map<String, String> attributes)
  {
    this.id = id;
    this.departure = departure;
    this.arrival = arrival;
    // Copying the entries means later changes to the caller's map do not reach this instance.
    if (attributes != null)
      this.attributes.putAll(attributes);
  }

  // Must read in the same order writeToParcel writes: id, departure, arrival, the pair count, then
  // the key and value strings.
  private JourneyPrediction(final Parcel parcel)
  {
    id = Objects.requireNonNull(parcel.readString());
    departure = ParcelUtils.readParcelable(parcel, Place.class);
    arrival = Objects.requireNonNull(ParcelUtils.readParcelable(parcel, Place.class));
    // The count written first drives the loop; for example, a count of 2 reads four strings, each
    // key followed by its value.
    IntStream.range(0, parcel.readInt()).forEach(i ->
    {
      final String attributeKey = Objects.requireNonNull(parcel.readString());
      final String attributeValue = Objects.requireNonNull(parcel.readString());
      attributes.put(attributeKey, attributeValue);
    });
  }

  /**
   * Returns the JourneyPrediction's ID.
   *
   * @return The JourneyPrediction's ID
   */
  public String getId()
  {
    return id;
  }

  /**
   * Returns the JourneyPrediction's departure place.
   *
   * @return The prediction's departure
   */
  public Place getDeparturePlace()
  {
    return departure;
  }

  /**
   * Returns the JourneyPrediction's arrival place.
   *
   * @return The prediction's arrival
   */
  public Place getArrivalPlace()
  {
    return arrival;
  }

  /**
   * Returns the JourneyPrediction's set of generic attributes.
   *
   * @return The prediction's attributes
   */
  public Map<String, String> getAttributes()
  {
    // Callers get a view they cannot modify, so the attributes stay as they were at construction.
    return Collections.unmodifiableMap(attributes);
  }

  @Override
  public boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (o == null || getClass() != o.getClass())
    {
      return false;
    }
    final JourneyPrediction that = (JourneyPrediction) o;
    // id and arrival are dereferenced directly, so they must be non-null here, while a possibly
    // null departure goes through Objects.equals.
    return id.equals(that.id) && Objects.equals(departure, that.departure) && arrival.equals(that.arrival)
           && attributes.equals(that.attributes);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(id, departure, arrival, attributes);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel out, final int flags)
  {
    out.writeString(id);
    ParcelUtils.writeParcelable(out, flags, departure);
    ParcelUtils.writeParcelable(out, flags, arrival);
    // The size goes first so the reading constructor knows how many key and value pairs follow.
    out.writeInt(attributes.size());
    attributes.forEach((attributeKey, attributeValue) ->
    {
      out.writeString(attributeKey);
      out.writeString(attributeValue);
    });
  }

  /**
   * A builder of JourneyPrediction instances.
   */
  @SuppressWarnings ("CyclicClassDependency")
  public static class Builder
  {
    private final String id;
    private Place departure;
    private Place arrival;
    private Map<String, String> attributes;

    /**
     * Creates a base builder for creating a JourneyPrediction instance.
     *
     * @param id
     *        The prediction's ID
     */
    public Builder(final String id)
    {
      this.id = id;
    }

    /**
     * @param departure The JourneyPrediction departure place
     * @return This builder with updated departure
     */
    public Builder departingFrom(final Place departure)
    {
      this.departure = departure;
      return this;
    }

    /**
     * @param arrival The JourneyPrediction arrival place
     * @return This intermediate builder with updated destination
     */
    public Builder arrivingTo(final Place arrival)
    {
      this.arrival = arrival;
      return this;
    }

    public Builder withAttributes(final Map<String, String> attributes)
    {
      // A copy keeps the builder apart from the caller's map, and null stays null, which the
      // constructor then treats as empty.
      this.attributes = attributes == null ? null : new ConcurrentHashMap<>(attributes);
      return this;
    }

    /**
     * Build the journey prediction instance.
     *
     * @return New completed JourneyPrediction instance
     */
    @SuppressWarnings ("ParameterHidesMemberVariable")
    public JourneyPrediction build()
    {
      // Only arrival is checked; departure, id and attributes pass through unchecked.
      if (arrival == null)
      {
        throw new IllegalArgumentException("Prediction must have a destination, i.e. a place of arrival");
      }
      return new JourneyPrediction(id, departure, arrival, attributes);
    }

  }
}
