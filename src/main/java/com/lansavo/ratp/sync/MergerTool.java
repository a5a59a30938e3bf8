package com.lansavo.ratp.sync;

import android.content.Context;
import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Cette classe va grouper tous les outils nécessaire pour merger des données. Elle pourra donc s'occuper d'envoyer
 * les informations nécessaire aux outils de de merge et de vérifier les données de retour.
 */
public class MergerTool {
	private static MergerTool mInstance;
	private static final String TAG = MergerTool.class.getSimpleName();
	private static final String MERGE = "MERGE";
	
	private final MergeAlertTool alertMerge = new MergeAlertTool();
	private final MergeUserTool userMerge = new MergeUserTool();
	private final MergeFavoriteTool favoriteMerge = new MergeFavoriteTool();
	/**
	 * This field is declared as MergeFavoriteTool, so MergeFavoriteDownloadOnlyTool must stay a
	 * subtype of it.
	 */
	private final MergeFavoriteTool favoriteDownloadOnlyTool = new MergeFavoriteDownloadOnlyTool();
	private final MergeFavoriteCopyAll favoriteCopyAllMerge = new MergeFavoriteCopyAll();
	/**
	 * Each scenario runs its tools in array order, and the first one returning false stops the
	 * rest. For example, in scenarioConnected a failed favorite merge means userMerge is never
	 * run.
	 */
	private final IMergeTool[] scenarioAnonymous = new IMergeTool[] {
		alertMerge
	};
	private final IMergeTool[] scenarioConnected = new IMergeTool[] {
		favoriteMerge,
		userMerge
	};
	private final IMergeTool[] scenarioRetrieveConnected = new IMergeTool[] {
			favoriteMerge
	};
	private final IMergeTool[] scenarioConnection = new IMergeTool[] {
		favoriteDownloadOnlyTool,
		userMerge
	};
	private final IMergeTool[] scenarioRegister = new IMergeTool[] {
		favoriteCopyAllMerge
	};

	private static final Object mutex = new Object();
	
	/**
	 * With SOURCE retention the annotation is dropped at compile time. It only marks scenario ints
	 * and is never checked at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface MergeScenario{}

	public static final int SCENARIO_ANONYMOUS = 0;
	public static final int SCENARIO_CONNECTED = 1;
	public static final int SCENARIO_CONNECTION = 2;
	public static final int SCENARIO_REGISTER = 3;
	public static final int SCENARIO_RETRIEVE_CONNECTED = 4;
	
	/**
	 * Récupération de l'instance de cette classe. Une seule instance va être crée dans l'application.
	 * @return L'instance de cette classe.
	 */
	public static MergerTool getInstance() {
		// Creation happens under the static mutex, so concurrent first calls never build two
		// instances.
		synchronized (mutex) {
			if(mInstance == null){
				mInstance = new MergerTool();
			}
		}
		return mInstance;
	}
	
	/**
	 * Récupère le scénario et lance les outils de merge correspondants.
	 * @param ctx Contexte de lancement du merge
	 */
	public boolean doMerge(Context ctx,  MaRatpConnection connection, @MergeScenario int scenario) {
		Log.d(TAG, "doMerge");
		IMergeTool[] scenarioDatas = getScenario(scenario);
		// An unknown scenario makes getScenario return null, so doMerge returns false without
		// running any tool.
		return scenarioDatas != null
			&& merge(ctx, connection, scenarioDatas);
	}
	
	private IMergeTool[] getScenario(@MergeScenario int scenario) {
		IMergeTool[] scenarioDatas = null;
		
		switch(scenario) {
			case SCENARIO_ANONYMOUS:
				scenarioDatas = scenarioAnonymous;
				break;
				
			case SCENARIO_CONNECTED:
				scenarioDatas = scenarioConnected;
				break;

			case SCENARIO_CONNECTION:
				scenarioDatas = scenarioConnection;
				break;

			case SCENARIO_REGISTER:
				scenarioDatas = scenarioRegister;
				break;

			case SCENARIO_RETRIEVE_CONNECTED:
				scenarioDatas = scenarioRetrieveConnected;
				break;
		}

		return scenarioDatas;
	}

	/**
	 * Utilise tous les mergers que l'on envois et demande si tout c'est bien passé
	 * @param ctx Contexte de lancement du merge
	 * @param scenario Les différentes actions à lancer sur le scénario.
	 * @return La synchronisation c'est effectuée avec succès ou bien il y a eu un problème.
	 */
	private boolean merge(Context ctx, MaRatpConnection connection, IMergeTool[] scenario) {
		// An empty scenario array would run nothing and report success.
		int len = scenario.length;
		for(int i = 0; i < len; i++) {
			if(!scenario[i].merge(ctx, connection)) {
				Log.e(MERGE, "Fail during the merge.");
				return false;
			}
		}
		Log.i(MERGE, "Merge has been done with success");
		return true;
	}	
}
