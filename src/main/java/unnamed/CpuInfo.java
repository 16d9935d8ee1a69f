/*
 * Caches the runtime's available processor count once, at class initialization.
 */
package unnamed;

public abstract class CpuInfo {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
}
