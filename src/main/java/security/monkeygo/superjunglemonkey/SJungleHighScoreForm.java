package security.monkeygo.superjunglemonkey;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shown at the end of a run: the run's score, a name field, save and done.
 */
public class SJungleHighScoreForm extends Activity
{
  private int score;
  private EditText nameField;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.highscore);
    AppHelper.loadSounds(this);
    // 0 when the extra is missing.
    this.score = getIntent().getIntExtra("score", 0);
    ((TextView)findViewById(R.id.scoreText)).setText("Score: " + this.score);
    this.nameField = (EditText)findViewById(R.id.nameField);
    this.nameField.setOnKeyListener(new HighScoreKeyListener(this));
    findViewById(R.id.saveButton).setOnClickListener(new HighScoreRetryListener(this));
    findViewById(R.id.doneButton).setOnClickListener(new HighScoreDoneListener(this));
  }

  /**
   * Keeps the name with the score in the app's preferences.
   */
  public void saveScore()
  {
    // One name and one score are kept. Every save replaces them, lower score or not.
    SharedPreferences.Editor editor = getSharedPreferences("highscore", MODE_PRIVATE).edit();
    // An empty field saves an empty name.
    editor.putString("name", this.nameField.getText().toString());
    editor.putInt("score", this.score);
    // apply writes to disk later, but the values can be read back at once.
    editor.apply();
    Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
  }
}
