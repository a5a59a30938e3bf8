/*
 * Base for push payloads holding seId and serviceId; these setters return PushMessage, so a
 * subclass's own setters must be chained before them.
 */
package com.melrodex.common.firebase;

public abstract class PushMessage {
    protected String seId;
    protected int serviceId;

    protected PushMessage() {
    }

    public PushMessage seId(String seId) {
        this.seId = seId;
        return this;
    }

    public PushMessage serviceId(int serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public String seId()  {
        return this.seId;
    }

    public int serviceId() {
        return this.serviceId;
    }

    public abstract Action action();

}
