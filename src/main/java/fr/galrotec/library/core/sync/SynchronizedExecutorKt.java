/*
 * Declares no members, so it holds neither state nor behaviour.
 */
package fr.galrotec.library.core.sync;

public final class SynchronizedExecutorKt {
}
