/*
 * Simple XML bean for a summary element: a unit, a length and a time, the doubles bbx1, bby1, bbx2
 * and bby2, and a key. Each is taken from the attribute of that name. Because strict is false,
 * unknown attributes and children are skipped instead of failing the read.
 */
package fr.bramero.mobile.bo.oym.models;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name="summary", strict=false)
public class Summary {

    /**
     * All attributes are optional. A missing numeric attribute leaves its field at 0.0, and a
     * missing unit or key leaves null.
     */
    @Attribute(name="unit", required=false)
	private String unit;
    
    @Attribute(name="length", required=false)
	private double length;
    
    @Attribute(name="time", required=false)
	private double time;
    
    @Attribute(name="bbx1", required=false)
	private double bbx1;
    
    @Attribute(name="bby1", required=false)
	private double bby1;
    
    @Attribute(name="bbx2", required=false)
	private double bbx2;
    
    @Attribute(name="bby2", required=false)
	private double bby2;
    
    @Attribute(name="key", required=false)
	private String key;
    
	/**
	 * The deserializer needs this no-argument constructor. The eight-argument constructor sets
	 * every field in declaration order.
	 */
	public Summary() {
	}

	public Summary(String unit, double length, double time, double bbx1,
			double bby1, double bbx2, double bby2, String key) {
		this.unit = unit;
		this.length = length;
		this.time = time;
		this.bbx1 = bbx1;
		this.bby1 = bby1;
		this.bbx2 = bbx2;
		this.bby2 = bby2;
		this.key = key;
	}
	
	public String getUnit() {
		return unit;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public double getLength() {
		return length;
	}
	
	public void setLength(double length) {
		this.length = length;
	}
	
	public double getTime() {
		return time;
	}
	
	public void setTime(double time) {
		this.time = time;
	}
	
	public double getBbx1() {
		return bbx1;
	}
	
	public void setBbx1(double bbx1) {
		this.bbx1 = bbx1;
	}
	
	public double getBby1() {
		return bby1;
	}
	
	public void setBby1(double bby1) {
		this.bby1 = bby1;
	}
	
	public double getBbx2() {
		return bbx2;
	}
	
	public void setBbx2(double bbx2) {
		this.bbx2 = bbx2;
	}

	public double getBby2() {
		return bby2;
	}
	
	public void setBby2(double bby2) {
		this.bby2 = bby2;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
    
	
    
}
