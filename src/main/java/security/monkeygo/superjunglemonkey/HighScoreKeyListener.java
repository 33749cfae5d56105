/*
 * Key handler for the high score form that hides the soft keyboard when Enter is pressed.
 */
package security.monkeygo.superjunglemonkey;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HighScoreKeyListener
  implements View.OnKeyListener
{
  final SJungleHighScoreForm form;

  HighScoreKeyListener(SJungleHighScoreForm form)
  {
    this.form = form;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Enter key hides the soft keyboard
    if (keyCode == KeyEvent.KEYCODE_ENTER)
    {
      // The key action is not checked, so this runs for both the press and the release of Enter.
      InputMethodManager inputMethodManager = (InputMethodManager)this.form.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    // Returning false lets the view still handle every key, Enter included.
    return false;
  }
}
