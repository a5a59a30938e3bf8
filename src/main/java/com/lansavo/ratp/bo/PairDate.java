package com.lansavo.ratp.bo;

import java.io.Serializable;
import java.util.Date;

/** A period of a traffic situation (its validity or its publication): a start and an end date. */
public class PairDate implements Serializable {

    private Date startDate;

    private Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
