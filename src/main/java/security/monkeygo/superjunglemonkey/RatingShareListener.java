/*
 * Share button handler of the rating dialog: it plays sound 4 and calls shareApp on the menu,
 * reached through the dialog listener.
 */
package security.monkeygo.superjunglemonkey;

import android.content.DialogInterface;

class RatingShareListener
  implements DialogInterface.OnClickListener
{
  final RatingDialogListener dialogListener;

  RatingShareListener(RatingDialogListener dialogListener)
  {
    this.dialogListener = dialogListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    AppHelper.playSound(4, 1.0F);
    this.dialogListener.menu.shareApp();
  }
}
