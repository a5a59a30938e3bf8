/*
 * Simple XML bean for a section element, holding a type, start and end vertice indices, start and
 * end instruction indices, and an ID. Each value is read from the attribute of the same name.
 * Because strict is false, the element may carry other attributes and children without making the
 * read fail.
 */
package fr.bramero.mobile.bo.oym.models;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name="section", strict=false)
public class Section {

    /**
     * Every attribute is optional. When one is absent its int field keeps 0 and id stays null, so
     * a real 0 cannot be told apart from a missing attribute.
     */
    @Attribute(name="type", required=false)
	private int type;
    
    @Attribute(name="startVertice", required=false)
	private int startVertice;
    
    @Attribute(name="endVertice", required=false)
	private int endVertice;
    
    @Attribute(name="startInstruction", required=false)
	private int startInstruction;
    
    @Attribute(name="endInstruction", required=false)
	private int endInstruction;
    
    @Attribute(name="ID", required=false)
	private String id;

    /**
     * The deserializer needs this no-argument constructor to create the instance before filling
     * its fields.
     */
    public Section() {
    }

	public Section(int type, int startVertice, int endVertice,
			int startInstruction, int endInstruction, String id) {
		this.type = type;
		this.startVertice = startVertice;
		this.endVertice = endVertice;
		this.startInstruction = startInstruction;
		this.endInstruction = endInstruction;
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStartVertice() {
		return startVertice;
	}

	public void setStartVertice(int startVertice) {
		this.startVertice = startVertice;
	}

	public int getEndVertice() {
		return endVertice;
	}

	public void setEndVertice(int endVertice) {
		this.endVertice = endVertice;
	}

	public int getStartInstruction() {
		return startInstruction;
	}

	public void setStartInstruction(int startInstruction) {
		this.startInstruction = startInstruction;
	}

	public int getEndInstruction() {
		return endInstruction;
	}

	public void setEndInstruction(int endInstruction) {
		this.endInstruction = endInstruction;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	
	
}
