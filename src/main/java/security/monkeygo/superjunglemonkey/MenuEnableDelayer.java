/*
 * Runnable that makes the menu's start button clickable again and removes the gray tint that
 * MenuShareStarter put on it.
 */
package security.monkeygo.superjunglemonkey;

class MenuEnableDelayer
  implements Runnable
{
  final SJungleMenu menu;

  MenuEnableDelayer(SJungleMenu menu)
  {
    this.menu = menu;
  }

  @Override
  public void run()
  {
    this.menu.startButton.setClickable(true);
    this.menu.startButton.getBackground().clearColorFilter();
  }
}
