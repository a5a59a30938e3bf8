/*
 * Identifies a secure element by id and type. Equality and hashing use the id alone. The base
 * versions of release and sendApdu always throw an Exception, and jobPending does nothing.
 */
package com.melrodex.nfcagent.model;

import com.melrodex.nfcagent.Apdu;

import java.util.List;
import java.util.Objects;

public class SecureElement {
    private String id;

    private SeType type;
    /**
     * Starts false and is never changed in this class. Being protected lets subclasses set it.
     */
    protected transient boolean available = false;

    /**
     * Leaves id null, so every SE built this way equals every other null-id SE.
     */
    public SecureElement(SeType type) {
        this.type = type;
    }

    public SecureElement(SeType type, String id) {
        this(type);
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof SecureElement))
            return false;
        SecureElement other = (SecureElement) obj;
        // Ignores type, so two SEs with the same id but different types are equal.
        return Objects.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    public String getId() {
        return id;
    }

    public SeType getType() {
        return type;
    }

    public boolean isAvailable() {
        return available;
    }

    public void jobPending() { }

    public void release() throws Exception {
        throw new Exception("Abstract SecureElement! Shouldn't be used - release.");
    }

    public List<Apdu> sendApdu(String sha256, int generation, Apdu issuerApdu, List<Apdu> apdus, boolean oneShot) throws Exception {
        throw new Exception("Abstract SecureElement! Shouldn't be used - sendApdu.");
    }
}
