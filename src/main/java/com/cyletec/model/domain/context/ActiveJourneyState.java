package com.cyletec.model.domain.context;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.bookmark.VibeJourneyBookmark;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Represents active journey state to be communicated to the server.
 * <p>
 * If there is no active journey, the {@link VibeJourneyBookmark bookmark} is <tt>null</tt>.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class ActiveJourneyState implements Parcelable {

  /** Instance of the ActiveJourneyState representing that user is not on the journey */
  public static final ActiveJourneyState NOT_ACTIVE = new ActiveJourneyState();

  /**
   * Parcelable factory
   */
  public static final Creator<ActiveJourneyState> CREATOR = new Creator<>() {
    @Override
    public ActiveJourneyState createFromParcel(Parcel in) {
      return new ActiveJourneyState(in);
    }

    @Override
    public ActiveJourneyState[] newArray(int size) {
      return new ActiveJourneyState[size];
    }
  };

  /**
   * Relevant {@link VibeJourneyBookmark} or <tt>null</tt> if this state does not represent an
   * on-journey state.
   */
  @JsonProperty("bookmark")
  private final VibeJourneyBookmark journeyBookmark;

  /**
   * Creates an instance of ActiveJourneyState that represents the state when user is not on
   * the journey
   */
  private ActiveJourneyState() {
    // The cast selects the bookmark constructor. A bare null would be ambiguous with the Parcel
    // constructor and would not compile.
    this((VibeJourneyBookmark) null);
  }

  /**
   * Creates and instance of the ActiveJourneyState representing on-journey state having a journey
   * bookmark.
   *
   * @param journeyBookmark the journey bookmark, or <tt>null</tt> if there is no active journey
   */
  public ActiveJourneyState(VibeJourneyBookmark journeyBookmark) {
    this.journeyBookmark = journeyBookmark;
  }

  /**
   * Reconstruct an {@link ActiveJourneyState} from a Parcel.
   *
   * @param source Parcel to create ActivityJourneyState instance from
   */
  @SuppressWarnings("ConstantConditions")
  protected ActiveJourneyState(Parcel source) {
    // Must mirror writeToParcel. The nullable helper reads back exactly what
    // writeNullableParcelable wrote, so a null bookmark comes back as null.
    this.journeyBookmark = ParcelUtils.readNullableParcelable(source, VibeJourneyBookmark.CREATOR);
  }

  public VibeJourneyBookmark getBookmark() {
    return journeyBookmark;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    ParcelUtils.writeNullableParcelable(dest, flags, journeyBookmark);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals an
    // ActiveJourneyState and equals stays symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    var that = (ActiveJourneyState) o;
    // Any two instances without a bookmark are equal to each other and to NOT_ACTIVE.
    return Objects.equals(journeyBookmark, that.journeyBookmark);
  }

  @Override
  public int hashCode() {
    // Hashes the single field that equals compares, so equal states share a hash.
    return Objects.hash(journeyBookmark);
  }
}
