/*
 * Builds a quad of two triangles over four corners: lower left, lower right, upper left, upper
 * right.
 */
package security.monkeygo.superjunglemonkey;

/**
 * A textured quad with its lower left corner at its translation.
 */
public class Sprite extends TexturedMesh
{
  public float width;
  public float height;

  public Sprite(float x, float y, float z, float spriteWidth, float spriteHeight)
  {
    this.translateX = x;
    this.translateY = y;
    this.translateZ = z;
    this.width = spriteWidth;
    this.height = spriteHeight;
    setIndices(new short[] { 0, 1, 2, 1, 3, 2 });
    setVertices(new float[] { 0.0F, 0.0F, 0.0F, spriteWidth, 0.0F, 0.0F, 0.0F, spriteHeight, 0.0F, spriteWidth, spriteHeight, 0.0F });
    // v is 1 on the bottom corners and 0 on the top ones; AnimatedSprite keeps this order and only
    // narrows u.
    setTexCoords(new float[] { 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F });
  }
}
