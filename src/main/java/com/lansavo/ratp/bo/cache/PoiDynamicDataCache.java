/*
 * Wraps a point of interest with dynamic data so it can be shown as a proximity item. setData maps
 * the Poi's integer type to three drawable ids, and getProximityItemType maps the same type to a
 * proximity category. compareTo orders items by the position of that category in GROUP_ORDER, so
 * items sort into groups rather than by distance. Equality and hashing go through the wrapped Poi,
 * so two caches wrapping equal Pois are equal. writeToParcel and the Parcel constructor share one
 * field order that must stay in step.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.map.PoiDynamicData;
import com.lansavo.ratp.bo.map.ProximityItem;
import com.lansavo.ratp.constants.PROXIMITY_ITEM_TYPE;
import com.lansavo.ratp.interfaces.Localisable;
import com.google.android.gms.maps.model.LatLng;

/**
 * Cache class for {@link com.lansavo.ratp.bo.map.PoiDynamicData}
 *
 */
public class PoiDynamicDataCache extends Cache<PoiDynamicData>
    implements Parcelable, ProximityItem, Localisable {

    private static final String TAG = "PoiDynamicDataCache";
    /**
     * These three ids are chosen in setData from the Poi type. For COMMUNAUTO or an unknown type
     * they keep their previous values, which is 0 on a fresh instance.
     */
    private int mPictoTransportId;
    private int mPictoStandId;
    private int mPictoGroupId;
    /**
     * Set from outside through setDistance and never computed here.
     */
    private double mDistance;

    public PoiDynamicDataCache(Context context, PoiDynamicData data) {
        super(context, data);
    }

    @Override
    public void setData(Context context, PoiDynamicData data) {
        mData = data;
        if (mData != null) {
            // The integer type is converted to the enum. A value this build does not know gives
            // null, which is only logged and leaves the drawable ids untouched.
            int poiType = mData.getPoi().getType();
            Poi.TYPE type = Poi.TYPE.convertToType(poiType);
            if (type == null) {
                Log.v(TAG, "Type de poi('" + poiType +"') inconnue pour " +
                    "cette version de l'application !");
            } else {
                switch (type) {
                    case VELIB:
                        mPictoGroupId = R.drawable.picto_velib_group;
                        mPictoStandId = R.drawable.picto_velib_stands;
                        mPictoTransportId = R.drawable.picto_velib_transport;
                        break;
                    case AUTOLIB:
                        mPictoGroupId = R.drawable.picto_autolib_group;
                        mPictoStandId = R.drawable.picto_autolib_stands;
                        mPictoTransportId = R.drawable.picto_autolib_transport;
                        break;
                    // No drawables are defined for this type, so its ids are left as they were.
                    case COMMUNAUTO:
                        break;
                }
            }
        }
    }

    @Override
    public PROXIMITY_ITEM_TYPE getProximityItemType() {
        // Repeats the type conversion from setData on each call instead of storing the result.
        int poiType = mData.getPoi().getType();
        Poi.TYPE type = Poi.TYPE.convertToType(poiType);
        PROXIMITY_ITEM_TYPE ret = null;
        if (type == null) {
            Log.v(TAG, "Type de poi('" + poiType +"') inconnue pour " +
                "cette version de l'application !");
        } else {
            switch (type) {
                case VELIB:
                    ret = PROXIMITY_ITEM_TYPE.VELIB;
                    break;
                case AUTOLIB:
                    ret = PROXIMITY_ITEM_TYPE.AUTOLIB;
                    break;
                case COMMUNAUTO:
                    ret = PROXIMITY_ITEM_TYPE.COMMUNAUTO;
                    break;
            }
        }
        // Null when the Poi type is unknown, with only a log line as a trace.
        return ret;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    @Override
    public double getDistance() {
        return mDistance;
    }

    public int getPictoTransportId() {
        return mPictoTransportId;
    }

    public int getPictoStandId() {
        return mPictoStandId;
    }

    public int getPictoGroupId() {
        return mPictoGroupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the three drawable ids, the distance, the data, then the unique id. The
        // Parcel constructor must read in exactly this order.
        dest.writeInt(this.mPictoTransportId);
        dest.writeInt(this.mPictoStandId);
        dest.writeInt(this.mPictoGroupId);
        dest.writeDouble(this.mDistance);
        dest.writeParcelable(this.mData, flags);
        dest.writeLong(this.mUniqueId);
    }

    protected PoiDynamicDataCache(Parcel in) {
        // Mirrors writeToParcel. setData is not run here, so the drawable ids come from the Parcel
        // instead of being derived again from the type.
        this.mPictoTransportId = in.readInt();
        this.mPictoStandId = in.readInt();
        this.mPictoGroupId = in.readInt();
        this.mDistance = in.readDouble();
        this.mData = in.readParcelable(PoiDynamicData.class.getClassLoader());
        this.mUniqueId = in.readLong();
    }

    @Override
    public LatLng getLocation() {
        return new LatLng(mData.getPoi().getLatitude(), mData.getPoi().getLongitude());
    }

    @Override
    public String getName() {
        return mData.getPoi().getName();
    }

    @Override
    public int getId() {
        return mData.getPoi().getId();
    }

    @Override
    public int getLineId() {
        // TODO find line id
        return 0;
    }

    @Override
    public int getDirectionId() {
        // TODO find direction id
        return 0;
    }

    public static final Creator<PoiDynamicDataCache> CREATOR =
            new Creator<PoiDynamicDataCache>() {
                public PoiDynamicDataCache createFromParcel(Parcel source) {
                    return new PoiDynamicDataCache(source);
                }

                public PoiDynamicDataCache[] newArray(int size) {
                    return new PoiDynamicDataCache[size];
                }
            };

    @Override
    public String toString() {
        // Uses the Poi's own text when there is one, else the base class text.
        Poi poi = mData.getPoi();
        return poi != null ? poi.toString() : super.toString();
    }

    @Override
    public boolean equals(Object o) {
        boolean equals;
        // Equal only when both objects are of this exact class and both wrap a non-null Poi,
        // compared with Poi.equals. A cache with no data or no Poi equals only itself.
        if (this == o) equals = true;
        else if (o == null  || getClass() != o.getClass()) equals = false;
        else if (mData == null || mData.getPoi() == null) equals = false;
        else {
            PoiDynamicDataCache p = (PoiDynamicDataCache) o;
            equals = p.getData() != null
                && p.getData().getPoi() != null
                && mData.getPoi().equals(p.getData().getPoi());
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Without a Poi the identity hash is used, which fits equals, where such a cache equals
        // only itself. Otherwise the Poi's hash keeps equal caches in the same bucket.
        if (mData == null || mData.getPoi() == null) return System.identityHashCode(this);
        return mData.getPoi().hashCode();
    }

    /**
     * Declaration order sets the sort rank: COMMUNAUTO is 0, AUTOLIB is 1 and VELIB is 2.
     * compareTo compares these ordinals.
     */
    public enum GROUP_ORDER {
        COMMUNAUTO(PROXIMITY_ITEM_TYPE.COMMUNAUTO),
        AUTOLIB(PROXIMITY_ITEM_TYPE.AUTOLIB),
        VELIB(PROXIMITY_ITEM_TYPE.VELIB);
        public final PROXIMITY_ITEM_TYPE proxymityItemType;

        GROUP_ORDER(PROXIMITY_ITEM_TYPE pit) {
            proxymityItemType = pit;
        }

        /**
         * Linear search over values(). Returns null when no constant carries pit, including when
         * pit is null.
         */
        public static GROUP_ORDER fromProximityItemType(PROXIMITY_ITEM_TYPE pit) {
            GROUP_ORDER ret = null;
            for(GROUP_ORDER go : values()) {
                if (go.proxymityItemType == pit) {
                    ret = go;
                    break;
                }
            }
            return ret;
        }
    }

    @Override
    public int compareTo(ProximityItem another) {
        // Example: a VELIB item compared with an AUTOLIB item gives ordinals 2 and 1, so the
        // result is positive and the VELIB item sorts after. Two items of the same group compare
        // as 0.
        PROXIMITY_ITEM_TYPE pit = getProximityItemType();
        GROUP_ORDER go = GROUP_ORDER.fromProximityItemType(pit);
        int i1 = go.ordinal();

        pit = another.getProximityItemType();
        go = GROUP_ORDER.fromProximityItemType(pit);
        int i2 = go.ordinal();

        return ((Integer) i1).compareTo(i2);
    }

    @Override
    public boolean isFavorite() {
        return false;
    }
}
