/*
 * Dispatches Twitter request types to worker operations by enum ordinal, following the same
 * pattern as DataService. The service resolves an operation from the integer request type. A
 * static method runs an operation on the calling thread, printing any worker exception and
 * returning an empty Bundle in its place. Since the types are ordinals, the order of the constants
 * fixes which integer reaches which entry.
 */
package com.lansavo.ratp.data;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.data.workers.twitter.GetTweets;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public class TwitterService extends RequestService {

    public enum TWITTER_REQUEST_TYPE {
        /**
         * GET_TWEETS is ordinal 0, so a request of type 0 runs GetTweets.
         */
        GET_TWEETS(false, new GetTweets()),
        GET_TWEETS_LIST(false, null),
        GET_MY_TWEETS(false, null),
        GET_TWEETS_FOR_HASHTAG(false, null),
        SEND_TWEET(false, null),
        GET_TWITTER_RELATION(false, null),
        RETWEET_TWEET(false, null),
        DESTROY_TWEET(false, null),
        STAR_TWEET(false, null),
        UNSTAR_TWEET(false, null),
        VERIFY_TWITTER_CREDS(false, null),
        SEARCH_USERS(false, null),
        TWITTER_FOLLOW(false, null),
        TWITTER_UNFOLLOW(false,null);

        /**
         * Every constant here passes false for this flag.
         */
        private final boolean isLocalRequest;
        private final Operation operation;

        TWITTER_REQUEST_TYPE(final boolean isLocalRequest, final Operation operation) {
            this.isLocalRequest = isLocalRequest;
            this.operation = operation;
        }

        /**
         * Returns false for every constant.
         */
        public boolean saveInMemoryRequest() {
            return false;
        }

        public boolean isLocalRequest() {
            return isLocalRequest;
        }

        public Operation getOperation() {
            return operation;
        }
    }

    /**
     * Unlike DataService, this class does not override the thread count, so the library default
     * applies. An integer outside the range of constants throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public Operation getOperationForType(int requestType) {
        final TWITTER_REQUEST_TYPE type = TWITTER_REQUEST_TYPE.values()[requestType];
        return type.getOperation();
    }

    /**
     * The type lookup happens before the try, so a bad type still throws. Exceptions raised while
     * executing the operation are printed and produce an empty Bundle.
     */
    public static Bundle executeOperationForRequest(Context ctx, Request r) {
        final TWITTER_REQUEST_TYPE type = TWITTER_REQUEST_TYPE.values()[r.getRequestType()];
        Bundle result;
        try {
            result = type.getOperation().execute(ctx, r);
        } catch (Exception e) {
            e.printStackTrace();
            result = new Bundle();
        }
        return result;
    }

}
