/*
 * Holds one logger from ed.a_2.d(), obtained when the class initializes.
 */
package app.registry;

public final class LoggerHolder implements cd.a_2 {
    public static final ed.a_2 LOGGER = ed.a_2.d();
}
