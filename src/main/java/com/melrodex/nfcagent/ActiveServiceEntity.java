/*
 * A Parcelable record of one service entry: sn, category, price, currency, start and end dates,
 * persoProfile and seId. The CREATOR rebuilds it in another process. Dates are held as private
 * copies, because setters store a clone and getters return a clone. A caller that later changes a
 * Date it passed in or got back therefore does not change this entity. writeToParcel and the
 * Parcel constructor must keep the same field order and types, since a Parcel holds only values
 * and no field names.
 */
package com.melrodex.nfcagent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ActiveServiceEntity implements Parcelable {
    private String sn;
    private String category;
    private double price;
    private String currency;
    private Date startDate;
    private Date endDate;
    private String persoProfile;
    private String seId;

    public ActiveServiceEntity() {

    }

    public String getCategory() {
        return category;
    }

    public String getCurrency() {
        return currency;
    }

    public Date getEndDate() {
        // Returns null when no end date is set, otherwise a fresh copy the caller may modify
        // freely.
        return endDate != null ? (Date) endDate.clone() : null;
    }

    public String getPersoProfile() {
        return persoProfile;
    }

    public double getPrice() {
        return price;
    }

    public String getSeId() {
        return seId;
    }

    public String getSn() {
        return sn;
    }

    public Date getStartDate() {
        return startDate != null ? (Date) startDate.clone() : null;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEndDate(Date endDate) {
        this.endDate = (Date) endDate.clone();
    }

    public void setPersoProfile(String persoProfile) {
        this.persoProfile = persoProfile;
    }

    public void setPrice(double setPrice) { this.price = setPrice; }

    public void setSeId(String seId) {
        this.seId = seId;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStartDate(Date startDate) {
        this.startDate = (Date) startDate.clone();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(category);
        dest.writeDouble(price);
        dest.writeString(currency);
        // A null date is written as -1 and the Parcel constructor turns -1 back into null; any
        // other value is milliseconds since the epoch, e.g. new Date(1000) travels as 1000.
        dest.writeLong(startDate != null ? startDate.getTime() : -1);
        dest.writeLong(endDate != null ? endDate.getTime() : -1);
        dest.writeString(persoProfile);
        dest.writeString(seId);
    }

    /**
     * Reads string, string, double, string, long, long, string, string, exactly mirroring
     * writeToParcel; reading one field out of order shifts every later field.
     */
    protected ActiveServiceEntity(Parcel in) {
        sn = in.readString();
        category = in.readString();
        price = in.readDouble();
        currency = in.readString();
        long tmpStartDate = in.readLong();
        startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        persoProfile = in.readString();
        seId = in.readString();
    }

    /**
     * Parcel uses createFromParcel to rebuild one entity and newArray when reading a typed array
     * of them.
     */
    public static final Creator<ActiveServiceEntity> CREATOR = new Creator<ActiveServiceEntity>() {
        @Override
        public ActiveServiceEntity createFromParcel(Parcel in) {
            return new ActiveServiceEntity(in);
        }

        @Override
        public ActiveServiceEntity[] newArray(int size) {
            return new ActiveServiceEntity[size];
        }
    };
}
