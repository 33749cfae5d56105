/*
 * Done button handler on the high score form: it plays sound 4, reports RESULT_OK to the activity
 * that started the form and closes the form.
 */
package security.monkeygo.superjunglemonkey;

import android.app.Activity;
import android.view.View;

class HighScoreDoneListener
  implements View.OnClickListener
{
  final SJungleHighScoreForm form;

  HighScoreDoneListener(SJungleHighScoreForm form)
  {
    this.form = form;
  }

  @Override
  public void onClick(View view)
  {
    AppHelper.playSound(4, 1.0F);
    this.form.setResult(Activity.RESULT_OK);
    this.form.finish();
  }
}
