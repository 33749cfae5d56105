/*
 * Plays the game without a screen: each test builds a run, feeds frames and touches straight into
 * the renderer and touch handler, and moves obstacles, fruit or road by hand to force a case,
 * reading the shared static state directly.
 */
package security.monkeygo.superjunglemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the game's renderer as GLSurfaceView would, on an 800 x 480 surface, with a GL that
 * does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest
{
  /**
   * Every GL call returns null and draws nothing; only the game's state is checked.
   */
  private final GL10 gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> null);
  private ActivityController<FpsMode> controller;
  private FpsMode game;
  private ObstacleManager manager;
  private Sprite player;

  @Before
  public void startRun()
  {
    this.controller = Robolectric.buildActivity(FpsMode.class).setup();
    this.game = this.controller.get();
    this.game.onSurfaceCreated(this.gl, null);
    // On 800 × 480, startY is 25% of 480 = 120, the player is 32 px wide and 57.6 high at x 120,
    // and touches split at y 240.
    this.game.onSurfaceChanged(this.gl, 800, 480);
    this.manager = GameContext.obstacleManager;
    this.player = this.game.player.sprite;
    // One frame lets the player settle on the road, which jump() and slide() need, as they act
    // only on the ground.
    frames(1);
  }

  @Test
  public void runScrollsTheRoadAndSpeedsUp()
  {
    frames(300);
    assertTrue(ObstacleManager.roadSegments[0].bounds.right < 800);
    assertTrue(this.manager.speed > this.manager.baseSpeed);
    assertTrue(GameContext.getProgress() > 0);
    assertEquals(FpsMode.startY, this.player.translateY, 1.0F);
  }

  @Test
  public void hurdleIsClearedByAJumpAndSlowsTheRunOnceWhenHit()
  {
    touch(100.0F);
    // With jump speed 9.408 and gravity 0.288, 15 frames lift the player 15 × 9.408 − 0.288 × 120
    // = 106.56 px, above the hurdle then placed under it.
    frames(15);
    JumpObstacle hurdle = place(ObstacleManager.hurdles[0]);
    frames(1);
    assertFalse(hurdle.collected);

    frames(200);
    place(hurdle);
    // The hit comes in the player's update, after the manager's in that frame, so two frames are
    // given for the speed to show baseSpeed.
    frames(2);
    assertTrue(hurdle.collected);
    assertEquals(this.manager.baseSpeed, this.manager.speed, 0.0F);
    frames(1);
    assertTrue(this.manager.speed > this.manager.baseSpeed);
  }

  @Test
  public void slidePassesUnderASlideButNotStanding()
  {
    touch(400.0F);
    frames(1);
    SlideObstacle slide = place(ObstacleManager.slideHurdles[0]);
    // The slide lasts 90 frames; after 11, 79 remain and the bar is skipped, and after 100 more
    // the count is 0, so the standing player hits it.
    frames(10);
    assertFalse(slide.collected);

    frames(100);
    place(slide);
    frames(1);
    assertTrue(slide.collected);
  }

  @Test
  public void fruitCountsOnceWithItsValue()
  {
    BonusScoreSprite fruit = ObstacleManager.bonusScores[2];
    fruit.translateZ = 0.0F;
    // Shifts the origins so the fruit's position lands on the player while its offset from the
    // origin stays the same.
    fruit.originX = this.player.translateX - (fruit.translateX - fruit.originX);
    fruit.originY = this.player.translateY - (fruit.translateY - fruit.originY);
    frames(1);
    assertTrue(fruit.collected2);
    assertEquals(this.manager.getScore() + 300, GameContext.getProgress());
    assertTrue(fruit.translateZ < -1.0F);
    float labelX = fruit.scoreSprite.translateX;
    assertEquals(fruit.translateX, labelX, 0.0F);
    frames(1);
    // A second frame adds nothing, as collected2 is already set, while the label drifts left.
    assertEquals(this.manager.getScore() + 300, GameContext.getProgress());
    assertTrue(fruit.scoreSprite.translateX < labelX);
    assertEquals(fruit.scoreSprite.width / 2.5F, fruit.scoreSprite.height, 0.01F);
  }

  @Test
  public void fallingIntoAGapEndsTheRunAndDoneStartsANewOne()
  {
    // Moves the road away from under the player, which falls until y + 57.6 ≤ 0.
    for (RoadSegment segment : ObstacleManager.roadSegments)
      segment.translateX += 800.0F;
    ShadowActivity.IntentForResult form = null;
    // runOnUiThread runs at once on this main thread, so each frame is followed by a check for the
    // form.
    for (int i = 0; i < 100 && form == null; i++)
    {
      frames(1);
      form = Shadows.shadowOf(this.game).getNextStartedActivityForResult();
    }
    assertEquals(SJungleHighScoreForm.class.getName(), form.intent.getComponent().getClassName());
    int score = this.manager.getScore();
    assertTrue(score > 0);
    assertEquals(score, form.intent.getIntExtra("score", -1));
    // With running false, more frames leave the score as the form showed it.
    frames(10);
    assertEquals(score, this.manager.getScore());

    Shadows.shadowOf(this.game).receiveResult(form.intent, Activity.RESULT_OK, null);
    assertEquals(0, GameContext.getProgress());
    frames(30);
    assertTrue(GameContext.getProgress() > 0);
    assertEquals(FpsMode.startY, this.player.translateY, 1.0F);
    assertFalse(this.game.isFinishing());

    Shadows.shadowOf(this.game).receiveResult(form.intent, Activity.RESULT_CANCELED, null);
    assertTrue(this.game.isFinishing());
  }

  @Test
  public void leavingTheGameFreesItsBitmaps()
  {
    // Destroy recycles the road bitmaps and clears the shared manager, so getProgress() then
    // returns 0.
    this.controller.pause().stop().destroy();
    assertTrue(RoadSegment.midBitmap.isRecycled());
    assertNull(GameContext.obstacleManager);
  }

  /**
   * Moves an obstacle onto the first segment under the player.
   */
  private <T extends CollisionSprite> T place(T obstacle)
  {
    obstacle.collected = false;
    obstacle.translateX = this.player.translateX;
    obstacle.translateY = FpsMode.startY;
    return obstacle;
  }

  private void touch(float y)
  {
    this.game.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 200.0F, y, 0));
  }

  private void frames(int count)
  {
    for (int i = 0; i < count; i++)
      this.game.onDrawFrame(this.gl);
  }
}
