/*
 * Holds a single mutable static int default, zero until something assigns it.
 */
package config;

/** Configuration defaults. */
public final class ConfigValues {
    public static int defaultValue;

    private ConfigValues() {}
}
