/*
 * Two public strings with no behaviour; both stay null until set.
 */
package unnamed;

/**
 * One operator's line of /priority: the number prefix and the SMS title.
 */
public final class ConfigEntry {
    public String prefix;
    public String title;
}
