/*
 * Holds a single public static ServiceFactory that any code may reassign.
 */
package unnamed;

public abstract class ConfigRegistry {
    public static ServiceFactory defaults;
}
