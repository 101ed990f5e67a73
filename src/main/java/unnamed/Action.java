/*
 * A callback with no arguments or result; when it runs is up to its holder.
 */
package unnamed;

/**
 * What a menu item, a dialog answer or a purchase result runs.
 */
public interface Action {
    void execute();
}
