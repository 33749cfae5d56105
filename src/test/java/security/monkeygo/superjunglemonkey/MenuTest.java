/*
 * Checks the menu's two buttons, the start button's lock while the game is open, and the rating
 * dialog's three buttons, each of which must play the click sound.
 */
package security.monkeygo.superjunglemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
  private final SJungleMenu menu = Robolectric.setupActivity(SJungleMenu.class);

  @Test
  public void opensWithStartAndRatingButtons()
  {
    assertEquals("Start", this.menu.startButton.getText().toString());
    assertEquals("Rate", ((Button)this.menu.findViewById(R.id.ratingButton)).getText().toString());
  }

  @Test
  public void startOpensTheGameOnceUntilItReturns()
  {
    this.menu.startButton.performClick();
    // The click plays the sound and only posts a runnable to the button; idling the main looper
    // runs it.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertClicked();
    // The button stays unclickable so a second tap cannot open the game twice.
    assertFalse(this.menu.startButton.isClickable());
    ShadowActivity.IntentForResult started = Shadows.shadowOf(this.menu).getNextStartedActivityForResult();
    assertEquals(FpsMode.class.getName(), started.intent.getComponent().getClassName());
    // Request code 0 is the one onActivityResult waits for before giving the button back.
    assertEquals(0, started.requestCode);

    Shadows.shadowOf(this.menu).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
    // The button comes back through a runnable posted with a 500 ms delay, so it stays off until
    // the looper has run for a second.
    assertFalse(this.menu.startButton.isClickable());
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(this.menu.startButton.isClickable());
  }

  @Test
  public void ratingDialogRatesSharesAndCancels()
  {
    // Positive is rate, which opens the store page for the package.
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    Intent rate = Shadows.shadowOf(this.menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals("market://details?id=security.monkeygo.superjunglemonkey", rate.getDataString());

    // Neutral is share: a chooser around a plain text send whose text ends with the store link.
    clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
    Intent chooser = Shadows.shadowOf(this.menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=security.monkeygo.superjunglemonkey"));

    // Negative only closes the dialog and starts nothing.
    AlertDialog dialog = clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
    assertFalse(dialog.isShowing());
    assertNull(Shadows.shadowOf(this.menu).getNextStartedActivity());
  }

  private AlertDialog clickDialogButton(int which)
  {
    this.menu.findViewById(R.id.ratingButton).performClick();
    assertClicked();
    // Each click opens a new dialog, so the latest one is the one just shown.
    AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Rating", Shadows.shadowOf(dialog).getTitle().toString());
    dialog.getButton(which).performClick();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertClicked();
    return dialog;
  }

  private void assertClicked()
  {
    assertTrue(Shadows.shadowOf(AppHelper.soundPool).wasResourcePlayed(R.raw.click));
    // Clearing the played list makes each check see only the plays since the last one.
    Shadows.shadowOf(AppHelper.soundPool).clearPlayed();
  }
}
