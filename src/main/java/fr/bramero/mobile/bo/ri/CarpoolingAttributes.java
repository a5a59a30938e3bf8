package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

/**
 * An object that represents the attributes of a Carpooling solutions
 */
public class CarpoolingAttributes implements Parcelable {

   /**
    * The dotted names are matched literally as XML element names.
    */
   @Element(name="price.amount", required = false)
    private String priceAmount = null;

    @Element(name="price.type", required = false)
    private String priceType = null;

    public static final Creator<CarpoolingAttributes> CREATOR = new Creator<CarpoolingAttributes>() {
        @Override
        public CarpoolingAttributes createFromParcel(final Parcel in) {
            return new CarpoolingAttributes(in);
        }

        @Override
        public CarpoolingAttributes[] newArray(final int size) {
            return new CarpoolingAttributes[size];
        }
    };

    public CarpoolingAttributes() {
        // Default constructor
    }

    /**
     * Order must match writeToParcel. writeString and readString carry null, so an unset price is
     * still null after a round trip.
     */
    protected CarpoolingAttributes(Parcel in) {
       priceAmount = in.readString();
       priceType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(priceAmount);
        dest.writeString(priceType);
    }

    /**
     * Gets the priceAmount.
     *
     * @return the priceAmount
     */
    public String getPriceAmount() {
        return priceAmount;
    }

    /**
     * Sets the priceAmount.
     *
     * @param priceAmount the priceAmount to set
     */
    public void setPriceAmount(final String priceAmount) {
        this.priceAmount = priceAmount;
    }

    /**
     * Gets the priceType.
     *
     * @return the priceType
     */
    public String getPriceType() {
        return priceType;
    }

    /**
     * Sets the priceType.
     *
     * @param priceType the priceType to set
     */
    public void setPriceType(final String priceType) {
        this.priceType = priceType;
    }

}
