/*
 * Fruit pickup that circles around a moving origin point and carries a separate score label
 * sprite. The constructor builds the label and adds it to the global sprite layer. ObstacleManager
 * then sets bonusValue and calls updateBitmap, which picks the label texture and orbit speed. Each
 * frame it shifts originX and calls updateMotion. Origin and translation are kept apart, so
 * scrolling moves the centre of the orbit rather than the sprite itself.
 */
package security.monkeygo.superjunglemonkey;

import android.graphics.Bitmap;
import android.util.Log;

public class BonusScoreSprite extends CollisionSprite
{
  public int bonusValue;
  private float angle = 0.0F;
  public float originX;
  public float originY;
  private int amplitudeY;
  private int amplitudeX;
  private float angleStep;
  private float baseAngleStep;
  public boolean collected2;
  public ScoreLabel scoreSprite;
  public Bitmap scoreBitmap;

  public BonusScoreSprite(float x, float y, float z, float spriteWidth, float spriteHeight, char symbol)
  {
    super(x, y, z, spriteWidth, spriteHeight, symbol);
    this.translateX = x;
    this.translateY = y;
    this.translateZ = z;
    // Both radii are twice the sprite width, so the path is a circle; a sprite 30 units wide
    // orbits at radius 60.
    this.amplitudeY = (int)(2.0F * spriteWidth);
    this.amplitudeX = this.amplitudeY;
    // Radians added per updateMotion call: width 30 gives 0.006, so one full circle takes about
    // 1047 calls. baseAngleStep keeps this starting value so updateBitmap can scale from it.
    this.angleStep = (spriteWidth / 5000.0F);
    this.baseAngleStep = (spriteWidth / 5000.0F);
    this.originX = x;
    this.originY = y;
    this.scoreBitmap = GameContext.loadBitmap("game_bonusscore.png");
    // For example, a 250 x 100 label gives 2.5.
    float ratio = (float)this.scoreBitmap.getWidth() / this.scoreBitmap.getHeight();
    float labelWidth = GameContext.scaleWidth(20.0F);
    float labelHeight = labelWidth / ratio;
    // The label is centred on the spawn point and drawn at depth 0.85.
    this.scoreSprite = new ScoreLabel(x - labelWidth / 2.0F, y - labelHeight / 2.0F, 0.85F, labelWidth, labelHeight);
    this.scoreSprite.setTextureClamped(this.scoreBitmap);
    Log.v("Rowan", "rowan extraccore=" + this.bonusValue);
    GameContext.getSpriteLayer().add(this.scoreSprite);
  }

  /**
   * Only the values 100 to 600, in steps of 100, change anything: higher values get a faster
   * orbit, 1.0 to 1.5 times the base step. Any other value returns at once and keeps the current
   * label and speed.
   */
  public void updateBitmap()
  {
    switch (this.bonusValue)
    {
    default:
      return;
    case 100:
      this.scoreSprite.setTextureClamped(GameContext.loadBitmap("game_bonusscore100.png"));
      this.angleStep = this.baseAngleStep;
      return;
    case 200:
      this.scoreSprite.setTextureClamped(GameContext.loadBitmap("game_bonusscore200.png"));
      this.angleStep = (1.1F * this.baseAngleStep);
      return;
    case 300:
      this.scoreSprite.setTextureClamped(GameContext.loadBitmap("game_bonusscore300.png"));
      this.angleStep = (1.2F * this.baseAngleStep);
      return;
    case 400:
      this.scoreSprite.setTextureClamped(GameContext.loadBitmap("game_bonusscore400.png"));
      this.angleStep = (1.3F * this.baseAngleStep);
      return;
    case 500:
      this.scoreSprite.setTextureClamped(GameContext.loadBitmap("game_bonusscore500.png"));
      this.angleStep = (1.4F * this.baseAngleStep);
      return;
    // Case 600 leaves the switch and runs the two lines below; every other case has already
    // returned.
    case 600:
    }
    this.scoreSprite.setTextureClamped(GameContext.loadBitmap("game_bonusscore600.png"));
    this.angleStep = (1.5F * this.baseAngleStep);
  }

  // circles around the origin point
  public void updateMotion()
  {
    // angle is never wrapped, since cos and sin repeat on their own. With originX 200 and radius
    // 60, angle 0 puts the sprite at x 260.
    this.translateX = (this.originX + (float)Math.cos(this.angle) * this.amplitudeX);
    this.translateY = (this.originY + (float)Math.sin(this.angle) * this.amplitudeY);
    this.angle += this.angleStep;
  }
}
