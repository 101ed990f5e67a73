package unnamed;

/**
 * Mutable integer point; both constructors leave z at 0, the default value for an int field.
 */
public final class Point3D
{
  public int x;
  public int y;
  public int z;
  
  public Point3D()
  {
    this.x = 0;
    this.y = 0;
  }
  
  public Point3D(int x, int y)
  {
    this.x = x;
    this.y = y;
  }
}
