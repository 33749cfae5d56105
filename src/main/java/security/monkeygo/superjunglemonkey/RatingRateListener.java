/*
 * Plays the click, then opens the store page of the app's own package through the menu that owns
 * the rating dialog.
 */
package security.monkeygo.superjunglemonkey;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rating dialog's rate button; it opens this game's page in the store.
 */
class RatingRateListener
  implements DialogInterface.OnClickListener
{
  final RatingDialogListener dialogListener;

  RatingRateListener(RatingDialogListener dialogListener)
  {
    this.dialogListener = dialogListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    AppHelper.playSound(4, 1.0F);
    SJungleMenu menu = this.dialogListener.menu;
    // The id comes from getPackageName(), so the link follows whatever package the app is
    // installed as.
    menu.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + menu.getPackageName())));
  }
}
