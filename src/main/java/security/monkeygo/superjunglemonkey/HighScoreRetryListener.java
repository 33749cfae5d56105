/*
 * Button handler on the high score form that plays sound 4 and then asks the form to save the
 * score.
 */
package security.monkeygo.superjunglemonkey;

import android.view.View;

class HighScoreRetryListener
  implements View.OnClickListener
{
  final SJungleHighScoreForm form;

  HighScoreRetryListener(SJungleHighScoreForm form)
  {
    this.form = form;
  }

  @Override
  public void onClick(View view)
  {
    AppHelper.playSound(4, 1.0F);
    this.form.saveScore();
  }
}
