/*
 * Lombok data holder for one card event: date, place, type, linked contract.
 */
package com.melrodex.common.card.metadata;

import java.util.Date;

import lombok.Data;

@Data
public class CardEvent {

    private Date eventDate;
    private String locationName;
    private String eventType;
    private CardContract linkedContract;
}
