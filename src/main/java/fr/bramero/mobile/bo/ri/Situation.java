/*
 * Describes one traffic situation read from XML and passed between Android components as a
 * Parcelable. Its identity is the pair of situation number and body version: equals compares both,
 * null-safely, while hashCode uses only the number, so equal objects always share a hash. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them, and the two must
 * be changed together.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.AffectScope;
import com.lansavo.ratp.bo.PairDate;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public final class Situation implements Parcelable {

  /**
   * Identifier of the situation; TrafficEventRef copies it as its id, and it drives both equals
   * and hashCode.
   */
  @Element(required = false)
  private String situationNumber;

  /**
   * Part of equality but not of the hash, so two versions of the same number are unequal yet land
   * in the same hash bucket.
   */
  @Element(required = false)
  private Integer  versionPtSituationBody;

  /**
   * May stay null when the element is absent from the XML, but is never null after the parcel
   * constructor.
   */
  @Element(required = false)
  private List<PairDate> validityPeriod;
  
  @Element(required = false)
  private PairDate publicationPeriod;
  
  @Element(required = false)
  private String title;

  @Element(required = false)
  private String reason;
  
  @Element(required = false)
  private String subReason;
  
  @Element(required = false)
  private String longMessage;
  
  @Element(required = false)
  private String shortMessage;
  
  @Element(required = false)
  private String smsMessage;
  
  @Element(required = false)
  private AffectScope affectScope;

  public String getSituationNumber() {
    return situationNumber;
  }
  public void setSituationNumber(String situationNumber) {
    this.situationNumber = situationNumber;
  }
  public Integer getVersionPtSituationBody() {
    return versionPtSituationBody;
  }
  public void setVersionPtSituationBody(Integer versionPtSituationBody) {
    this.versionPtSituationBody = versionPtSituationBody;
  }
  public List<PairDate> getValidityPeriod() {
    return validityPeriod;
  }
  public void setValidityPeriod(List<PairDate> validityPeriod) {
    this.validityPeriod = validityPeriod;
  }
  public PairDate getPublicationPeriod() {
    return publicationPeriod;
  }
  public void setPublicationPeriod(PairDate publicationPeriod) {
    this.publicationPeriod = publicationPeriod;
  }
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  public String getReason() {
    return reason;
  }
  public void setReason(String reason) {
    this.reason = reason;
  }
  public String getSubReason() {
    return subReason;
  }
  public void setSubReason(String subReason) {
    this.subReason = subReason;
  }

  public String getLongMessage() {
    return longMessage;
  }
  public void setLongMessage(String longMessage) {
    this.longMessage = longMessage;
  }
  public String getShortMessage() {
    return shortMessage;
  }
  public void setShortMessage(String shortMessage) {
    this.shortMessage = shortMessage;
  }
  public String getSmsMessage() {
    return smsMessage;
  }
  public void setSmsMessage(String smsMessage) {
    this.smsMessage = smsMessage;
  }

  public AffectScope getAffectScope() {
    return affectScope;
  }
  public void setAffectScope(AffectScope affectScope) {
    this.affectScope = affectScope;
  }

  @Override
  public int hashCode() {
    // A null number hashes to 0; "A" with version 2 and "A" with version 3 get the same hash,
    // which is allowed because they are simply not equal.
    return situationNumber == null ? 0 : situationNumber.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    // Worked cases: ("A", 2) equals ("A", 2); ("A", 2) does not equal ("A", 3); (null, null)
    // equals (null, null); any non-Situation, including null, gives false.
    boolean result = false;
    if (obj instanceof Situation) {
      Situation other = (Situation) obj;
      if (situationNumber == null) {
        result = other.situationNumber == null && sameVersion(other);
      } else {
        result = situationNumber.equals(other.situationNumber) && sameVersion(other);
      }
    }
    return result;
  }

  private boolean sameVersion(Situation other) {
    // Null-safe comparison: two null versions match, and a null against a non-null version does
    // not.
    return versionPtSituationBody == null ? other.versionPtSituationBody == null
        : versionPtSituationBody.equals(other.versionPtSituationBody);
  }
  
  public static final Parcelable.Creator<Situation> CREATOR = new Parcelable.Creator<Situation>() {
    public Situation createFromParcel(Parcel in) {
      return new Situation(in);
    }

    public Situation[] newArray(int size) {
      return new Situation[size];
    }
  };
  
  public Situation() {
    
  }
  
  /**
   * Reads fields in the exact order writeToParcel writes them; adding, removing or reordering a
   * field on one side only shifts every later read.
   */
  public Situation(Parcel in) {
    situationNumber = in.readString();
    // readValue keeps a null Integer as null, which readInt could not.
    versionPtSituationBody = (Integer) in.readValue(Integer.class.getClassLoader());
    // readList fills an existing list, so it must not be null
    validityPeriod = new ArrayList<>();
    in.readList(validityPeriod, PairDate.class.getClassLoader());
    // PairDate and AffectScope go through writeValue/readValue, so they must be types
    // Parcel.writeValue accepts, or writing throws at runtime.
    publicationPeriod = (PairDate) in.readValue(PairDate.class.getClassLoader());
    title = in.readString();
    reason = in.readString();
    subReason = in.readString();
    longMessage = in.readString();
    shortMessage = in.readString();
    smsMessage = in.readString();
    affectScope = (AffectScope) in.readValue(AffectScope.class.getClassLoader());
  }


  public int describeContents() {
    return 0;
  }
  
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(situationNumber);
    dest.writeValue(versionPtSituationBody);
    dest.writeList(validityPeriod);
    dest.writeValue(publicationPeriod);
    dest.writeString(title);
    dest.writeString(reason);
    dest.writeString(subReason);
    dest.writeString(longMessage);
    dest.writeString(shortMessage);
    dest.writeString(smsMessage);
    dest.writeValue(affectScope);
  }
}
