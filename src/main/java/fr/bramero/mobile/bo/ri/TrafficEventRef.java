/*
 * Holds a reference from a journey element to a traffic situation: the situation number as id plus
 * an impact type. It can be built from a Situation or read from XML attributes, and it is
 * parcelled as two strings, with the enum sent by name. A null impact is written as a null string
 * and read back as null.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class TrafficEventRef implements Parcelable {
  @Attribute(required = false)
  private String                      id                = null;

  @Attribute(required = false)
  private Segment.ImpactPerturbationType impactPerburbation = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Segment.ImpactPerturbationType getImpactPerburbation() {
    return impactPerburbation;
  }

  public void setImpactPerburbation(Segment.ImpactPerturbationType impactPerburbation) {
    this.impactPerburbation = impactPerburbation;
  }

  public static final Parcelable.Creator<TrafficEventRef> CREATOR = new Parcelable.Creator<TrafficEventRef>() {
                                                                     public TrafficEventRef createFromParcel(Parcel in) {
                                                                       return new TrafficEventRef(in);
                                                                     }

                                                                     public TrafficEventRef[] newArray(int size) {
                                                                       return new TrafficEventRef[size];
                                                                     }
                                                                   };

  public TrafficEventRef() {

  }

  /**
   * Must read in writeToParcel's order: id, then impact name.
   */
  public TrafficEventRef(Parcel in) {
    id = in.readString();
    
    final String impactPerburbationName = in.readString();
    // valueOf throws IllegalArgumentException for a name the receiving enum does not define; a
    // null name gives a null impact instead of throwing.
    impactPerburbation = impactPerburbationName != null ? Segment.ImpactPerturbationType.valueOf(impactPerburbationName) : null;    
  }

  /**
   * Copies only the situation number, not its version, so refs to two versions of one situation
   * are indistinguishable; situation must be non-null.
   */
  public TrafficEventRef(Situation situation, Segment.ImpactPerturbationType impactPerburbation) {
    this.id = situation.getSituationNumber();
    this.impactPerburbation = impactPerburbation;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(impactPerburbation == null ? null : impactPerburbation.name());
  }
}
