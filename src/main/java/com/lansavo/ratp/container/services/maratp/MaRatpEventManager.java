/*
 * Lazily created singleton, using the holder idiom, that exposes one shared EventBus; EVENT_TYPE
 * gives the event ids, with MERGE_DONE as 0.
 */
package com.lansavo.ratp.container.services.maratp;

import com.lansavo.ratp.util.EventBus;

public class MaRatpEventManager {

	public final EventBus eventBus = new EventBus();

	public static MaRatpEventManager getInstance() {
		return MaRatpFinalFacadeHolder.instance;
	}

	private static class MaRatpFinalFacadeHolder {
		private static final MaRatpEventManager instance = new MaRatpEventManager();
	}

	private MaRatpEventManager() {
	}

	public enum EVENT_TYPE {
		MERGE_DONE(0);

		private final int _id;

		EVENT_TYPE(int id) {
			_id = id;
		}

		public int getTypeId() {
			return _id;
		}
	}
}
