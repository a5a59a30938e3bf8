package com.melrodex.common.card.metadata;

import java.util.Date;

import lombok.Data;

/**
 * Contrat extrait de la carte
 */
@Data
public class CardContract {
    /**
     *  Nom du contrat
     */
    private String name;

    /**
     *  Date de début du contrat
     */
    private Date startDate;

    /**
     *  Date de fin du contrat
     */
    private Date endDate;

    /**
     * Quantité
     */
    private int quantity;

    /**
     * Statut du contrat
     */
    private String status;

    /**
     * Validité
     */
    private String validity;

    /**
     * Type du contrat
     */
    private ContractType type;

    /**
     * Zone du contrat
     */
    private String zone;

    /**
     * Numéro d'enregistrement
     */
    private int recordNumber;

    /**
     *  Les états de validation d'un contrat
     */
    public enum ContractStatus
    {
        ACTIVE,
        EXPIRED,
        NOT_READY
    }

    /**
     *  Les types de contrats
     */
    public enum ContractType
    {
        /**
         * NOT_MANAGED is the catch-all for kinds other than ticket, subscription or service.
         */
        TICKET,
        SUBSCRIPTION,
        SERVICE,
        NOT_MANAGED
    }

    /**
     * Constructeur à vide
     */
    public CardContract(){
    }

}
