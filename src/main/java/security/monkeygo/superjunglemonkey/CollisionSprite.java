/*
 * Sprite built as a two-triangle quad, with a collision rectangle, a collected flag and a
 * one-character symbol.
 */
package security.monkeygo.superjunglemonkey;

import android.graphics.Rect;

public class CollisionSprite extends Sprite
{
  public boolean collected = false;
  private Rect bounds = new Rect((int)this.translateX, (int)this.translateY, (int)this.translateX + (int)this.width, (int)this.translateY + (int)this.height);
  public char symbol;

  public CollisionSprite(float x, float y, float z, float spriteWidth, float spriteHeight, char symbol)
  {
    super((int)x, (int)y, (int)z, (int)spriteWidth, (int)spriteHeight);
    this.translateX = x;
    this.translateY = y;
    this.translateZ = z;
    this.symbol = symbol;
    setIndices(new short[] { 0, 1, 2, 1, 3, 2 });
    // Corners are (0,0), (width,0), (0,height) and (width,height). Triangles 0-1-2 and 1-3-2 both
    // wind counter-clockwise when y points up, which TexturedMesh.draw treats as front-facing.
    setVertices(new float[] { 0.0F, 0.0F, 0.0F, this.width, 0.0F, 0.0F, 0.0F, this.height, 0.0F, this.width, this.height, 0.0F });
    // V is flipped: the corner at y 0 samples v 1, so the bitmap's first row lands on the top edge
    // of the quad.
    setTexCoords(new float[] { 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F });
  }

  /**
   * Arguments come in the order left, right, top, bottom, unlike the Rect constructor; each value
   * is truncated to int.
   */
  public void setBounds(float left, float right, float top, float bottom)
  {
    this.bounds.left = (int)left;
    this.bounds.right = (int)right;
    this.bounds.top = (int)top;
    this.bounds.bottom = (int)bottom;
  }
}
