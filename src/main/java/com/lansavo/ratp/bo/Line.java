/*
 * Models one transit line (id, code, names, RGB colour parts, accessibility, group of lines and
 * directions) that can be sent through a Parcel and sorted for display. Sorting goes through
 * compare: lines are ranked first by the display order GROUP_ORDER gives their group id, then by
 * the number in the code when the letter prefixes match, and finally by the raw code.
 * LegacyComparator applies an older set of rules, one per group's code format. getStringLine and
 * toString switch on the same group ids to build labels.
 */
package com.lansavo.ratp.bo;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.lansavo.ratp.data.model.Direction;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;

import fr.bramero.mobile.bo.ri.Transport;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Line implements Parcelable, Comparable<Line> {

	private Integer id = null;

	private String code = null;

	private String name = null;

	private String nameNormalized = null;

	private Integer colorR = null;
	private Integer colorV = null;
	private Integer colorB = null;

	private String accessibility = null;

	private Integer groupOfLinesId = null;

	/**
	 * Starts as an empty GroupOfLines so that compare, getStringLine and toString have an object
	 * to call getId on. The Parcel constructor and the setter can replace it.
	 */
	private GroupOfLines groupOfLines = new GroupOfLines();

	private final List<Direction> directions = new ArrayList<Direction>();

	private Transport transport;

	public Line() {
		// no-op
	}

	/**
	 * Reads in the order writeToParcel writes: id, name, code, accessibility, group, normalized
	 * name, the three colour parts, group id, then directions. Transport is not parcelled, so it
	 * is null on a restored line.
	 */
	public Line(Parcel in) {
		id = (Integer) in.readValue(Integer.class.getClassLoader());
		name = in.readString();
		code = in.readString();
		accessibility = in.readString();

		groupOfLines = (GroupOfLines) in
				.readValue(GroupOfLines.class.getClassLoader());

		nameNormalized = in.readString();

		colorR = (Integer) in.readValue(Integer.class.getClassLoader());
		colorV = (Integer) in.readValue(Integer.class.getClassLoader());
		colorB = (Integer) in.readValue(Integer.class.getClassLoader());

		groupOfLinesId = (Integer) in.readValue(Integer.class.getClassLoader());

		// Appends the parcelled directions to the final list; the field cannot be reassigned.
		in.readTypedList(directions, Direction.CREATOR);
	}

	public Integer getId() {
		return id;
	}

	public void setId(final Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getAccessibility() {
		return accessibility;
	}

	public void setAccessibility(final String accessibility) {
		this.accessibility = accessibility;
	}

	public GroupOfLines getGroupOfLines() {
		return groupOfLines;
	}

	public void setGroupOfLines(final GroupOfLines groupOfLines) {
		this.groupOfLines = groupOfLines;
	}

	public Transport getTransport() {
		return transport;
	}

	public void setTransport(final Transport transport) {
		this.transport = transport;
	}

	public List<Direction> getDirections() {
		return directions;
	}

	public void addDirection(Direction direction) {
		directions.add(direction);
	}

	public Integer getGroupOfLinesId() {
		return groupOfLinesId;
	}

	public void setGroupOfLinesId(Integer groupOfLinesId) {
		this.groupOfLinesId = groupOfLinesId;
	}

	public String getNameNormalized() {
		return nameNormalized;
	}

	public void setNameNormalized(String nameNormalized) {
		this.nameNormalized = nameNormalized;
	}

	public Integer getColorR() {
		return colorR;
	}

	public void setColorR(Integer colorR) {
		this.colorR = colorR;
	}

	public Integer getColorV() {
		return colorV;
	}

	public void setColorV(Integer colorV) {
		this.colorV = colorV;
	}

	public Integer getColorB() {
		return colorB;
	}

	public void setColorB(Integer colorB) {
		this.colorB = colorB;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {

		dest.writeValue(id);
		dest.writeString(name);
		dest.writeString(code);
		dest.writeString(accessibility);
		dest.writeValue(groupOfLines);
		dest.writeString(nameNormalized);

		dest.writeValue(colorR);
		dest.writeValue(colorV);
		dest.writeValue(colorB);

		dest.writeValue(groupOfLinesId);

		dest.writeTypedList(directions);

	}

	/**
	 * Splits code into the leading non-digit tag and the first run of digits after it. "T3a" gives
	 * ("T", 3), because the "a" after the digits stops the scan. "14" gives ("", 14). "ORV" gives
	 * ("ORV", -1), since it has no digit. A null code throws NullPointerException.
	 */
	public Pair<String, Integer> getTagAndNumber() {
		StringBuilder tag = new StringBuilder();
		StringBuilder numString = new StringBuilder();

		Integer number = -1;
		boolean isTagComplete = false;

		for (int i = 0; i < code.length(); i++) {

			char c = code.charAt(i);

			if (c >= '0' && c <= '9') {
				isTagComplete = true;
				numString.append(c);
			} else if (!isTagComplete) {
				tag.append(c);
			} else {
				break;
			}
		}

		if (numString.length() > 0) {
			number = Integer.valueOf(numString.toString());
		}

		return new Pair<String, Integer>(tag.toString(), number);
	}

	public int compareTo(final Line line) {
		return Line.compare(this, line);
	}

	/**
	 * Group ids are used as indexes into GROUP_ORDER.values(). For example, a metro line (id 1,
	 * order 1) sorts after an RER line (id 2, order 0). An id outside 0..6 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int compare(final Line line1, final Line line2) {
		int result;

		final GROUP_ORDER[] values = GROUP_ORDER.values();
		final Integer gi1 = values[line1.groupOfLines.getId()].order;
		final Integer gi2 = values[line2.groupOfLines.getId()].order;
		result = gi1.compareTo(gi2);

		if (result == 0) {
			final Pair<String, Integer> tn1 = line1.getTagAndNumber();
			final Pair<String, Integer> tn2 = line2.getTagAndNumber();

			// Numbers are compared only when the tags match: "T2" against "T3a" compares 2 with 3
			// and gives a negative result. When the tags differ, the result stays 0 and the code
			// comparison below decides.
			if (tn1.first.equals(tn2.first)) {
				result = tn1.second.compareTo(tn2.second);
			}
		}
		// Breaks the remaining ties with plain String order. "T3a" and "T3b" both give ("T", 3),
		// so "T3a" sorts first.
		if (result == 0) {
			result = line1.code.compareTo(line2.code);
		}

		return result;
	}

	@Override
	public boolean equals(Object o) {
		// Both ids must be non-null. A line whose id is null is not even equal to itself, and its
		// hashCode is 0.
		return ((o != null) && (o instanceof Line) && (id != null)
				&& (((Line) o).id != null) && (id.intValue() == ((Line) o).id.intValue()));
	}

	@Override
	public int hashCode() {
		return (id != null) ? id.intValue() : 0;
	}

	/**
	 * A non-static inner class, so creating one needs an enclosing Line instance. After comparing
	 * the two groups' display order, it switches on the left line's group id to pick how codes are
	 * read.
	 */
	public class LegacyComparator implements Comparator<Line> {

		public int compare(Line lhs, Line rhs) {

			int lhsGroup = GROUP_ORDER.values()[lhs.groupOfLines.getId()].order;
			int rhsGroup = GROUP_ORDER.values()[rhs.groupOfLines.getId()].order;
			if (lhsGroup > rhsGroup)
				return 1;
			else if (lhsGroup < rhsGroup)
				return -1;

			switch (lhs.groupOfLines.getId()) {
			// Numeric codes sort by value. "orv" and "fun" (case-insensitive) go last as 9999 and
			// 9998. Other codes containing 3 or 7 rank as 3 or 7, so "3bis" ties with "3" and the
			// code comparison then puts "3" first. Any other non-numeric code ranks -1, ahead of
			// all numbers.
			case 1: {
				int lhsint, rhsint;

				try {
					lhsint = Integer.parseInt(lhs.code);
				} catch (NumberFormatException e) {
					if (lhs.code.equalsIgnoreCase("orv")) {
						lhsint = 9999;
					} else if (lhs.code.equalsIgnoreCase("fun")) {
						lhsint = 9998;
					} else if (lhs.code.contains("3")) {
						lhsint = 3;
					} else if (lhs.code.contains("7")) {
						lhsint = 7;
					} else {
						lhsint = -1;
					}
				}

				try {
					rhsint = Integer.parseInt(rhs.code);
				} catch (NumberFormatException e) {
					if (rhs.code.equalsIgnoreCase("orv")) {
						rhsint = 9999;
					} else if (rhs.code.equalsIgnoreCase("fun")) {
						rhsint = 9998;
					} else if (rhs.code.contains("3")) {
						rhsint = 3;
					} else if (rhs.code.contains("7")) {
						rhsint = 7;
					} else {
						rhsint = -1;
					}
				}

				if (lhsint > rhsint)
					return 1;
				else if (lhsint < rhsint)
					return -1;

				else if (lhsint == 9999 || lhsint == 9998 || lhsint == 7 || lhsint == 3) {
					return lhs.code.compareTo(rhs.code);
				}
				// Leaving the switch returns 0, so two codes that both rank -1 are treated as
				// equal.
				break;
			}
			case 2:
				return lhs.code.compareTo(rhs.code);

			case 3: {
				// Every code in this group must be an integer; anything else throws
				// NumberFormatException.
				int lhsint = Integer.parseInt(lhs.code);
				int rhsint = Integer.parseInt(rhs.code);
				if (lhsint > rhsint)
					return 1;
				else if (lhsint < rhsint)
					return -1;
				break;
			}

			case 4: {
				int lhsint, rhsint;

				try {
					// Removing every "T" turns "T2" into 2. A code that still fails to parse, such
					// as "T3a", counts as 3.
					lhsint = Integer.parseInt(lhs.code.replace("T", ""));
				} catch (NumberFormatException e) {
					lhsint = 3;
				}

				try {
					rhsint = Integer.parseInt(rhs.code.replace("T", ""));
				} catch (NumberFormatException e) {
					rhsint = 3;
				}

				if (lhsint > rhsint)
					return 1;
				else if (lhsint < rhsint)
					return -1;

				// Codes that don't parse (e.g. T3a, T3b) fall back to 3 and are compared by code
				if (lhsint == 3) {
					return lhs.code.compareTo(rhs.code);
				}

				break;
			}

			case 5: {
				int lhsi, rhsi;

				try {
					// Numeric codes sort by value. Non-numeric codes rank 9999, after every
					// number, and are ordered among themselves by code.
					lhsi = Integer.parseInt(lhs.code);
				} catch (NumberFormatException e) {
					lhsi = 9999;
				}

				try {
					rhsi = Integer.parseInt(rhs.code);
				} catch (NumberFormatException e) {
					rhsi = 9999;
				}

				if (lhsi > rhsi)
					return 1;
				else if (lhsi < rhsi)
					return -1;

				else if (lhsi == 9999) {
					return lhs.code.compareTo(rhs.code);
				}

				break;
			}

			case 6: {
				// "N12" becomes 12. A code that is still non-numeric after removing "N" throws
				// NumberFormatException.
				int lhsint = Integer.parseInt(lhs.code.replace("N", ""));
				int rhsint = Integer.parseInt(rhs.code.replace("N", ""));
				if (lhsint > rhsint) {
					return 1;
				} else if (lhsint < rhsint) {
					return -1;
				}
				break;
			}

			default:
				return lhs.code.compareTo(rhs.code);
			}

			return 0;
		}
	}

	public static final Creator<Line> CREATOR = new Creator<Line>() {

		public Line createFromParcel(Parcel in) {
			return new Line(in);
		}

		public Line[] newArray(int size) {
			return new Line[size];
		}
	};

	/**
	 * The constant order is meaningful: each ordinal equals the group id used as an array index
	 * (NULL is 0, METRO 1, up to NOCTILIEN 6), so inserting or moving a constant would change
	 * which rank a group id maps to. The display rank is the order field: NULL -1, RER 0, METRO 1,
	 * TRAMWAY 2, BUS 3, NOCTILIEN 4, SNCF 5.
	 */
	public static enum GROUP_ORDER {
		// Defines the order for displaying lines
		NULL(-1),

		METRO(1), RER(0), SNCF(5), TRAMWAY(2), BUS(3), NOCTILIEN(4);

		public final int order;

		GROUP_ORDER(int order) {
			this.order = order;
		}
	}

	/**
	 * Generates a string unique for this line on network
	 */
	public String getStringLine() {
		StringBuilder res = new StringBuilder();

		// Groups other than 1, 2 and 4 return an empty string.
		switch (groupOfLines.getId()) {
		case 1:
			res.append("Métro-");
			res.append(code.toUpperCase());
			break;
		case 2:
			res.append("RER-");
			res.append(code.toUpperCase());
			break;
		case 4:
			res.append("Tramway-");
			// The code is uppercased and then A and B are lowered again, so "t3a" becomes "T3a".
			res.append(code.toUpperCase().replace("A", "a").replace("B", "b"));
			break;
		}

		return res.toString();
	}

	/**
	 * Returns true if the line is Transilien
	 */
	public boolean isLigneTransilien() {
		return ((groupOfLines != null) && (groupOfLines.getId() == 3));
	}

	public boolean isLigneBus() {
		return groupOfLines != null && groupOfLines.getId() == 5;
	}

	public boolean isLigneNoctilien() {
		return ((groupOfLines != null) && (groupOfLines.getId() == 6));
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		String gofName = groupOfLines.getName();
		String comma = " ";

		// Groups 1 to 6 produce "group name CODE (name)"; for example, group name "RER", code "a"
		// and name "X" give "RER A (X)". Tramway codes get their a/b lowered as in getStringLine.
		// Any other group id yields an empty string.
		switch (groupOfLines.getId()) {
		case 1:
			sb.append(gofName).append(comma).append(code.toUpperCase())
					.append(" (").append(name).append(")");
			break;
		case 2:
			sb.append(gofName).append(comma).append(code.toUpperCase())
					.append(" (").append(name).append(")");
			break;
		case 3:
			sb.append(gofName).append(comma).append(code.toUpperCase())
					.append(" (").append(name).append(")");
			break;
		case 4:
			sb.append(gofName).append(comma)
					.append(code.toUpperCase().replace("A", "a")
							.replace("B", "b")).append(" (").append(name)
					.append(")");
			break;
		case 5:
			sb.append(gofName).append(comma).append(code.toUpperCase())
					.append(" (").append(name).append(")");
			break;
		case 6:
			sb.append(gofName).append(comma).append(code.toUpperCase())
					.append(" (").append(name).append(")");
			break;
		}

		return sb.toString();
	}

	public int getColor() {
		return getColor(Color.BLACK);
	}

	public int getColor(int defaultColor) {
		// Uses the stored colour only when all three parts are set, so a line with one missing
		// part falls back to the default. Color.rgb makes the result fully opaque; for example,
		// 255, 0, 0 gives opaque red.
		return colorR != null && colorV != null && colorB != null ? Color.rgb(
				colorR, colorV, colorB) : defaultColor;
	}
}
