package com.lansavo.ratp.workers;

import android.os.Bundle;
import android.support.annotation.MainThread;

/**
 * Permet d'exécuter des tâches en arrière-plan
 * Dans certains cas, nous voulons exécuter des tâches n'ayant à être exécuté qu'à certains moments
 * de la Activity ou du Fragment donc afin d'éviter de mélanger la logique avec le code dans la class
 * nous utilisons donc ces workers. De plus, ils permettent de travailler en travail de fond et
 * de renvoyer la donnée à intervalle régulier à la Activity/Fragment
 *
 */
@MainThread
@SuppressWarnings("unused")
public interface WorkerListener {

    /**
     * En cas de progression lors d'une tâche en background
     * On envoie à l'Activity ou Fragment une progression matérialisé par un bundle
     *
     * @param bundle -> progression
     */
    void onWorkerProgress(Bundle bundle);

    /**
     * En cas de réussite du worker
     *
     * @param extras -> récupère le résultat normalement obtenu
     */
    void onWorkerFinish(int key, Bundle extras);

    /**
     * En cas d'erreur
     */
    void onWorkerError(int key);

}
