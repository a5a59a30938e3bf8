// Stand-in for DataDroid's Request (the library is not served): a request type and its named parameters,
// parcelled to the RequestService that executes it.
package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class Request implements Parcelable {

    private final int mRequestType;
    private final Bundle mParams;
    private boolean mMemoryCacheEnabled;

    public Request(int requestType) {
        this(requestType, new Bundle());
    }

    private Request(int requestType, Bundle params) {
        mRequestType = requestType;
        mParams = params;
    }

    public int getRequestType() {
        return mRequestType;
    }

    public void setMemoryCacheEnabled(boolean enabled) {
        mMemoryCacheEnabled = enabled;
    }

    public boolean isMemoryCacheEnabled() {
        return mMemoryCacheEnabled;
    }

    public Request put(String name, boolean value) { mParams.putBoolean(name, value); return this; }
    public Request put(String name, int value) { mParams.putInt(name, value); return this; }
    public Request put(String name, long value) { mParams.putLong(name, value); return this; }
    public Request put(String name, double value) { mParams.putDouble(name, value); return this; }
    public Request put(String name, float value) { mParams.putFloat(name, value); return this; }
    public Request put(String name, String value) { mParams.putString(name, value); return this; }
    public Request put(String name, Parcelable value) { mParams.putParcelable(name, value); return this; }

    public boolean contains(String name) { return mParams.containsKey(name); }
    public boolean getBoolean(String name) { return mParams.getBoolean(name); }
    public int getInt(String name) { return mParams.getInt(name); }
    public long getLong(String name) { return mParams.getLong(name); }
    public double getDouble(String name) { return mParams.getDouble(name); }
    public float getFloat(String name) { return mParams.getFloat(name); }
    public String getString(String name) { return mParams.getString(name); }
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T getParcelable(String name) { return (T) mParams.getParcelable(name); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Request)) return false;
        Request other = (Request) o;
        return mRequestType == other.mRequestType && mParams.keySet().equals(other.mParams.keySet())
                && mParams.keySet().stream().allMatch(k -> java.util.Objects.equals(mParams.get(k), other.mParams.get(k)));
    }

    @Override
    public int hashCode() {
        int h = mRequestType;
        for (String k : mParams.keySet()) h = 31 * h + k.hashCode() ^ java.util.Objects.hashCode(mParams.get(k));
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRequestType);
        dest.writeInt(mMemoryCacheEnabled ? 1 : 0);
        dest.writeBundle(mParams);
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            int type = in.readInt();
            boolean cache = in.readInt() == 1;
            Request r = new Request(type, in.readBundle(Request.class.getClassLoader()));
            r.mMemoryCacheEnabled = cache;
            return r;
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
