package com.melrodex.common.card.metadata;

import java.util.List;

/**
 * API du Converter pour le contenu de la carte
 *
 */
public interface IMetadataConverter {

    /**
     * Convertit les contrats
     *
     * @return List<CardContract> les contrats
     */

    List<CardContract> convertToCardContract();

    /**
     * Convertit les évènements
     *
     * @param content
     *            le contenu de la carte
     * @return List<CardEvent> les évènements
     */
    List<CardEvent> convertToCardEvent(CardContent content);

    /**
     * Convertit les contrats optimisés
     *
     * @return List<CardBestContract> les contrats optimisés
     */
    List<CardBestContract> convertToCardBestContract();

    /**
     * Convertit les informations de la carte
     *
     * @return CardInfo les informations de la carte
     */
    CardInfo convertToCardInfo();


}
