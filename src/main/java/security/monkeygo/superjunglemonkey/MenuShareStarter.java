/*
 * Runnable that disables the menu's start button, tints it gray and launches the game intent with
 * request code 0. MenuEnableDelayer undoes the disable and the tint.
 */
package security.monkeygo.superjunglemonkey;

import android.graphics.Color;
import android.graphics.PorterDuff;

class MenuShareStarter
  implements Runnable
{
  final SJungleMenu menu;

  MenuShareStarter(SJungleMenu menu)
  {
    this.menu = menu;
  }

  @Override
  public void run()
  {
    this.menu.startButton.setClickable(false);
    this.menu.startButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    this.menu.startActivityForResult(this.menu.gameIntent, 0);
  }
}
