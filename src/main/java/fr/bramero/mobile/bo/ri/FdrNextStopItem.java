/*
 * Holds one next-stop entry (line state, destination, mission, next stop time and a template kind)
 * and passes it between Android components as a Parcelable. Both nested enums travel through the
 * parcel as their position in values(). getUniqueIdFor produces that position, and the Parcel
 * constructor turns it back into a constant with a bounds-checked index, so a null enum survives
 * the round trip as -1. writeToParcel and the Parcel constructor must keep the same field order.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

public class FdrNextStopItem implements Parcelable {

    private LineState mLineState;
    private String mDestination;
    private String mMission;
    private String mNextStopTime;
    private TemplateType mTemplateType;

    public FdrNextStopItem(LineState lineState, String destination, String mission, String nextStopTime, TemplateType templateType) {
        mLineState = lineState;
        mDestination = destination;
        mMission = mission;
        mNextStopTime = nextStopTime;
        mTemplateType = templateType;
    }

    public FdrNextStopItem(Parcel in) {
        int line = in.readInt();
        // getUniqueIdFor writes -1 for a null state, which fails the range check and comes back as
        // null. ALERT is written as 1 and read back as values()[1].
        mLineState = line>=0 && line<LineState.values().length ? LineState.values()[line] : null;
        mDestination = in.readString();
        mMission = in.readString();
        mNextStopTime = in.readString();
        int t = in.readInt();
        mTemplateType = t>=0 && t<TemplateType.values().length ? TemplateType.values()[t] : null;
    }

    public LineState getLineState() {
        return mLineState;
    }

    public String getDestination() {
        return mDestination;
    }

    public String getMission() {
        return mMission;
    }

    public String getNextStopTime() {
        return mNextStopTime;
    }

    public TemplateType getTemplateType() {
        return mTemplateType;
    }

    @Override
    public String toString() {
        // Builds a quoted pseudo-JSON string. The template appears as its index from
        // getUniqueIdFor, or -1 when null, and the line state is not included.
        return "{'type' : 'FdrNextStopItem'" +
                ", 'destination' : '" + mDestination + "'" +
                ",'template' : '" + TemplateType.getUniqueIdFor( mTemplateType ) + "'" +
                ",'mission' : '" + mMission + "'" +
                ",'nextStopTime' : '" + mNextStopTime + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( LineState.getUniqueIdFor( mLineState ) );
        dest.writeString( mDestination );
        dest.writeString( mMission );
        dest.writeString( mNextStopTime );
        dest.writeInt( TemplateType.getUniqueIdFor( mTemplateType ) );
    }

    public static final Parcelable.Creator<FdrNextStopItem> CREATOR = new Parcelable.Creator<FdrNextStopItem>() {

        @Override
        public FdrNextStopItem createFromParcel(Parcel source) {
            return new FdrNextStopItem( source );
        }

        @Override
        public FdrNextStopItem[] newArray(int size) {
            return new FdrNextStopItem[size];
        }
    };

    /**
     * Joins each item's toString with commas inside brackets: an empty array gives "[]" and two
     * items give "[{...},{...}]". A null array or a null element throws NullPointerException.
     */
    public static String arrayToString(FdrNextStopItem[] array) {

        StringBuilder res = new StringBuilder();

        res.append( '[' );

        boolean isFirst = true;
        for( FdrNextStopItem item : array ) {
            if( !isFirst ) {
                res.append( ',' );
            }
            res.append( item.toString() );

            isFirst = false;
        }

        res.append( ']' );

        return res.toString();
    }

    public enum TemplateType {
        MINUTE,
        TIME,
        TEXT,
        EMPTY;

        /**
         * Returns the constant's position in values(), which equals its ordinal, or -1 for null;
         * MINUTE gives 0 and EMPTY gives 3.
         */
        public static int getUniqueIdFor(TemplateType value) {
            int i = 0;
            for( TemplateType state : TemplateType.values() ) {
                if( state == value ) {
                    return i;
                }
                ++i;
            }
            return -1;
        }
    }

    public enum LineState {
        OK, ALERT, CRITICAL;

        public static int getUniqueIdFor(LineState value) {
            int i = 0;
            for( LineState state : LineState.values() ) {
                if( state == value ) {
                    return i;
                }
                ++i;
            }
            return -1;
        }

        /**
         * Maps alert to ALERT and critical to CRITICAL; every other value, null included, falls
         * through to OK.
         */
        public static LineState fromImpactPerturbation(Segment.ImpactPerturbationType impactPerturbationType) {

            return impactPerturbationType == Segment.ImpactPerturbationType.alert ? FdrNextStopItem.LineState.ALERT : (
                    impactPerturbationType == Segment.ImpactPerturbationType.critical ? FdrNextStopItem.LineState.CRITICAL : FdrNextStopItem.LineState.OK );

        }
    }

}
