package com.melrodex.common.card.metadata;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Classe CardContent contenant les informations des contrats, des évènements
 * et les informations de la carte
 */
@Data
public class CardContent {


    /**
     * Liste de contrats
     */
    private List<CardContract> contracts ;

    /**
     * Liste des évènements
     */
    private List<CardEvent> events ;

    /**
     * Liste des contrats optimisés
     */
    private List<CardBestContract> bestContracts ;

    /**
     * informations la carte
     */
    private CardInfo cardInfo ;


    /**
     * Constructeur initialisant les listes à vides et toutes les informations à null
     */
    private CardContent(){
        contracts = new ArrayList<>();
        events = new ArrayList<>();
        bestContracts = new ArrayList<>();
        cardInfo = null ;
    }

    /**
     * Constructeur static initialisant la structure à vide
     * @return CardContent Contenu de la structure vide
     */
    public static CardContent empty(){
        return new CardContent();
    }


    /**
     * Each converter method is called exactly once, in this order.
     */
    public static CardContent buildCardContent(IMetadataConverter converter){
        CardContent cardContent = new CardContent();
        // Converter results replace the empty lists; a null return leaves the field null, which
        // the has methods tolerate.
        cardContent.setContracts(converter.convertToCardContract());
        // Contracts are already set, so the converter can read them through content; cardInfo is
        // still null and bestContracts still empty here.
        cardContent.setEvents(converter.convertToCardEvent(cardContent));
        cardContent.setCardInfo(converter.convertToCardInfo());
        cardContent.setBestContracts(converter.convertToCardBestContract());
        return cardContent;
    }

    /**
     * Méthode teste si la liste des contrats est vide.
     * @return true si la liste contient des contrats, false sinon
     */
    public boolean hasContract() {
        // Null and empty both count as having no contract.
        return contracts != null && contracts.size() != 0;
    }

    /**
     * Methode qui teste si la liste des contrats optimisés est vide.
     * @return true si la liste contient des contrats optimisés, false sinon
     */
    public boolean hasBestContract() { return bestContracts != null && getBestContracts().size() != 0; }

    /**
     * Methode qui teste si la liste des évènements est vide.
     * @return true si la liste contient des évènements, false sinon
     */
    public boolean hasEvents() {
        return events != null && events.size() != 0;
    }

}
