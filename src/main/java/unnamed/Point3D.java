package unnamed;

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
  
  public Point3D(int paramInt1, int paramInt2)
  {
    this.x = paramInt1;
    this.y = paramInt2;
  }
}
