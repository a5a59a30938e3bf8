/*
 * Keeps the user's UserStateInfo in a Cache2 of UserStateHolder wrappers. Reads pass getOrLoad a
 * supplier of one shared default holder, whose info is in idle state AWAITING_DATA, and then
 * unwrap the holder. Writes wrap the given info in a new holder and put it.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.context.UserStateIdleType;
import com.cyletec.model.domain.context.UserStateInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

@SuppressWarnings("AndroidJdkLibsChecker")
public final class UserStateStore implements UserStateRepository2 {
	private static final UserStateInfo DEFAULT_INFO =
			new UserStateInfo.Builder().withIdleState(UserStateIdleType.AWAITING_DATA).build();
	private static final UserStateHolder defaultStateHolder = new UserStateHolder(DEFAULT_INFO);

	private final Cache2<UserStateHolder> store;

	public UserStateStore(Cache2<UserStateHolder> store) {
		this.store = store;
	}

	private static UserStateHolder getDefaultStateHolder() {
		return defaultStateHolder;
	}

	@Override
	public Single<UserStateInfo> getUserState() {
		// Every read supplies the same static default holder instance, never a fresh copy.
		return store.getOrLoad(UserStateStore::getDefaultStateHolder).map(UserStateHolder::getState);
	}

	@Override
	public Completable saveUserState(UserStateInfo userStateInfo) {
		return store.put(new UserStateHolder(userStateInfo));
	}
}
