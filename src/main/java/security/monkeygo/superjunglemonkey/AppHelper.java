package security.monkeygo.superjunglemonkey;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The game's sounds, played by index. Sound 4 is the click of every button.
 */
public class AppHelper
{
  static SoundPool soundPool;
  /**
   * Only index 4 gets a sound id here.
   */
  private static final int[] sounds = new int[5];

  /**
   * Loads the sounds once. Both activities with buttons call it, as either may come first.
   */
  public static void loadSounds(Context context)
  {
    // playSound needs this to have run first, since soundPool is null until then.
    if (soundPool != null)
      return;
    // At most 4 sounds play at once.
    soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    sounds[4] = soundPool.load(context, R.raw.click, 1);
  }

  public static void playSound(int index, float rate)
  {
    soundPool.play(sounds[index], 1.0F, 1.0F, 0, 0, rate);
  }
}
