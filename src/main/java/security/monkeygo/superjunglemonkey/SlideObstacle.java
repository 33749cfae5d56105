package security.monkeygo.superjunglemonkey;

/**
 * A bar over the road, to be slid under. Its picture is the animated overlay, which the manager
 * moves with it.
 */
public class SlideObstacle extends CollisionSprite
{
  public AnimatedSprite overlay;

  public SlideObstacle(float x, float y, float z, float spriteWidth, float spriteHeight, char symbol, int frameDelay, int frameCount)
  {
    super(x, y, z, spriteWidth, spriteHeight, symbol);
    // Same place and size: hits are tested on this sprite's box, while the overlay is what is
    // seen.
    this.overlay = new AnimatedSprite(x, y, z, spriteWidth, spriteHeight, frameDelay, frameCount);
    this.overlay.setTextureClamped(GameContext.loadBitmap("object_slide.png"));
    // The shared layer must exist before any bar is built.
    GameContext.getSpriteLayer().add(this.overlay);
  }
}
