/*
 * Holds one shared int in a public static field that any class may read or write.
 */
package unnamed;

public final class Coins
{
  public static int value;
}
