/*
 * Models a point read from XML by Simple XML in non-strict mode, where every mapped attribute and
 * element is optional, and passes it between Android components as a Parcelable. The raw key/value
 * attributes are decoded lazily into a RiGeoPointAttributes on the first call to
 * getPointAttributes. The result is cached in a field that neither the parcel nor the copy
 * constructor carries, so every new instance rebuilds it on demand. Equality and hash use only the
 * id, while compareTo orders points by score, highest first.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class RIGeoPoint implements Comparable<RIGeoPoint>, Parcelable {

	public static final String TYPE_ACCESS = "access";

	@org.simpleframework.xml.Attribute(required = false)
	private String type = null;

	@org.simpleframework.xml.Attribute(required = false)
	private Integer id = null;

	@org.simpleframework.xml.Attribute(required = false)
	private String name = null;

	@ElementList(required = false)
	private List<Attribute> attributes = new ArrayList<Attribute>();

	@org.simpleframework.xml.Attribute(required = false)
	private String accessibility;

	@org.simpleframework.xml.Attribute(required = false)
	private double latitude;

	@org.simpleframework.xml.Attribute(required = false)
	private double longitude;

	@Element(required = false)
	private Float score;

	@org.simpleframework.xml.Attribute(required = false)
	private Boolean stopInStation;

	@org.simpleframework.xml.Attribute(required = false)
	private String schedule;

	@org.simpleframework.xml.Attribute(required = false)
	private Integer zone;

	@Element(required = false)
	private City city;

	/**
	 * Cache for the decoded attributes. It has no XML annotation, so parsing never fills it, and
	 * it stays null until getPointAttributes builds it.
	 */
	private RiGeoPointAttributes mRiGeoPointAttributes;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, with score after city and
	 * the attribute list last. A change to either method must be made in the other too.
	 */
	protected RIGeoPoint(Parcel in) {
		this.type = in.readString();
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
		this.accessibility = in.readString();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
		this.stopInStation = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		this.schedule = in.readString();
		this.zone = (Integer) in.readValue(Integer.class.getClassLoader());
		this.city = in.readParcelable(City.class.getClassLoader());
		this.score = (Float) in.readValue(Float.class.getClassLoader());
		this.attributes = in.createTypedArrayList(Attribute.CREATOR);
	}

	public RIGeoPoint() {
	}

	/**
	 * Shallow copy: the city object and the attributes list are shared with the source, so edits
	 * to that list show in both points. The decoded cache is not copied.
	 */
	public RIGeoPoint(RIGeoPoint geoPoint) {
		this.type = geoPoint.getType();
		this.id = geoPoint.getId();
		this.name = geoPoint.getName();
		this.accessibility = geoPoint.getAccessibility();
		this.latitude = geoPoint.getLatitude();
		this.longitude = geoPoint.getLongitude();
		this.stopInStation = geoPoint.getStopInStation();
		this.schedule = geoPoint.getSchedule();
		this.zone = geoPoint.getZone();
		this.city = geoPoint.getCity();
		this.score = geoPoint.getScore();
		this.attributes = geoPoint.getAttributes();
	}

	/**
	 * Analyse les attributs de l'arrêt et les affecte à une instance qui peut
	 * être retournée.
	 * @return l'instance contenant les attributs du géopoint sous forme de
	 * champs. Il est possible de les lire.
	 */
	public RiGeoPointAttributes getPointAttributes() {
		// Builds the cache only once, and a later setAttributes call does not refresh it. When
		// attributes is null and nothing is cached yet, the method returns null.
		if (mRiGeoPointAttributes == null && attributes != null) {
			mRiGeoPointAttributes = new RiGeoPointAttributes();

			// A single-valued key gives null unless exactly one attribute matches it, so zero or
			// two matches leave the RiGeoPointAttributes defaults in place.
			String displayEntrance = findOneAttributeValue("displayEntrance");
			String typeMention = findOneAttributeValue("typeMention");
			String exitNumber = findOneAttributeValue("numeroSortie");
			List<String> listPlates = findAttributesValuesListByKey("libellePlaque");
			List<String> listMentions = findAttributesValuesListByKey("mention");
			List<String> listOtherMentions = findAttributesValuesListByKey("autreMention");

			if (displayEntrance != null) {
				// Boolean.parseBoolean gives true only for "true" in any letter case; any other
				// text sets false.
				mRiGeoPointAttributes.setIsExitDisplayedWithNoData(Boolean.parseBoolean(displayEntrance));
			}

			if (exitNumber != null) {
				// Integer.parseInt throws NumberFormatException when the value is not a plain
				// integer, and the exception propagates out of this getter.
				mRiGeoPointAttributes.setExitNumber(Integer.parseInt(exitNumber));
			}

			if (typeMention != null) {
				mRiGeoPointAttributes.setTypeMention(typeMention);
			}

			for (String plate : listPlates) {
				mRiGeoPointAttributes.addPlate(plate);
			}

			for (String mention : listMentions) {
				mRiGeoPointAttributes.addMention(mention);
			}

			for (String otherMention : listOtherMentions) {
				mRiGeoPointAttributes.addOtherMention(otherMention);
			}
		}
		return mRiGeoPointAttributes;
	}

	private String findOneAttributeValue(String keyAttribute) {
		List<String> returnList = findAttributesValuesListByKey(keyAttribute);
		// For example, attributes keyed numeroSortie and numeroSortie2 both match numeroSortie, so
		// the list has two entries and the result is null.
		return returnList.size() == 1 ? returnList.get(0) : null;

	}

	private List<String> findAttributesValuesListByKey(String keyAttribute) {
		List<Attribute> attList = new ArrayList<Attribute>();
		List<String> values = new ArrayList<String>();
		if (attributes != null) {
			// We select only Attributes which contain this keyAttribute
			for (Attribute attribute : attributes) {
				// Keys match by case-sensitive substring, not by equality. libellePlaque1 and
				// libellePlaque2 both match libellePlaque, while typeMention does not match
				// mention because of the capital M. Entries with an empty key or an empty value
				// are skipped.
				if (!TextUtils.isEmpty(attribute.getKey()) && attribute.getKey().contains(keyAttribute) && !TextUtils.isEmpty(attribute.getValue())) {
					attList.add(attribute);
				}
			}
			// sort using the natural order of Attribute
			Collections.sort(attList);
		}
	
		// Values keep the sorted attribute order. A null attributes list gives an empty list,
		// never null.
		for (Attribute a : attList) {
			values.add(a.getValue());
		}
		return values;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RIGeoPoint that = (RIGeoPoint) o;

		// Two points are equal when their ids are equal or both ids are null, whatever their other
		// fields hold.
		return !(id != null ? !id.equals(that.id) : that.id != null);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: points without an id all hash to 0.
		return id != null ? id.hashCode() : 0;
	}

	public Integer getId() {
		return this.id;
	}

	public List<Attribute> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<Attribute> attributes) {
		this.attributes = attributes;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAccessibility() {
		return this.accessibility;
	}

	public void setAccessibility(String accessibility) {
		this.accessibility = accessibility;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public Float getScore() {
		return this.score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public Boolean getStopInStation() {
		return this.stopInStation;
	}

	public void setStopInStation(Boolean stopInStation) {
		this.stopInStation = stopInStation;
	}

	public String getSchedule() {
		return this.schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public Integer getZone() {
		return this.zone;
	}

	public void setZone(Integer zone) {
		this.zone = zone;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	@Override
	public int compareTo(RIGeoPoint gp) {
		// The arguments are reversed so that sorting puts the higher score first. With this at 0.5
		// and gp at 0.9, the result is positive and this sorts after gp. Both scores must be
		// non-null, since Float.compareTo is called on one and dereferences the other.
		return gp.score.compareTo(this.score);
	}

	public boolean isSamePosition(RIGeoPoint geoPoint) {
		// Exact double comparison with no tolerance, so points a tiny distance apart are not the
		// same position.
		return (latitude == geoPoint.latitude && longitude == geoPoint.longitude);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here defines the parcel layout read back by the Parcel constructor.
		// writeValue keeps null for the boxed id, stopInStation, zone and score. A null attributes
		// list comes back as null from createTypedArrayList.
		dest.writeString(type);
		dest.writeValue(id);
		dest.writeString(name);
		dest.writeString(accessibility);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeValue(stopInStation);
		dest.writeString(schedule);
		dest.writeValue(zone);
		dest.writeParcelable(city, flags);
		dest.writeValue(score);
		dest.writeTypedList(attributes);
	}

	/**
	 * Android calls this creator to rebuild instances through the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<RIGeoPoint> CREATOR = new Parcelable.Creator<RIGeoPoint>() {
		@Override
		public RIGeoPoint createFromParcel(Parcel in) {
			return new RIGeoPoint(in);
		}

		@Override
		public RIGeoPoint[] newArray(int size) {
			return new RIGeoPoint[size];
		}
	};

}
