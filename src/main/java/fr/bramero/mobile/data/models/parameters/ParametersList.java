/*
 * Wraps a list of Parameters as a single parcelable value. It writes the list as a typed list, so
 * each element uses Parameters' own writeToParcel on the way out and Parameters.CREATOR on the way
 * back.
 */
package fr.bramero.mobile.data.models.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.List;

public class ParametersList implements Parcelable {

    public final List<Parameters> parametersList;

    public ParametersList(final List<Parameters> parametersList) {

        this.parametersList = ListUtils.defaultIfNull(parametersList);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeTypedList(this.parametersList);
    }

    protected ParametersList(final Parcel in) {

        // Unlike the public constructor, this path skips defaultIfNull and keeps what
        // createTypedArrayList returns.
        this.parametersList = in.createTypedArrayList(Parameters.CREATOR);
    }

    public static final Parcelable.Creator<ParametersList> CREATOR = new Parcelable.Creator<ParametersList>() {

        @Override
        public ParametersList createFromParcel(final Parcel source) {

            return new ParametersList(source);
        }

        @Override
        public ParametersList[] newArray(final int size) {

            return new ParametersList[size];
        }
    };
}
