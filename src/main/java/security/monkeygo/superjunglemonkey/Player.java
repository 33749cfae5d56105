package security.monkeygo.superjunglemonkey;

/**
 * The monkey. It stays at one x while the road scrolls under it: it falls, lands on road segments
 * from above, jumps, slides, and runs into hurdles, slides and fruit.
 */
public class Player
{
  /**
   * Static, and set again by every new Player.
   */
  public static float width;
  private final float height;
  private final float gravity;
  private final float jumpSpeed;
  final Sprite sprite;
  private float velocityY = 0.0F;
  private boolean onGround = false;
  private int slideFrames = 0;

  public Player()
  {
    width = GameContext.scaleWidth(4.0F);
    this.height = GameContext.scaleHeight(12.0F);
    // On 480 px: 0.288 px per frame off the speed each frame, against a jump speed of 9.408 px.
    this.gravity = GameContext.scaleHeight(0.06F);
    // A jump peaks at 32% of the height: over a hurdle, and up to the next segment's band.
    this.jumpSpeed = GameContext.scaleHeight(1.96F);
    // The x never changes, at 15% of the width. z 0.95 draws it over the road's 0.8.
    this.sprite = new Sprite(GameContext.scaleWidth(15.0F), FpsMode.startY, 0.95F, width, this.height);
    this.sprite.setTextureClamped(GameContext.loadBitmap("game_player.png"));
    GameContext.getSpriteLayer().add(this.sprite);
  }

  /**
   * Back on the first segment, standing.
   */
  public void reset()
  {
    // onGround is set again by the next update.
    this.sprite.translateY = FpsMode.startY;
    this.velocityY = 0.0F;
    this.slideFrames = 0;
  }

  public void jump()
  {
    // Only from the ground, so there is no second jump in the air. A jump ends a slide.
    if (this.onGround)
    {
      this.velocityY = this.jumpSpeed;
      this.slideFrames = 0;
    }
  }

  public void slide()
  {
    if (this.onGround)
      this.slideFrames = 90;
  }

  /**
   * One frame. Returns false once the player has fallen out of the bottom of the screen.
   */
  public boolean update()
  {
    float previousY = this.sprite.translateY;
    this.velocityY -= this.gravity;
    this.sprite.translateY += this.velocityY;
    // True only in a frame that lands, including standing, where each frame dips by gravity and
    // lands again.
    this.onGround = false;
    // Only while not rising, so a jump passes up through a segment from below.
    if (this.velocityY <= 0.0F)
      for (RoadSegment segment : ObstacleManager.roadSegments)
        if (overlapsX(segment.bounds.left, segment.bounds.right) && previousY >= segment.bounds.top && this.sprite.translateY <= segment.bounds.top)
        {
          this.sprite.translateY = segment.bounds.top;
          this.velocityY = 0.0F;
          this.onGround = true;
        }
    if (this.slideFrames > 0)
      this.slideFrames = (this.slideFrames - 1);
    // Sliding lies the monkey down on its back.
    this.sprite.rotationZ = this.slideFrames > 0 ? 90.0F : 0.0F;
    for (JumpObstacle hurdle : ObstacleManager.hurdles)
      hit(hurdle);
    // While sliding, slide bars are not tested at all. The box itself stays upright.
    if (this.slideFrames == 0)
      for (SlideObstacle slide : ObstacleManager.slideHurdles)
        hit(slide);
    // collected2 is the fruit's own flag, apart from collected.
    for (BonusScoreSprite bonus : ObstacleManager.bonusScores)
      if (!bonus.collected2 && touches(bonus))
      {
        bonus.collected2 = true;
        GameContext.bonusScore += bonus.bonusValue;
        // Outside the projection's depth range, so the fruit is no longer drawn until it respawns
        // at z 0.
        bonus.translateZ = -2.0F;
        // The label starts at the fruit. scroll moves it from originX.
        bonus.scoreSprite.originX = bonus.translateX;
        bonus.scoreSprite.translateX = bonus.translateX;
        bonus.scoreSprite.translateY = bonus.translateY;
      }
    // False once the sprite's top is below y 0.
    return this.sprite.translateY + this.height > 0.0F;
  }

  /**
   * Each obstacle slows the run once.
   */
  private void hit(CollisionSprite obstacle)
  {
    // Marked at the first touch, so the frames of overlap after it request nothing more.
    if (!obstacle.collected && touches(obstacle))
    {
      obstacle.collected = true;
      ObstacleManager.requestReset();
    }
  }

  private boolean touches(Sprite other)
  {
    // Boxes from lower left corners. Edges that only meet do not touch.
    return overlapsX(other.translateX, other.translateX + other.width) && this.sprite.translateY < other.translateY + other.height && other.translateY < this.sprite.translateY + this.height;
  }

  private boolean overlapsX(float left, float right)
  {
    return this.sprite.translateX < right && left < this.sprite.translateX + width;
  }
}
