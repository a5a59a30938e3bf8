/*
 * One-method contract: unbind takes no arguments and returns nothing.
 */
package fr.galrotec.library.design.adapter;

public interface Unbindable {
    void unbind();
}
