/*
 * Keeps nothing: the constructor discards its argument and the class has no fields.
 */
package unnamed;

public final class ObjectWrapper {
    public ObjectWrapper(Object val) {
    }
}
