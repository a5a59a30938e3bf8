/*
 * Holds a username and password pair that can only be created through the builder, because the
 * constructor is private. The builder collects both values and build copies them into a new
 * credential; any value left unset stays null. Setters allow the values to change afterwards.
 */
package com.cysafen.sdk.ugap.events.sdk.security;

public class JwtCredential {


    public static JwtCredentialBuilder builder() {
        return new JwtCredentialBuilder();
    }

    private String username;
    private String password;

    public static class JwtCredentialBuilder {

        private String username;
        private String password;

        /**
         * Each call returns a separate credential, so one builder can produce several.
         */
        public JwtCredential build() {
            return new JwtCredential(username, password);
        }

        public JwtCredentialBuilder password(String password) {
            this.password = password;
            return this;
        }

        public JwtCredentialBuilder username(String username) {
            this.username = username;
            return this;
        }
    }

    public String getPassword() {
        return this.password;
    }


    public String getUsername() {
        return this.username;
    }


    public void setPassword(String password) {
        this.password = password;
    }


    public void setUsername(String username) {
        this.username = username;
    }

    private JwtCredential(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
