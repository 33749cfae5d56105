/*
 * Opens the form as the game does, with a score extra of 1234, and checks the shown score, the
 * save into the highscore preferences, Enter in the name field and the done button.
 */
package security.monkeygo.superjunglemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HighScoreFormTest
{
  /**
   * The score comes only from the intent extra; without it the form would show 0.
   */
  private final SJungleHighScoreForm form = Robolectric.buildActivity(SJungleHighScoreForm.class, new Intent(RuntimeEnvironment.getApplication(), SJungleHighScoreForm.class).putExtra("score", 1234)).setup().get();

  @Test
  public void showsTheScoreAndSavesItWithTheName()
  {
    assertEquals("Score: 1234", ((TextView)this.form.findViewById(R.id.scoreText)).getText().toString());
    ((EditText)this.form.findViewById(R.id.nameField)).setText("Kiki");
    // Save writes the field's name and the form's score under the same keys read back below.
    this.form.findViewById(R.id.saveButton).performClick();
    SharedPreferences preferences = this.form.getSharedPreferences("highscore", Context.MODE_PRIVATE);
    assertEquals("Kiki", preferences.getString("name", null));
    assertEquals(1234, preferences.getInt("score", 0));
  }

  @Test
  public void enterInTheNameFieldHidesTheKeyboard()
  {
    EditText name = (EditText)this.form.findViewById(R.id.nameField);
    InputMethodManager keyboard = (InputMethodManager)this.form.getSystemService(Context.INPUT_METHOD_SERVICE);
    keyboard.showSoftInput(name, 0);
    assertTrue(Shadows.shadowOf(keyboard).isSoftInputVisible());
    // Enter alone, with no click, has to close the soft keyboard opened just above.
    name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    assertFalse(Shadows.shadowOf(keyboard).isSoftInputVisible());
  }

  @Test
  public void doneClosesTheFormAsCompleted()
  {
    this.form.findViewById(R.id.doneButton).performClick();
    assertTrue(this.form.isFinishing());
    // RESULT_OK is what FpsMode takes as done and starts a new run; any other result ends the
    // game.
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(this.form).getResultCode());
  }
}
