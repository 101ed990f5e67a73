/*
 * A public boolean flag plus private points and timer counters, starting false and zero.
 */
package unnamed;

public final class PlayerState {
    public boolean flag = false;
    private int points = 0;
    private int timer = 0;
}
