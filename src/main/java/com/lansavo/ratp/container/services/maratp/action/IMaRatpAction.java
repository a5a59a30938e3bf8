/*
 * Declares the single execute entry point of MaRATP actions and the ActionState options that tune
 * what happens when the server rejects the token.
 */
package com.lansavo.ratp.container.services.maratp.action;

import com.lansavo.ratp.container.services.maratp.MaRatpException;

public interface IMaRatpAction<T> {

    T execute(ActionState actionState) throws MaRatpException;

    class ActionState {
        private boolean disableReconnect = false;
        /**
         * By default reconnection is allowed; retryAfterConnect is not read in this file and
         * travels with the state passed to MaRatpInvalidTokenManager.
         */
        private boolean retryAfterConnect = true;

        public ActionState() {
        }

        public ActionState(boolean disableReconnect, boolean retryAfterConnect) {
            this.disableReconnect = disableReconnect;
            this.retryAfterConnect = retryAfterConnect;
        }

        public boolean isDisableReconnect() {
            return disableReconnect;
        }

        public boolean isRetryAfterConnect() {
            return retryAfterConnect;
        }
    }
}
