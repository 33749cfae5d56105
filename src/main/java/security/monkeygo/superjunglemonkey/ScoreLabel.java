package security.monkeygo.superjunglemonkey;

/**
 * A fruit's score label. It stays where the fruit was collected and drifts away with the road.
 */
public class ScoreLabel extends Sprite
{
  /**
   * Set again by Player when a fruit is collected.
   */
  public float originX;

  public ScoreLabel(float x, float y, float z, float spriteWidth, float spriteHeight)
  {
    super(x, y, z, spriteWidth, spriteHeight);
    this.originX = x;
  }

  public void scroll(float speed)
  {
    // The label keeps moving left with every call, also off the screen.
    this.originX -= speed;
    this.translateX = this.originX;
  }
}
