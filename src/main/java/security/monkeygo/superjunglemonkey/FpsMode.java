package security.monkeygo.superjunglemonkey;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game. Its renderer builds the run for the surface's size, moves everything once a frame and
 * draws the sprite layer. A touch on the upper half of the screen jumps, on the lower half slides.
 * When the player falls out of the screen, the high-score form opens; done starts a new run.
 */
public class FpsMode extends Activity
  implements GLSurfaceView.Renderer, Runnable
{
  /**
   * The height of the first road segment's surface.
   */
  public static float startY;
  private GLSurfaceView glSurfaceView;
  private ObstacleManager obstacleManager;
  Player player;
  /**
   * Written on the UI thread by onActivityResult and read on the GL thread.
   */
  private volatile boolean running = false;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    GameContext.context = getApplicationContext();
    // A screen with xdpi 160 and ydpi 240 gives 1.5.
    GameContext.aspectRatio = metrics.ydpi / metrics.xdpi;
    this.glSurfaceView = new GLSurfaceView(this);
    // With the context kept, a new surface size only resets the projection. The run and its
    // textures stay.
    this.glSurfaceView.setPreserveEGLContextOnPause(true);
    this.glSurfaceView.setRenderer(this);
    setContentView(this.glSurfaceView);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    this.glSurfaceView.onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.glSurfaceView.onResume();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if (this.obstacleManager != null)
      this.obstacleManager.recycleBitmaps();
    GameContext.obstacleManager = null;
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config)
  {
    gl.glClearColor(0.55F, 0.8F, 0.45F, 1.0F);
    // Nearer z in front; transparent texels are dropped so that they hide nothing.
    gl.glEnable(GL10.GL_DEPTH_TEST);
    gl.glDepthFunc(GL10.GL_LEQUAL);
    gl.glEnable(GL10.GL_ALPHA_TEST);
    gl.glAlphaFunc(GL10.GL_GREATER, 0.5F);
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height)
  {
    gl.glViewport(0, 0, width, height);
    gl.glMatrixMode(GL10.GL_PROJECTION);
    gl.glLoadIdentity();
    // Pixels with y up; z from -1 to 1.
    gl.glOrthof(0.0F, width, 0.0F, height, -1.0F, 1.0F);
    gl.glMatrixMode(GL10.GL_MODELVIEW);
    gl.glLoadIdentity();
    // A later size change, as on rotation or resume, keeps the run that exists.
    if (this.obstacleManager != null)
      return;
    // The size must be set before scaleHeight is used. The layer must exist before Player and
    // ObstacleManager, which add their sprites to it.
    GameContext.screenWidth = width;
    GameContext.screenHeight = height;
    GameContext.obstacleManager = null;
    GameContext.bonusScore = 0;
    GameContext.spriteLayer = new SpriteLayer();
    // Player reads startY in its constructor, so this comes first. On 480 px it is 120.
    startY = GameContext.scaleHeight(25.0F);
    this.player = new Player();
    this.obstacleManager = new ObstacleManager(this, GameContext.spriteLayer, width, height);
    GameContext.obstacleManager = this.obstacleManager;
    // Set last, so onDrawFrame only updates a complete run.
    this.running = true;
  }

  @Override
  public void onDrawFrame(GL10 gl)
  {
    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    // While not running, the frozen scene is still drawn under the form.
    if (this.running)
    {
      this.obstacleManager.update();
      if (!this.player.update())
      {
        // Cleared before posting, so a run that ends opens the form once.
        this.running = false;
        // run() starts an activity, so it goes to the UI thread.
        runOnUiThread(this);
      }
    }
    GameContext.spriteLayer.draw(gl);
  }

  /**
   * Opens the high-score form with the run's score.
   */
  @Override
  public void run()
  {
    Intent form = new Intent(this, SJungleHighScoreForm.class);
    // The key is the one the form reads with getIntExtra.
    form.putExtra("score", GameContext.getProgress());
    startActivityForResult(form, 0);
  }

  /**
   * Done on the form (RESULT_OK) starts a new run on the same sprites; back ends the
   * game.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Any result but RESULT_OK ends the game, including back (RESULT_CANCELED).
    if (resultCode != RESULT_OK)
    {
      finish();
      return;
    }
    this.obstacleManager.reset();
    this.player.reset();
    GameContext.bonusScore = 0;
    // Set last, after player and manager are back at the start.
    this.running = true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // A touch before the surface has a size finds no player and is ignored.
    if (event.getAction() == MotionEvent.ACTION_DOWN && this.player != null)
    {
      // Touch y counts down from the top, unlike the GL y, so a smaller y is the upper half.
      if (event.getY() < GameContext.screenHeight / 2)
        this.player.jump();
      else
        this.player.slide();
    }
    // Every event is consumed.
    return true;
  }
}
