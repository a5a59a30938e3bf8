package fr.galrotec.feature.cmp.util

/**
 * Environment settings of the TrustCommander consent helper. No caller reads a setting yet, so
 * the environment (EnvConfigModule) provides an empty one.
 */
interface TrustCommanderEnvConfig
