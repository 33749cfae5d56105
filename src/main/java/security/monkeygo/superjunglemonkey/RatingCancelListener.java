/*
 * Cancel button handler of the rating dialog. It only plays sound 4; the dialog closes by itself,
 * as AlertDialog buttons do.
 */
package security.monkeygo.superjunglemonkey;

import android.content.DialogInterface;

class RatingCancelListener
  implements DialogInterface.OnClickListener
{
  final RatingDialogListener dialogListener;

  RatingCancelListener(RatingDialogListener dialogListener)
  {
    this.dialogListener = dialogListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    AppHelper.playSound(4, 1.0F);
  }
}
