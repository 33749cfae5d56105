package security.monkeygo.superjunglemonkey;

import android.graphics.Bitmap;
import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

/**
 * A stretch of road: a left end, whole middle tiles and a right end, at the bitmaps' own sizes.
 * The segment itself draws the middle, its tile repeated. The bounds' top is the surface.
 */
public class RoadSegment extends TexturedMesh
{
  /**
   * Shared by all segments. They must be set before the first segment is built.
   */
  static Bitmap leftBitmap;
  static Bitmap midBitmap;
  static Bitmap rightBitmap;
  public Rect bounds = new Rect();
  public float length;
  public float surfaceY;
  private final Sprite leftEnd;
  private final Sprite rightEnd;

  public RoadSegment()
  {
    // Behind the player at 0.95 and in front of anything below 0.8.
    this.translateZ = 0.8F;
    this.leftEnd = new Sprite(0.0F, 0.0F, 0.8F, getLeftWidth(), leftBitmap.getHeight());
    this.leftEnd.setTextureClamped(leftBitmap);
    this.rightEnd = new Sprite(0.0F, 0.0F, 0.8F, getRightWidth(), rightBitmap.getHeight());
    this.rightEnd.setTextureClamped(rightBitmap);
    // Two triangles, 0-1-2 and 1-3-2, over the corners lower left, lower right, upper left, upper
    // right.
    setIndices(new short[] { 0, 1, 2, 1, 3, 2 });
    // The tile repeats along the road and is clamped across it.
    setTexture(midBitmap, GL10.GL_REPEAT, GL10.GL_CLAMP_TO_EDGE);
  }

  public static void setLeftBitmap(Bitmap bitmap)
  {
    leftBitmap = bitmap;
  }

  public static void setMidBitmap(Bitmap bitmap)
  {
    midBitmap = bitmap;
  }

  public static void setRightBitmap(Bitmap bitmap)
  {
    rightBitmap = bitmap;
  }

  public static int getLeftWidth()
  {
    return leftBitmap.getWidth();
  }

  public static int getMidWidth()
  {
    return midBitmap.getWidth();
  }

  public static int getRightWidth()
  {
    return rightBitmap.getWidth();
  }

  /**
   * The bitmaps are unusable after this. New ones must be set before another segment is built.
   */
  public static void recycleBitmaps()
  {
    leftBitmap.recycle();
    midBitmap.recycle();
    rightBitmap.recycle();
  }

  /**
   * Puts the surface at y; the pieces hang below it.
   */
  public void setY(float y)
  {
    this.surfaceY = y;
    // Surface at 120 with a 40 px tile: the middle spans y 80 to 120.
    this.translateY = y - midBitmap.getHeight();
    this.leftEnd.translateY = y - leftBitmap.getHeight();
    this.rightEnd.translateY = y - rightBitmap.getHeight();
  }

  /**
   * The middle spans the length less both ends.
   */
  public void setLength(float segmentLength)
  {
    this.length = segmentLength;
    float left = getLeftWidth();
    float right = segmentLength - getRightWidth();
    float height = midBitmap.getHeight();
    // Length 500, ends 30 each, tile 40: the middle is 440 px, 11 tiles. A fraction shows part of
    // a tile.
    float tiles = (right - left) / getMidWidth();
    setVertices(new float[] { left, 0.0F, 0.0F, right, 0.0F, 0.0F, left, height, 0.0F, right, height, 0.0F });
    // v 0 on the top vertices shows the bitmap upright.
    setTexCoords(new float[] { 0.0F, 1.0F, tiles, 1.0F, 0.0F, 0.0F, tiles, 0.0F });
  }

  /**
   * Moves the ends and the bounds to the segment's translation.
   */
  public void rebuild()
  {
    this.leftEnd.translateX = this.translateX;
    this.rightEnd.translateX = this.translateX + this.length - getRightWidth();
    // The rect is y up: its top (the surface) is above its bottom, so height() is negative. Values
    // are cut to whole pixels. Call again after a change of x, length or y.
    this.bounds.set((int)this.translateX, (int)this.surfaceY, (int)(this.translateX + this.length), (int)this.translateY);
  }

  @Override
  public void draw(GL10 gl)
  {
    super.draw(gl);
    this.leftEnd.draw(gl);
    this.rightEnd.draw(gl);
  }
}
