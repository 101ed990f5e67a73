/*
 * Pairs a label with its Action; both fields are public and may be replaced after construction.
 */
package unnamed;

/**
 * A label and the action it runs. A null label is drawn as an image by its screen.
 */
public final class MenuItem {
    public String label;
    public Action action;

    public MenuItem(String label, Action action) {
        this.label = label;
        this.action = action;
    }
}
