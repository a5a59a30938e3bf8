/*
 * Wraps a list of line-direction stop summaries so the whole set can be passed as a single
 * Parcelable. The list is written with writeTypedList and rebuilt with createTypedArrayList
 * through FirstLastStopsOnLineDirection.CREATOR.
 */
package fr.bramero.mobile.data.models.firstlaststops;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.List;

public final class FirstLastStopsOnLineDirectionList implements Parcelable {

    @NonNull
    public final List<FirstLastStopsOnLineDirection> firstLastStopsOnLineDirectionList;

    public FirstLastStopsOnLineDirectionList(@Nullable List<FirstLastStopsOnLineDirection> firstLastStopsOnLineDirectionList) {
        // A null argument goes through ListUtils.defaultIfNull, because the field is annotated
        // non-null.
        this.firstLastStopsOnLineDirectionList = ListUtils.defaultIfNull(firstLastStopsOnLineDirectionList);
    }

    protected FirstLastStopsOnLineDirectionList(Parcel in) {
        this.firstLastStopsOnLineDirectionList = in.createTypedArrayList(FirstLastStopsOnLineDirection.CREATOR);
    }

    //region Parcelable implementation
    public static final Creator<FirstLastStopsOnLineDirectionList> CREATOR = new Creator<FirstLastStopsOnLineDirectionList>() {

        @Override
        public FirstLastStopsOnLineDirectionList createFromParcel(Parcel source) {
            return new FirstLastStopsOnLineDirectionList(source);
        }

        @Override
        public FirstLastStopsOnLineDirectionList[] newArray(int size) {
            return new FirstLastStopsOnLineDirectionList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by its own writeToParcel, and the Parcel constructor reads them
        // back in the same order, so element order is preserved.
        dest.writeTypedList(this.firstLastStopsOnLineDirectionList);
    }
    //endregion
}
