package security.monkeygo.superjunglemonkey;

/**
 * A sprite whose bitmap is a strip of frames side by side. It shows the next frame every
 * frameDelay updates.
 */
public class AnimatedSprite extends Sprite
{
  private final int frameDelay;
  private final int frameCount;
  private int frame = 0;
  private int ticks = 0;

  public AnimatedSprite(float x, float y, float z, float spriteWidth, float spriteHeight, int frameDelay, int frameCount)
  {
    super(x, y, z, spriteWidth, spriteHeight);
    this.frameDelay = frameDelay;
    this.frameCount = frameCount;
    // Sets frame 0's coordinates at once, so the whole strip is never shown.
    showFrame();
  }

  public void update()
  {
    this.ticks = (1 + this.ticks);
    if (this.ticks < this.frameDelay)
      return;
    this.ticks = 0;
    // frameCount must be at least 1, as % by 0 throws. With 4 frames the order is 0, 1, 2, 3, 0.
    this.frame = ((1 + this.frame) % this.frameCount);
    showFrame();
  }

  private void showFrame()
  {
    // Frame 1 of 4 spans u 0.25 to 0.5.
    float left = (float)this.frame / this.frameCount;
    float right = (float)(1 + this.frame) / this.frameCount;
    setTexCoords(new float[] { left, 1.0F, right, 1.0F, left, 0.0F, right, 0.0F });
  }
}
