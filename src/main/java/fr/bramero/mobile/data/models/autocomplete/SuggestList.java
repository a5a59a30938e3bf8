/*
 * Parcelable result of an autocomplete request: a result code limited by @ResultCode to
 * RESULT_CODE_OK (200), plus a list of suggestions. The list holds
 * com.lansavo.ratp.onyourmap.Suggest items rather than the Suggest class in this package, and is
 * parcelled through that type's CREATOR.
 */
package fr.bramero.mobile.data.models.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.List;

public final class SuggestList implements Parcelable {

    public final List<com.lansavo.ratp.onyourmap.Suggest> suggestList;

    public @ResultCode
    final int resultCode;

    public static final int RESULT_CODE_OK = 200;

    @IntDef({RESULT_CODE_OK})
    public @interface ResultCode {

    }

    public SuggestList(@ResultCode int resultCode, List<com.lansavo.ratp.onyourmap.Suggest> suggestList) {
        this.resultCode = resultCode;
        // A null list is replaced through ListUtils.defaultIfNull before it is stored.
        this.suggestList = ListUtils.defaultIfNull(suggestList);
    }

    /**
     * Reads the code before the list, matching writeToParcel; createTypedArrayList rebuilds the
     * list as a new ArrayList.
     */
    protected SuggestList(Parcel in) {
        //noinspection ResourceType
        this.resultCode = in.readInt();
        this.suggestList = in.createTypedArrayList(com.lansavo.ratp.onyourmap.Suggest.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeTypedList(this.suggestList);
    }

    public static final Creator<SuggestList> CREATOR = new Creator<SuggestList>() {
        @Override
        public SuggestList createFromParcel(Parcel source) {
            return new SuggestList(source);
        }

        @Override
        public SuggestList[] newArray(int size) {
            return new SuggestList[size];
        }
    };
}
