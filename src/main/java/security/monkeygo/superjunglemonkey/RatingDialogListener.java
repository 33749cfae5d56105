/*
 * Click handler on the menu that plays sound 4 for any view. For the rating button only, it opens
 * a rating dialog with Rate, Share and Cancel buttons, each wired to its own listener that holds
 * this one.
 */
package security.monkeygo.superjunglemonkey;

import android.app.AlertDialog;
import android.view.View;

class RatingDialogListener
  implements View.OnClickListener
{
  final SJungleMenu menu;

  RatingDialogListener(SJungleMenu menu)
  {
    this.menu = menu;
  }

  @Override
  public void onClick(View view)
  {
    AppHelper.playSound(4, 1.0F);
    // setCancelable(false) stops the back key and outside taps from closing the dialog, so one of
    // the three buttons must be chosen.
    if (view.getId() == R.id.ratingButton)
      new AlertDialog.Builder(this.menu, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setIcon(R.drawable.ic_launcher).setTitle("Rating").setMessage("Would you please give a five-stars rating?").setPositiveButton("Rate", new RatingRateListener(this)).setNeutralButton("Share", new RatingShareListener(this)).setNegativeButton("Cancel", new RatingCancelListener(this)).setCancelable(false).show();
  }
}
