/*
 * Picks the server environment from a manifest meta-data string, falling back to prod when the key
 * is absent.
 */
package com.selreto.partnersdk;

public class EnvironmentManager {

    private static final Environment DEFAULT_ENVIRONMENT = Environment.prod;

    public enum Environment {
        prod,
        dev
    }

    private Environment environment;

    public EnvironmentManager(ManifestManager manifestManager) {
        String environmentString = manifestManager.getEnvironment();
        if (environmentString != null) {
            // valueOf needs the exact constant name, such as "dev"; any other text, including a
            // different case, throws IllegalArgumentException.
            environment = Environment.valueOf(environmentString);
        } else {
            environment = DEFAULT_ENVIRONMENT;
        }
    }

    public Environment getEnvironment() {
        return environment;
    }
}
