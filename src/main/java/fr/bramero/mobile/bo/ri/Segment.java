/*
 * Describes one leg of an itinerary as a mutable bean filled through setters and addTrafficEvents,
 * and parcels it field by field in one fixed order. The impact travels as an enum ordinal and the
 * transport and details as nested parcelables. The isSegment checks compare the transport's mode
 * string to tell walk, bicycle, car-pooling and scooter legs apart.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One segment of an itinerary: its times, duration in seconds, transport, details (whose class follows the transport's
 * mode, see SegmentConverter), the traffic events on it and the impact they have.
 */
public class Segment implements Parcelable {

    /**
     * writeToParcel stores a constant as its ordinal and the Parcel constructor indexes values()
     * with it, so both sides rely on this declaration order; for example, alert travels as 2.
     */
    public enum ImpactPerturbationType {
        normal, information, alert, critical
    }

    private String startTime;
    private String endTime;
    private int duration;
    private ImpactPerturbationType impactPerburbation;
    /**
     * Never null; it is filled in place by addTrafficEvents and by the Parcel constructor.
     */
    private final List<TrafficEventRef> trafficEvents = new ArrayList<>();
    private Transport transport;
    private SegmentDetails details;
    private String webUrl;
    private String mobileUrl;

    public Segment() {
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them; each read consumes the
     * next value, so one mismatch misreads everything that follows.
     */
    protected Segment(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
        duration = in.readInt();
        int impact = in.readInt();
        // A negative value is the marker that writeToParcel uses for a missing impact and maps
        // back to null; any other value indexes the enum, so 3 gives critical.
        impactPerburbation = impact < 0 ? null : ImpactPerturbationType.values()[impact];
        in.readTypedList(trafficEvents, TrafficEventRef.CREATOR);
        transport = in.readParcelable(Transport.class.getClassLoader());
        // writeParcelable records the concrete class of the details, so the subclass that was
        // written is the one rebuilt here, found through this class loader.
        details = in.readParcelable(SegmentDetails.class.getClassLoader());
        webUrl = in.readString();
        mobileUrl = in.readString();
    }

    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public ImpactPerturbationType getImpactPerburbation() { return impactPerburbation; }
    public void setImpactPerburbation(ImpactPerturbationType impact) { this.impactPerburbation = impact; }
    public List<TrafficEventRef> getTrafficEvents() { return trafficEvents; }
    public void addTrafficEvents(TrafficEventRef event) { trafficEvents.add(event); }
    public Transport getTransport() { return transport; }
    public void setTransport(Transport transport) { this.transport = transport; }
    public SegmentDetails getDetails() { return details; }
    public void setDetails(SegmentDetails details) { this.details = details; }
    public String getWebUrl() { return webUrl; }
    public void setWebUrl(String webUrl) { this.webUrl = webUrl; }
    public String getMobileUrl() { return mobileUrl; }
    public void setMobileUrl(String mobileUrl) { this.mobileUrl = mobileUrl; }

    private boolean isMode(String mode) {
        // Returns false when there is no transport or its mode is null; calling equals on the
        // constant keeps a null mode from throwing.
        return transport != null && mode.equals(transport.getMode());
    }

    public boolean isSegmentWalk() { return isMode("walk"); }
    public boolean isSegmentVelib() { return isMode("bicycle"); }
    public boolean isSegmentCarpooling() { return isMode("carpooling"); }
    public boolean isSegmentScooter() { return isMode("scooter"); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(duration);
        dest.writeInt(impactPerburbation == null ? -1 : impactPerburbation.ordinal());
        dest.writeTypedList(trafficEvents);
        dest.writeParcelable(transport, flags);
        dest.writeParcelable(details, flags);
        dest.writeString(webUrl);
        dest.writeString(mobileUrl);
    }

    public static final Creator<Segment> CREATOR = new Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel in) {
            return new Segment(in);
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };
}
