package security.monkeygo.superjunglemonkey;

import android.graphics.Rect;

/**
 * A quad sprite with a hit rectangle and a one-character type tag.
 */
public class CollisionSprite extends Sprite
{
  public boolean collected = false;
  /**
   * The rectangle is built from fields that are still 0 at this point. It only becomes meaningful
   * after setBounds.
   */
  private Rect bounds = new Rect((int)this.translateX, (int)this.translateY, (int)this.translateX + (int)this.width, (int)this.translateY + (int)this.height);
  public char symbol;

  public CollisionSprite(float x, float y, float z, float spriteWidth, float spriteHeight, char symbol)
  {
    super((int)x, (int)y, (int)z, (int)spriteWidth, (int)spriteHeight);
    this.translateX = x;
    this.translateY = y;
    this.translateZ = z;
    this.symbol = symbol;
    // Two triangles, 0-1-2 and 1-3-2, over corners at (0,0), (w,0), (0,h) and (w,h).
    short[] quadIndices = new short[6];
    quadIndices[1] = 1;
    quadIndices[2] = 2;
    quadIndices[3] = 1;
    quadIndices[4] = 3;
    quadIndices[5] = 2;
    float[] quadVertices = new float[12];
    quadVertices[3] = this.width;
    quadVertices[7] = this.height;
    quadVertices[9] = this.width;
    quadVertices[10] = this.height;
    setIndices(quadIndices);
    setVertices(quadVertices);
    // The V coordinate is flipped so the bitmap's top row appears at the quad's top.
    setTexCoords(new float[] { 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F });
  }

  /**
   * Values are truncated to whole pixels.
   */
  public void setBounds(float left, float right, float top, float bottom)
  {
    this.bounds.left = (int)left;
    this.bounds.right = (int)right;
    this.bounds.top = (int)top;
    this.bounds.bottom = (int)bottom;
  }
}
