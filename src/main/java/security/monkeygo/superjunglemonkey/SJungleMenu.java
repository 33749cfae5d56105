package security.monkeygo.superjunglemonkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher: a start button that opens the game and a rating button that opens the rating
 * dialog.
 */
public class SJungleMenu extends Activity
  implements View.OnClickListener
{
  public Button startButton;
  /**
   * Built once and used for every start.
   */
  public Intent gameIntent;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu);
    // Loaded here too, so the click plays whichever activity comes first.
    AppHelper.loadSounds(this);
    this.gameIntent = new Intent(this, FpsMode.class);
    this.startButton = (Button)findViewById(R.id.startButton);
    this.startButton.setOnClickListener(this);
    findViewById(R.id.ratingButton).setOnClickListener(new RatingDialogListener(this));
  }

  /**
   * The start button's click.
   */
  @Override
  public void onClick(View view)
  {
    AppHelper.playSound(4, 1.0F);
    // What is posted runs after this click has returned.
    this.startButton.post(new MenuShareStarter(this));
  }

  /**
   * The game has ended; the start button comes back after a short delay.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Runs 500 ms later for any result code, back included. Only request code 0 counts.
    if (requestCode == 0)
      this.startButton.postDelayed(new MenuEnableDelayer(this), 500L);
  }

  public void shareApp()
  {
    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType("text/plain");
    // The store link ends with this app's package id.
    share.putExtra(Intent.EXTRA_TEXT, "Run, jump and slide through the jungle: https://play.google.com/store/apps/details?id=" + getPackageName());
    startActivity(Intent.createChooser(share, "Share"));
  }
}
