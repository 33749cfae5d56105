package security.monkeygo.superjunglemonkey;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the game's parts share: the assets, the screen's size, the sprite layer and the run's score.
 */
public class GameContext
{
  /**
   * Set by FpsMode.onCreate. loadBitmap needs it before its first call.
   */
  static Context context;
  static int screenWidth;
  static int screenHeight;
  /**
   * The display's ydpi / xdpi: a height of width * aspectRatio pixels looks as long as the width.
   */
  public static float aspectRatio = 1.0F;
  static SpriteLayer spriteLayer;
  static ObstacleManager obstacleManager;
  static int bonusScore;

  public static Bitmap loadBitmap(String fileName)
  {
    try
    {
      InputStream stream = context.getAssets().open(fileName);
      try
      {
        // BitmapFactory returns null for data it cannot decode, and so does this.
        return BitmapFactory.decodeStream(stream);
      }
      finally
      {
        stream.close();
      }
    }
    catch (IOException e)
    {
      // A missing file stops the game here, not later with a null bitmap.
      throw new IllegalStateException("missing asset " + fileName, e);
    }
  }

  /**
   * A percentage of the screen's width, in pixels.
   */
  public static float scaleWidth(float percent)
  {
    // On an 800 px wide screen, scaleWidth(4) is 32 px.
    return screenWidth * percent / 100.0F;
  }

  /**
   * A percentage of the screen's height, in pixels.
   */
  public static float scaleHeight(float percent)
  {
    // On a 480 px high screen, scaleHeight(25) is 120 px.
    return screenHeight * percent / 100.0F;
  }

  /**
   * The run's score so far: the distance score plus the collected fruit, 0 while no run exists.
   */
  public static int getProgress()
  {
    if (obstacleManager == null)
      return 0;
    // bonusScore is set back to 0 by FpsMode at each new run.
    return obstacleManager.getScore() + bonusScore;
  }

  public static SpriteLayer getSpriteLayer()
  {
    return spriteLayer;
  }
}
