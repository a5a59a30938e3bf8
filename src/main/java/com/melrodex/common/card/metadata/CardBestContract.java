/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these fields.
 */
package com.melrodex.common.card.metadata;

import lombok.Data;

@Data
public class CardBestContract {

    private String operator;
    private String type;
    private int priority;
    private int contractPointer;
}
