package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.Attribute;
import com.lansavo.ratp.bo.City;
import com.lansavo.ratp.bo.RIGeoPoint;

/**
 * An object that represents a geo point, in Bicycle solutions
 *
 */
public class BicycleRIGeoPoint extends RIGeoPoint implements Parcelable {
	/**
	 * -1 is the initial value for the counts and the timestamp. It stays until a setter or the
	 * parcel supplies another value, and it is written to the parcel unchanged.
	 */
	private int stationNumber = -1;
	private long lastUpdate = -1;
	private int availableStands = -1;
	private int availableVelibs = -1;
	private int totalStands = -1;
	private boolean banking;
	private boolean bonusStation;

	public static final Creator<BicycleRIGeoPoint> CREATOR = new Creator<BicycleRIGeoPoint>() {
		@Override
		public BicycleRIGeoPoint createFromParcel(final Parcel source) {
			return new BicycleRIGeoPoint(source);
		}

		@Override
		public BicycleRIGeoPoint[] newArray(final int size) {
			return new BicycleRIGeoPoint[size];
		}
	};

	public BicycleRIGeoPoint() {
        super();
    }

	/**
	 * Reads in exactly the order writeToParcel writes; a change on one side must be mirrored on
	 * the other, or every later field is misread. super() reads nothing, so inherited fields are
	 * restored through their setters.
	 */
	protected BicycleRIGeoPoint(Parcel in) {
        super();
        setType(in.readString());
        setId((Integer) in.readValue(Integer.class.getClassLoader()));
        setName(in.readString());
        setAccessibility(in.readString());
        setLatitude(in.readDouble());
        setLongitude(in.readDouble());
        setStopInStation((Boolean) in.readValue(Boolean.class.getClassLoader()));
        setSchedule(in.readString());
        setZone((Integer) in.readValue(Integer.class.getClassLoader()));
        setCity((com.lansavo.ratp.bo.City) in.readParcelable(City.class.getClassLoader()));
        setScore((Float) in.readValue(Float.class.getClassLoader()));
        setAttributes(in.createTypedArrayList(Attribute.CREATOR));
        setStationNumber(in.readInt());
        setLastUpdate(in.readLong());
        setAvailableStands(in.readInt());
        setAvailableVelibs(in.readInt());
        setTotalStands(in.readInt());
        // banking and bonusStation are primitives boxed by writeValue, so the value read back here
        // is never null and the unboxing cast holds.
        setBanking((Boolean) in.readValue(Boolean.class.getClassLoader()));
        setBonusStation((Boolean) in.readValue(Boolean.class.getClassLoader()));
	}

	/**
	 * Gets the stationNumber.
	 * 
	 * @return the stationNumber
	 */
	public int getStationNumber() {
		return stationNumber;
	}

	/**
	 * Sets the stationNumber.
	 * 
	 * @param stationNumber
	 *            the stationNumber to set
	 */
	public void setStationNumber(final int stationNumber) {
		this.stationNumber = stationNumber;
	}

	/**
	 * Gets the lastUpdate.
	 * 
	 * @return the lastUpdate
	 */
	public long getLastUpdate() {
		return lastUpdate;
	}

	/**
	 * Sets the lastUpdate.
	 * 
	 * @param lastUpdate
	 *            the lastUpdate to set
	 */
	public void setLastUpdate(final long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	/**
	 * Gets the availableStands.
	 * 
	 * @return the availableStands
	 */
	public int getAvailableStands() {
		return availableStands;
	}

	/**
	 * Sets the availableStands.
	 * 
	 * @param availableStands
	 *            the availableStands to set
	 */
	public void setAvailableStands(final int availableStands) {
		this.availableStands = availableStands;
	}

	/**
	 * Gets the availableVelibs.
	 * 
	 * @return the availableVelibs
	 */
	public int getAvailableVelibs() {
		return availableVelibs;
	}

	/**
	 * Sets the availableVelibs.
	 * 
	 * @param availableVelibs
	 *            the availableVelibs to set
	 */
	public void setAvailableVelibs(final int availableVelibs) {
		this.availableVelibs = availableVelibs;
	}

	/**
	 * Gets the totalStands.
	 * 
	 * @return the totalStands
	 */
	public int getTotalStands() {
		return totalStands;
	}

	/**
	 * Sets the totalStands.
	 * 
	 * @param totalStands
	 *            the totalStands to set
	 */
	public void setTotalStands(final int totalStands) {
		this.totalStands = totalStands;
	}

	/**
	 * Gets the banking flag.
	 * 
	 * @return the banking flag
	 */
	public boolean isBanking() {
		return banking;
	}

	/**
	 * Sets the banking.
	 * 
	 * @param banking
	 *            the banking flag to set
	 */
	public void setBanking(final boolean banking) {
		this.banking = banking;
	}

	/**
	 * Gets the bonusStation flag.
	 * 
	 * @return the bonusStation flag
	 */
	public boolean isBonusStation() {
		return bonusStation;
	}

	/**
	 * Sets the bonusStation.
	 * 
	 * @param bonusStation
	 *            the bonusStation to set
	 */
	public void setBonusStation(final boolean bonusStation) {
		this.bonusStation = bonusStation;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Inherited fields come first, then this class's own fields. The sequence must stay in step
	 * with the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getType());
		dest.writeValue(this.getId());
		dest.writeString(this.getName());
		dest.writeString(this.getAccessibility());
		dest.writeDouble(this.getLatitude());
		dest.writeDouble(this.getLongitude());
		dest.writeValue(this.getStopInStation());
		dest.writeString(this.getSchedule());
		dest.writeValue(this.getZone());
		dest.writeParcelable(this.getCity(), flags);
		dest.writeValue(this.getScore());
		dest.writeTypedList(this.getAttributes());
		dest.writeInt(this.stationNumber);
        dest.writeLong(this.lastUpdate);
        dest.writeInt(this.availableStands);
        dest.writeInt(this.availableVelibs);
        dest.writeInt(this.totalStands);
        dest.writeValue(this.banking);
        dest.writeValue(this.bonusStation);
	}
}
