/*
 * Scrolls a course of road segments, jump and slide obstacles and bonus pickups, each kept in a
 * fixed pool of five objects reused round-robin. The constructor loads bitmaps, builds the pools
 * and the wave background and adds them to the sprite layer. update runs each frame: it recycles
 * the oldest road segment once it is past the left edge, places new obstacles on the newest
 * segment, adjusts speed and moves everything left. The pools are public static arrays, and update
 * and reset both lock on roadSegments, so a reset never interleaves with a frame. requestReset
 * only sets a flag that the next update reads.
 */
package security.monkeygo.superjunglemonkey;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class ObstacleManager
{
  /**
   * Static so other classes can read the pools; each constructor replaces them.
   */
  public static BonusScoreSprite[] bonusScores = null;
  public static RoadSegment[] roadSegments = null;
  public static JumpObstacle[] hurdles = null;
  /**
   * Set by requestReset and consumed by the next update, which drops speed back to base and halves
   * accel.
   */
  private static boolean resetPending = false;
  private final int bonusGap;
  private final int bonusSpacing;
  /**
   * Set after a short segment so the next segment is never short as well.
   */
  private boolean lastSegmentShort = false;
  private float currentSpeed;
  /**
   * Sum of the per-frame currentSpeed; getScore is derived from it.
   */
  private float distanceTravelled;
  private final int hurdleGap;
  private float hurdleHeightLeft;
  private int hurdleIndex;
  private final int hurdleSpacing;
  private int hurdleSpawnIndex;
  private float hurdleWidthLeft;
  public float baseAccel;
  public float accel;
  public float maxSpeedLimit;
  public float accelStep;
  public float baseMaxAccel;
  public float maxAccel;
  /**
   * Progress value at which the speed cap next rises; it starts at 30000 and moves up 10000 each
   * time.
   */
  public int nextSpeedUpScore;
  private Random random;
  /**
   * roadIndex is the slot to overwrite next, which holds the oldest segment. roadSpawnIndex is the
   * most recently placed segment, from which new segments and obstacles are positioned.
   */
  private int roadIndex;
  private final int roadLength;
  private int roadSpawnIndex;
  public float baseSpeed;
  public float speed;
  public float speedStep;
  public float targetSpeed;
  private Sprite waveLayer = null;
  private int screenHeight;
  private int screenWidth;
  /**
   * Counts segments placed since construction or the last reset, and drives the scripted spawns in
   * update.
   */
  private int segmentsSpawned;
  private final int sideSpacing;
  private final int slideGap;
  private int slideIndex;
  private final int slideSpacing;
  private int slideSpawnIndex;
  private float slideWidth;
  public static SlideObstacle[] slideHurdles = null;
  private float slideHeight;
  private SpriteLayer spriteLayer;
  private final int obstacleStartGap;
  private float bonusWidth;
  private float bonusHeight;
  private float bonusOffset;
  private int bonusIndex;
  private int bonusSpawnIndex;
  private Bitmap bananaBitmap;
  private Bitmap grapeBitmap;
  private Bitmap pineappleBitmap;
  private Bitmap strawberryBitmap;
  private Bitmap watermelonBitmap;
  private Bitmap bananaBunchBitmap;
  /**
   * Left tile, right tile and two middle tiles. It is computed once on first use and kept across
   * resets.
   */
  private int shortSegmentLength;

  public ObstacleManager(Context context, SpriteLayer layer, int width, int height)
  {
    this.obstacleStartGap = 80;
    this.slideGap = 30;
    this.hurdleGap = 30;
    this.bonusGap = 20;
    this.bonusSpacing = 40;
    this.hurdleSpacing = 20;
    this.slideSpacing = 20;
    this.sideSpacing = 10;
    this.roadLength = 250;
    this.lastSegmentShort = false;
    this.waveLayer = null;
    this.shortSegmentLength = 0;
    this.bananaBitmap = null;
    this.grapeBitmap = null;
    this.pineappleBitmap = null;
    this.strawberryBitmap = null;
    this.watermelonBitmap = null;
    this.bananaBunchBitmap = null;
    this.screenWidth = width;
    this.screenHeight = height;
    this.distanceTravelled = 0.0F;
    this.currentSpeed = 0.0F;
    // Pixel speeds go through GameContext.scaleWidth. The speedStep and accelStep set here are
    // replaced on the first update.
    this.baseSpeed = GameContext.scaleWidth(0.095F);
    this.speed = this.baseSpeed;
    this.targetSpeed = GameContext.scaleWidth(0.2F);
    this.maxSpeedLimit = this.targetSpeed;
    this.speedStep = (this.speed * 0.025F);
    this.baseAccel = GameContext.scaleWidth(0.025F);
    this.accel = this.baseAccel;
    this.baseMaxAccel = GameContext.scaleWidth(0.5F);
    this.maxAccel = this.baseMaxAccel;
    this.accelStep = (this.accel * 0.005F);
    this.nextSpeedUpScore = 30000;
    this.hurdleWidthLeft = GameContext.scaleWidth(4.875F);
    this.hurdleHeightLeft = GameContext.scaleHeight(14.25F);
    this.slideWidth = GameContext.scaleWidth(4.875F);
    this.slideHeight = GameContext.scaleHeight(14.25F);
    this.bonusWidth = GameContext.scaleWidth(6.0F);
    // Height follows width through GameContext.aspectRatio.
    this.bonusHeight = (this.bonusWidth * GameContext.aspectRatio);
    this.bonusOffset = GameContext.scaleHeight(12.0F);
    this.spriteLayer = layer;
    this.random = new Random();
    // Every pool holds five objects.
    roadSegments = new RoadSegment[5];
    this.roadIndex = 0;
    this.roadSpawnIndex = 5;
    slideHurdles = new SlideObstacle[5];
    this.slideIndex = 0;
    this.slideSpawnIndex = 5;
    hurdles = new JumpObstacle[5];
    this.hurdleIndex = 0;
    this.hurdleSpawnIndex = 5;
    bonusScores = new BonusScoreSprite[5];
    this.bonusIndex = 0;
    this.bonusSpawnIndex = 5;
    String[] fruitNames = new String[3];
    fruitNames[0] = "grape.png";
    fruitNames[1] = "banana.png";
    fruitNames[2] = "pineapple.png";
    this.bananaBitmap = GameContext.loadBitmap("fruit_banana_100.png");
    this.grapeBitmap = GameContext.loadBitmap("fruit_grape_100.png");
    this.pineappleBitmap = GameContext.loadBitmap("fruit_pineapple_100.png");
    this.strawberryBitmap = GameContext.loadBitmap("fruit_strawberry_100.png");
    this.watermelonBitmap = GameContext.loadBitmap("fruit_watermelon_100.png");
    this.bananaBunchBitmap = GameContext.loadBitmap("object_bananabunch.png");
    RoadSegment.setLeftBitmap(GameContext.loadBitmap("road_0_left.png"));
    RoadSegment.setMidBitmap(GameContext.loadBitmap("road_0_mid.png"));
    RoadSegment.setRightBitmap(GameContext.loadBitmap("road_0_right.png"));
    // resetPending is static, so a request left over from an earlier instance is dropped here.
    resetPending = false;
    // true builds new sprites and adds them to the layer; reset passes false to reuse them.
    initSegments(true);
    initObstacles(true);
    // Four screens wide at depth 0.7, with its texture repeated horizontally and clamped
    // vertically. update jumps it back to x 0 once half of it has scrolled past.
    this.waveLayer = new Sprite(0.0F, 0.0F, 0.7F, 4 * this.screenWidth, height);
    this.waveLayer.setTexture(GameContext.loadBitmap("game_waves.png"), GL10.GL_REPEAT, GL10.GL_CLAMP_TO_EDGE);
    this.spriteLayer.add(this.waveLayer);
  }

  /**
   * Moves the segment in slot roadIndex to the right of the newest segment, with a random height,
   * length and gap, then advances both ring indices. segmentNumber is -1 from update and 1 to 4
   * from initSegments.
   */
  private void spawnSegment(int segmentNumber)
  {
    if (this.shortSegmentLength == 0)
      this.shortSegmentLength = (RoadSegment.getLeftWidth() + RoadSegment.getRightWidth() + 2 * RoadSegment.getMidWidth());
    // Top edge of the newest segment, which decides the height range of the next one.
    float previousTop = roadSegments[this.roadSpawnIndex].bounds.top;
    if (segmentNumber != -1)
    {
      float minGap = Player.width + 5.0F;
      switch (segmentNumber)
      {
      case 1:
      {
        GameContext.scaleWidth(80.0F);
        break;
      }
      case 2:
      {
        float raisedTop = GameContext.scaleHeight(8.0F) + previousTop;
        GameContext.scaleWidth(80.0F);
        break;
      }
      case 3:
      {
        GameContext.scaleWidth(80.0F);
        break;
      }
      case 4:
      {
        float raisedTop = GameContext.scaleHeight(9.0F) + previousTop;
        GameContext.scaleWidth(80.0F);
        break;
      }
      default:
        break;
      }
    }
    // With a screen height of 480: if the previous top is above 240, the new y falls in 60 to 379;
    // otherwise it falls in 60 to 179.
    float nextY = previousTop > this.screenHeight / 2 ? (int)(Math.random() * this.screenHeight / 3.0D * 2.0D + this.screenHeight / 8)
        : (int)(Math.random() * this.screenHeight / 4.0D + this.screenHeight / 8);
    float nextLength;
    // Past 40000 progress, segments get shorter and short segments can appear. Before that,
    // lengths run from 0.7 to about 1.03 screen widths.
    if (GameContext.getProgress() > 40000L)
    {
      int shortSegment;
      if (this.lastSegmentShort)
      {
        this.lastSegmentShort = false;
        shortSegment = 0;
      }
      else
      {
        // The chance of a short segment is 6 in (50 - segmentsSpawned); after 20 segments it is 6
        // in 30. From 44 segments on the roll always succeeds, so short and long segments then
        // alternate.
        shortSegment = 50 - this.segmentsSpawned <= 0 ? 1 : this.random.nextInt(50 - this.segmentsSpawned) <= 5 ? 1 : 0;
      }
      if (shortSegment != 0)
      {
        nextLength = this.shortSegmentLength;
        this.lastSegmentShort = true;
      }
      else
      {
        // Long segments here run from 1/3 to 2/3 of the screen width.
        nextLength = (int)(Math.random() * this.screenWidth / 3.0D + this.screenWidth / 3);
      }
    }
    else
    {
      nextLength = (int)(Math.random() * this.screenWidth / 3.0D + this.screenWidth * 0.7F);
    }
    // the middle part repeats, so round the length down to whole middle tiles
    float alignedLength = nextLength - (nextLength - RoadSegment.getLeftWidth() - RoadSegment.getRightWidth()) % RoadSegment.getMidWidth();
    // The gap falls between w/12 and w/12 + w/16. A gap no wider than the player is widened to the
    // player width plus 10.
    float gapWidth = (int)(Math.random() * this.screenWidth / 16.0D + this.screenWidth / 12);
    // Placed after the right edge of the newest segment, read before the indices move.
    float nextX = (gapWidth <= Player.width ? Player.width + 10.0F : gapWidth) + roadSegments[this.roadSpawnIndex].bounds.right;
    roadSegments[this.roadIndex].setY(nextY);
    roadSegments[this.roadIndex].setLength(alignedLength);
    roadSegments[this.roadIndex].translateX = nextX;
    // Both indices wrap within the five-slot ring; afterwards roadSpawnIndex names the segment
    // just placed.
    this.roadIndex = (1 + this.roadIndex);
    if (this.roadIndex == 5)
      this.roadIndex = 0;
    this.roadSpawnIndex = (1 + this.roadSpawnIndex);
    if (this.roadSpawnIndex == 5)
      this.roadSpawnIndex = 0;
    this.segmentsSpawned = (1 + this.segmentsSpawned);
  }

  /**
   * Lays segment 0 across the whole screen at FpsMode.startY from x 0, then chains segments 1 to 4
   * after it. With create false the existing objects are reused and nothing is added to the layer
   * again.
   */
  private void initSegments(boolean create)
  {
    if (create)
      roadSegments[0] = new RoadSegment();
    roadSegments[0].translateX = 0.0F;
    roadSegments[0].setLength(this.screenWidth);
    roadSegments[0].setY(FpsMode.startY);
    roadSegments[0].rebuild();
    if (create)
      this.spriteLayer.add(roadSegments[0]);
    // Slot 1 is written next, placed after slot 0.
    this.roadIndex = 1;
    this.roadSpawnIndex = 0;
    for (int i = 1; i < 5; i++)
    {
      if (create)
      {
        roadSegments[i] = new RoadSegment();
        this.spriteLayer.add(roadSegments[i]);
      }
      spawnSegment(i);
      roadSegments[i].rebuild();
    }
  }

  /**
   * Puts the next pooled slide, hurdle and/or bonus on the newest road segment, roadSpawnIndex. A
   * sixth spawn of one kind reuses the oldest object in that pool, wherever it is.
   */
  private void spawnObstacles(boolean spawnHurdle, boolean spawnSlide, boolean spawnBonus)
  {
    if (spawnSlide)
    {
      // Slides sit near the right end, set back by up to a third of the segment length. Segment x
      // 1000, length 600, width 40 and offset 100 give x 1460.
      long offset = (long)(0.33D * roadSegments[this.roadSpawnIndex].length * this.random.nextDouble());
      SlideObstacle slide = slideHurdles[this.slideIndex];
      slide.collected = false;
      float slideX = roadSegments[this.roadSpawnIndex].translateX + roadSegments[this.roadSpawnIndex].length - slide.width - offset;
      slide.translateX = slideX;
      slide.overlay.translateX = slideX;
      slide.translateY = roadSegments[this.roadSpawnIndex].surfaceY;
      slide.overlay.translateY = roadSegments[this.roadSpawnIndex].surfaceY;
      // setBounds takes left, right, top, bottom; the bottom here is surfaceY minus the height.
      slide.setBounds(slideX, slideX + slide.width, roadSegments[this.roadSpawnIndex].surfaceY, roadSegments[this.roadSpawnIndex].surfaceY - slide.height);
      this.slideIndex = (1 + this.slideIndex);
      if (this.slideIndex == 5)
        this.slideIndex = 0;
      this.slideSpawnIndex = (1 + this.slideSpawnIndex);
      if (this.slideSpawnIndex == 5)
        this.slideSpawnIndex = 0;
    }
    if (spawnHurdle)
    {
      JumpObstacle hurdle = hurdles[this.hurdleIndex];
      hurdle.collected = false;
      long offset = (long)(0.33D * roadSegments[this.roadSpawnIndex].length * this.random.nextDouble());
      // Hurdles sit near the left end: one hurdle width plus up to a third of the length in from
      // the segment start.
      float hurdleX = roadSegments[this.roadSpawnIndex].translateX + hurdle.width + offset;
      hurdle.translateX = hurdleX;
      hurdle.overlay.translateX = hurdleX;
      hurdle.translateY = roadSegments[this.roadSpawnIndex].surfaceY;
      hurdle.overlay.translateY = roadSegments[this.roadSpawnIndex].surfaceY;
      hurdle.setBounds(hurdleX, hurdleX + hurdle.width, roadSegments[this.roadSpawnIndex].surfaceY, roadSegments[this.roadSpawnIndex].surfaceY - hurdle.height);
      this.hurdleIndex = (1 + this.hurdleIndex);
      if (this.hurdleIndex == 5)
        this.hurdleIndex = 0;
      this.hurdleSpawnIndex = (1 + this.hurdleSpawnIndex);
      if (this.hurdleSpawnIndex == 5)
        this.hurdleSpawnIndex = 0;
    }
    if (spawnBonus)
    {
      double offset = roadSegments[this.roadSpawnIndex].length * this.random.nextDouble();
      BonusScoreSprite bonus = bonusScores[this.bonusIndex];
      bonus.collected2 = false;
      // Brought to depth 0 from the 0.9 it was created at.
      bonus.translateZ = 0.0F;
      int bonusX = (int)(offset + roadSegments[this.roadSpawnIndex].translateX);
      bonus.originX = bonusX;
      bonus.translateX = bonusX;
      // The bonus x can be anywhere along the segment. Its orbit centre sits bonusOffset plus 0 to
      // 74 from the surface.
      bonus.originY = this.bonusOffset + roadSegments[this.roadSpawnIndex].surfaceY + this.random.nextInt(75);
      bonus.translateY = bonus.originY;
      bonus.setBounds(bonusX, bonusX + bonus.width, roadSegments[this.roadSpawnIndex].surfaceY, roadSegments[this.roadSpawnIndex].surfaceY - bonus.height);
      this.bonusIndex = (1 + this.bonusIndex);
      if (this.bonusIndex == 5)
        this.bonusIndex = 0;
      this.bonusSpawnIndex = (1 + this.bonusSpawnIndex);
      if (this.bonusSpawnIndex == 5)
        this.bonusSpawnIndex = 0;
    }
  }

  /**
   * Parks every pooled obstacle and bonus at x -1000, off-screen to the left, and clears their
   * collected flags. With create true it first builds the sprites; bonus sprites are added to the
   * layer here, hurdles and slides are not.
   */
  private void initObstacles(boolean create)
  {
    for (int i = 0; i < 5; i++)
    {
      if (create)
        hurdles[i] = new JumpObstacle(-1000.0F, 0.0F, 0.9F, this.hurdleWidthLeft, this.hurdleHeightLeft, 'j', 60, 4);
      hurdles[i].overlay.translateX = -1000.0F;
      hurdles[i].translateX = -1000.0F;
      hurdles[i].collected = false;
    }
    for (int j = 0; j < 5; j++)
    {
      if (create)
        slideHurdles[j] = new SlideObstacle(-1000.0F, 0.0F, 0.9F, this.slideWidth, this.slideHeight, 's', 60, 4);
      slideHurdles[j].overlay.translateX = -1000.0F;
      slideHurdles[j].translateX = -1000.0F;
      slideHurdles[j].collected = false;
    }
    for (int k = 0; k < 5; k++)
    {
      if (create)
      {
        bonusScores[k] = new BonusScoreSprite(-1000.0F, 0.0F, 0.9F, this.bonusWidth, this.bonusHeight, 'b');
        this.spriteLayer.add(bonusScores[k]);
        // Each slot's fruit and score come from k % 6. With five slots, slots 0 to 4 take banana
        // through watermelon and 100 through 500.
        if (k % 6 == 0)
          bonusScores[k].setTextureClamped(this.bananaBitmap);
        if (k % 6 == 1)
          bonusScores[k].setTextureClamped(this.grapeBitmap);
        if (k % 6 == 2)
          bonusScores[k].setTextureClamped(this.pineappleBitmap);
        if (k % 6 == 3)
          bonusScores[k].setTextureClamped(this.strawberryBitmap);
        if (k % 6 == 4)
          bonusScores[k].setTextureClamped(this.watermelonBitmap);
        if (k % 6 == 5)
          bonusScores[k].setTextureClamped(this.bananaBunchBitmap);
      }
      if (k % 6 == 0)
        bonusScores[k].bonusValue = 100;
      if (k % 6 == 1)
        bonusScores[k].bonusValue = 200;
      if (k % 6 == 2)
        bonusScores[k].bonusValue = 300;
      if (k % 6 == 3)
        bonusScores[k].bonusValue = 400;
      if (k % 6 == 4)
        bonusScores[k].bonusValue = 500;
      if (k % 6 == 5)
        bonusScores[k].bonusValue = 600;
      // Runs after bonusValue is set, because the label texture and orbit speed depend on it.
      bonusScores[k].updateBitmap();
      bonusScores[k].originX = -1000.0F;
      bonusScores[k].scoreSprite.originX = -1000.0F;
      bonusScores[k].collected2 = false;
    }
  }

  /**
   * Static, so it can be called without the instance; the flag takes effect in the next update.
   */
  public static void requestReset()
  {
    resetPending = true;
  }

  // weighted choice out of 250: nothing, hurdle, slide, both, bonus, and bonus combinations
  private void spawnRandomObstacle()
  {
    // Weights out of 250: 80 nothing, 30 hurdle, 30 slide, 20 both, 40 bonus, 20 hurdle and bonus,
    // 20 slide and bonus, 10 all three. A roll of 215 drops to 135, 105, 75, 55 and 15, and spawns
    // a hurdle with a bonus.
    int roll = this.random.nextInt(250);
    if (roll >= 80)
    {
      roll -= 80;
      if (roll < 30)
        spawnObstacles(true, false, false);
      else
      {
        roll -= 30;
        if (roll < 30)
          spawnObstacles(false, true, false);
        else
        {
          roll -= 30;
          if (roll < 20)
            spawnObstacles(true, true, false);
          else
          {
            roll -= 20;
            if (roll < 40)
              spawnObstacles(false, false, true);
            else
            {
              roll -= 40;
              if (roll < 20)
                spawnObstacles(true, false, true);
              else
              {
                roll -= 20;
                if (roll < 20)
                  spawnObstacles(false, true, true);
                else
                {
                  roll -= 20;
                  if (roll < 10)
                    spawnObstacles(true, true, true);
                  else
                  {
                    int remainder = roll - 10;
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Frees the fruit bitmaps and the road bitmaps. Call it only once the manager is finished,
   * because a recycled bitmap cannot be uploaded as a texture again.
   */
  public void recycleBitmaps()
  {
    if (this.bananaBitmap != null)
      this.bananaBitmap.recycle();
    if (this.grapeBitmap != null)
      this.grapeBitmap.recycle();
    if (this.pineappleBitmap != null)
      this.pineappleBitmap.recycle();
    if (this.strawberryBitmap != null)
      this.strawberryBitmap.recycle();
    if (this.watermelonBitmap != null)
      this.watermelonBitmap.recycle();
    if (this.bananaBunchBitmap != null)
      this.bananaBunchBitmap.recycle();
    RoadSegment.recycleBitmaps();
  }

  public void update()
  {
    // Locks the roadSegments array, the same lock reset takes.
    synchronized (roadSegments)
    {
      // roadIndex holds the oldest segment; once its right edge is left of 0, it is moved to the
      // front.
      if (roadSegments[this.roadIndex].bounds.right < 0)
      {
        spawnSegment(-1);
        // Scripted first obstacles: a bonus at 5 segments, a hurdle at 7 and a slide at 9. From 16
        // on, each new segment gets a random roll.
        if (this.segmentsSpawned == 5)
          spawnObstacles(false, false, true);
        if (this.segmentsSpawned == 7)
          spawnObstacles(true, false, false);
        if (this.segmentsSpawned == 9)
          spawnObstacles(false, true, false);
        if (this.segmentsSpawned > 15)
          spawnRandomObstacle();
      }
      // Speed grows 0.5% per frame and accel 0.2% per frame until they reach their caps; a speed
      // of 1.0 becomes 1.005 the next frame.
      this.speedStep = (this.speed * 0.005F);
      this.accelStep = (this.accel * 0.002F);
      // Each time progress passes the threshold, the speed cap rises by scaleWidth(0.075) and the
      // threshold moves 10000 further: 30000, 40000, 50000 and so on.
      if (GameContext.getProgress() > this.nextSpeedUpScore)
      {
        this.nextSpeedUpScore = (10000 + this.nextSpeedUpScore);
        this.maxSpeedLimit = (this.maxSpeedLimit + GameContext.scaleWidth(0.075F));
      }
      if (this.speed < this.maxSpeedLimit)
        this.speed = (this.speedStep + this.speed);
      if (this.accel < this.maxAccel)
        this.accel = (this.accelStep + this.accel);
      // Applied after the growth step, so the frame after a reset request runs at base speed plus
      // half the accel.
      if (resetPending)
      {
        this.speed = this.baseSpeed;
        this.accel /= 2.0F;
        resetPending = false;
      }
      // Every sprite scrolls left by speed plus accel this frame.
      this.currentSpeed = (this.speed + this.accel);
      this.distanceTravelled = (this.currentSpeed + this.distanceTravelled);
      // The wave layer moves 2 units per frame faster than the road.
      this.waveLayer.translateX -= 2.0F + this.currentSpeed;
      if (this.waveLayer.translateX < -this.waveLayer.width / 2.0F)
        this.waveLayer.translateX = 0.0F;
      for (int i = 0; i < 5; i++)
      {
        roadSegments[i].translateX -= this.currentSpeed;
        roadSegments[i].rebuild();
      }
      for (int j = 0; j < 5; j++)
      {
        hurdles[j].translateX -= this.currentSpeed;
        hurdles[j].overlay.translateX -= this.currentSpeed;
        hurdles[j].overlay.update();
      }
      for (int k = 0; k < 5; k++)
      {
        slideHurdles[k].translateX -= this.currentSpeed;
        slideHurdles[k].overlay.translateX -= this.currentSpeed;
        slideHurdles[k].overlay.update();
      }
      for (int m = 0; m < 5; m++)
      {
        // Bonus sprites scroll through originX; updateMotion then recomputes their position on the
        // circle.
        bonusScores[m].originX -= this.currentSpeed;
        bonusScores[m].updateMotion();
        bonusScores[m].scoreSprite.scroll(this.currentSpeed);
      }
    }
  }

  public int getScore()
  {
    // Equals 80 * distance / screen width, truncated; scrolling one full screen width scores 80.
    return(int)(800.0F * this.distanceTravelled / this.screenWidth / 10.0F);
  }
  public float getDistance() {
    return this.distanceTravelled;
  }

  /**
   * Restarts a run on the existing sprites without building new ones. shortSegmentLength and the
   * bitmaps are kept.
   */
  public void reset()
  {
    synchronized (roadSegments)
    {
      this.distanceTravelled = 0.0F;
      initSegments(false);
      initObstacles(false);
      // Speed, accel and both caps return to their constructor values.
      this.nextSpeedUpScore = 30000;
      this.speed = this.baseSpeed;
      this.accel = this.baseAccel;
      this.maxSpeedLimit = this.targetSpeed;
      this.maxAccel = this.baseMaxAccel;
      // Zeroed after initSegments has already counted four spawns, so the scripted spawns in
      // update come four segments later than after construction.
      this.segmentsSpawned = 0;
    }
  }
}
