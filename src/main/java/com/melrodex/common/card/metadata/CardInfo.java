package com.melrodex.common.card.metadata;

import java.util.Date;

import lombok.Data;

/**
 * Informations de la carte
 */
@Data
public class CardInfo  {

    /**
     *  Nom de la carte
     */
    private String name;
    /**
     *  Identifiant de la carte
     */
    private String id;

    /**
     *  Date d'expiration de la carte
     */
    private Date expiryDate;

    /**
     *  Date de création de la carte
     */
    private Date creationDate;
}
