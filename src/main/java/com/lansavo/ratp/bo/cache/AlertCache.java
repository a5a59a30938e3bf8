/*
 * Wraps an Alert together with the line it concerns and icon resource ids, so views can show it
 * without further lookups. The Cache constructor hands the alert to setData, which turns the
 * alert's line into a line id through PrefsHelper, loads that Line from the database and resolves
 * its large group and line icons. Traffic state, line state and the traffic icon and text ids are
 * not computed here; callers set them afterwards. The object can also travel as a Parcelable,
 * which restores all these fields without touching the database.
 */
package com.lansavo.ratp.bo.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.bo.LineWithTrafficState;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.IconManager;

/**
 * Cache of an alert with its line and the related icons.
 */
public class AlertCache extends Cache<Alert> implements Parcelable {

    private Line mLine;
    private LineWithTrafficState mLineWithTraficState;
    private LineState mLineState;

    /**
     * Android resource ids; they stay 0 until setData or the setters fill them.
     */
    private int mIconGroupId;
    private int mIconLineId;
    private int mIconTrafficId;
    private int mTextTrafficId;

    public AlertCache(Context context, Alert data) {
        super(context, data);
    }

    @Override
    public void setData(Context context, Alert data) {
        // With null data only mData is cleared; the line and icon fields keep whatever they held
        // before.
        mData = data;

        if (mData != null) {
            // The alert's line value is first mapped to a database line id, which is then used for
            // the lookup.
            int lineId = PrefsHelper.getLineIdFromAlertLine(context, data.line);
            mLine = DatabaseManager.getInstance(context).getLineById(lineId);

            // Takes the group from the loaded line, so mLine must be found here; large icons are
            // chosen for both the group and the line.
            mIconGroupId = IconHelper.getGroupIconId(context, mLine.getGroupOfLinesId(), IconManager.ICON_SIZE.LARGE);
            mIconLineId = IconHelper.getLineIconId(context, mLine, IconManager.ICON_SIZE.LARGE);
        }
    }

    public Line getLine() {
        return mLine;
    }

    public int getIconGroupId() {
        return mIconGroupId;
    }

    public int getIconLineId() {
        return mIconLineId;
    }

    public LineState getLineState() {
        return mLineState;
    }

    public void setLineState(LineState mLineState) {
        this.mLineState = mLineState;
    }

    public int getIconTrafficId() {
        return mIconTrafficId;
    }

    public void setIconTrafficId(int iconTrafficId) {
        this.mIconTrafficId = iconTrafficId;
    }

    public int getTextTrafficId() {
        return mTextTrafficId;
    }

    public void setTextTrafficId(int textTrafficId) {
        this.mTextTrafficId = textTrafficId;
    }

    public LineWithTrafficState getLineWithTraficState() {
        return mLineWithTraficState;
    }

    public void setLineWithTraficState(LineWithTrafficState lineWithTraficState) {
        mLineWithTraficState = lineWithTraficState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; mUniqueId goes last so the
        // rebuilt cache keeps the same id.
        dest.writeParcelable(this.mLine, flags);
        dest.writeParcelable(this.mLineWithTraficState, flags);
        dest.writeParcelable(this.mLineState, flags);
        dest.writeInt(this.mIconGroupId);
        dest.writeInt(this.mIconLineId);
        dest.writeInt(this.mIconTrafficId);
        dest.writeInt(this.mTextTrafficId);
        dest.writeParcelable(this.mData, flags);
        dest.writeLong(this.mUniqueId);
    }

    /**
     * The implicit Cache() call takes a fresh id from the counter, but that id is overwritten by
     * the one read last, so the rebuilt cache keeps the sender's id. setData is not called, so
     * nothing is read from the database.
     */
    protected AlertCache(Parcel in) {
        this.mLine = in.readParcelable(Line.class.getClassLoader());
        this.mLineWithTraficState = in.readParcelable(LineWithTrafficState.class.getClassLoader());
        this.mLineState = in.readParcelable(LineState.class.getClassLoader());
        this.mIconGroupId = in.readInt();
        this.mIconLineId = in.readInt();
        this.mIconTrafficId = in.readInt();
        this.mTextTrafficId = in.readInt();
        this.mData = in.readParcelable(Alert.class.getClassLoader());
        this.mUniqueId = in.readLong();
    }

    public static final Parcelable.Creator<AlertCache> CREATOR = new Parcelable.Creator<AlertCache>() {
        @Override
        public AlertCache createFromParcel(Parcel source) {
            return new AlertCache(source);
        }

        @Override
        public AlertCache[] newArray(int size) {
            return new AlertCache[size];
        }
    };
}
