/*
 * Holds three static shared instances, each constructed with the argument 7 when the class loads.
 */
package unnamed;

public abstract class Pools {
    public static final ServiceRegistrar firstPool = new ServiceRegistrar(7);
    public static final ResultHelper secondPool = new ResultHelper(7);
    public static final KindedFactory thirdPool = new KindedFactory(7);
}
