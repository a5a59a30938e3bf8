/*
 * Wraps a result code, an application code and message, and a list of Parcelable items of type T
 * into one Parcelable. Because generics are erased, the constructor records the element class
 * name, and writeToParcel writes it before the list. The Parcel constructor reads that name back
 * first, and getClassLoader then uses it to find the loader for the list items. Fields must be
 * written and read in the same order.
 */
package fr.bramero.mobile.data.models.userdata;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DataList<T extends Parcelable> implements Parcelable {
    private final String mClassName;
    public final int resultCode;
    public final String appCode;
    public final String appMsg;
    public final List<T> list;

    public DataList(Class<T> classType, int resultCode, String appCode, String appMsg, List<T> list) {
        this.resultCode = resultCode;
        this.appCode = appCode;
        this.appMsg = appMsg;
        this.list = ListUtils.defaultIfNull(list);
        // classType must be non-null; only its name is kept, so it can be sent as a String.
        this.mClassName = classType.getName();
    }

    protected DataList(Parcel in) {
        resultCode = in.readInt();
        appCode = in.readString();
        appMsg = in.readString();
        // mClassName has to be read before readList runs, because getClassLoader depends on it.
        mClassName = in.readString();
        list = new ArrayList<>();
        in.readList(list, getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeString(appCode);
        dest.writeString(appMsg);
        dest.writeString(mClassName);
        dest.writeList(list);
    }

    public static final Creator<DataList> CREATOR = new Creator<DataList>() {
        @Override
        public DataList createFromParcel(Parcel in) {
            return new DataList(in);
        }

        @Override
        public DataList[] newArray(int size) {
            return new DataList[size];
        }
    };

    /**
     * Resolves the stored class name to that class's loader; if the class cannot be found, the
     * stack trace is printed and null is returned, which is then passed to readList.
     */
    private ClassLoader getClassLoader() {
        ClassLoader cLoader = null;
        try {
            Class<?> cls = Class.forName(mClassName);
            cLoader = cls.getClassLoader();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return cLoader;
    }

}
