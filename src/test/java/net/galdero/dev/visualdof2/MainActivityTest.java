/*
 * Drives MainActivity under Robolectric. It launches the activity from the package's launch
 * intent, sets or clicks widgets, and then checks both the printed results and the activity's lens
 * field. results idles the main looper before reading, so queued callbacks have run. openDialog
 * opens the CoC dialog through its button and types into the field, and the tests then switch
 * modes and press OK.
 */
package net.galdero.dev.visualdof2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Resolving the launcher intent through the package manager means the first test also checks
	 * that the manifest's launcher is MainActivity.
	 */
	Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("net.galdero.dev.visualdof2");
	MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

	String results() {
		// Idles the main looper so queued callbacks, such as the spinner's selection change, run
		// before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) activity.findViewById(R.id.results_tv)).getText().toString();
	}

	Dialog openDialog(String typed) {
		activity.findViewById(R.id.coc_button).performClick();
		// This is the Dialog that openCoCDialog has just shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.precCoc_et)).setText(typed);
		return dialog;
	}

	@Test
	public void launcherStartsTheMainScreenAndCameraAndSeekBarChangeTheResults() {
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// Camera 0 is selected at start, so its CoC of 0.030 prints as 0.03.
		assertTrue(results().contains("CoC: 0.03 mm"));
		((Spinner) activity.findViewById(R.id.camera_sp)).setSelection(4);
		String before = results();
		// Camera 4's CoC of 0.011 rounds to 0.01 in the two-decimal format.
		assertTrue(before.contains("CoC: 0.01 mm"));
		((SeekBar) activity.findViewById(R.id.focusDist_sb)).setProgress(18);
		assertTrue(results().contains("Focus distance: 2 m"));
		// For this camera focused at 2 m the far limit is infinite, which DecimalFormat prints as
		// ∞.
		assertTrue(results().contains("Far limit: ∞ m"));
		assertFalse(results().equals(before));
		// The lens keeps the unrounded value; only the printed text is rounded.
		assertEquals(0.011, activity.lens.getCoC(), 1e-9);
	}

	@Test
	public void dialogSwitchesModesAndOkGivesTheTypedCoC() {
		Dialog dialog = openDialog("0.05");
		assertTrue(dialog.isShowing());
		assertEquals("Choose the input method:", shadowOf(dialog).getTitle());
		RadioButton enter = (RadioButton) dialog.findViewById(R.id.enter_rb);
		RadioButton calc = (RadioButton) dialog.findViewById(R.id.calc_rb);
		// Enter mode is checked when the dialog opens, so the field is editable and the two
		// spinners are disabled.
		assertTrue(enter.isChecked());
		calc.performClick();
		assertFalse(enter.isChecked());
		assertFalse(dialog.findViewById(R.id.precCoc_et).isEnabled());
		assertTrue(dialog.findViewById(R.id.format_sp).isEnabled());
		assertTrue(dialog.findViewById(R.id.distance_sp).isEnabled());
		enter.performClick();
		assertFalse(calc.isChecked());
		assertTrue(dialog.findViewById(R.id.precCoc_et).isEnabled());
		assertFalse(dialog.findViewById(R.id.format_sp).isEnabled());
		// OK closes the dialog, and MainActivity's dismiss listener then applies 0.05, because
		// enter mode is on and the field is not empty.
		dialog.findViewById(R.id.okButton).performClick();
		assertTrue(results().contains("CoC: 0.05 mm"));
		assertFalse(dialog.isShowing());
		assertEquals(0.05, activity.lens.getCoC(), 1e-9);
	}

	@Test
	public void okKeepsTheCoCWhenEmptyOrInCalcMode() {
		// An empty field in enter mode leaves camera 0's CoC of 0.03 unchanged.
		openDialog("").findViewById(R.id.okButton).performClick();
		results();
		assertEquals(0.03, activity.lens.getCoC(), 1e-9);
		Dialog dialog = openDialog("0.05");
		// In calc mode the typed 0.05 is ignored when the dialog is dismissed.
		dialog.findViewById(R.id.calc_rb).performClick();
		dialog.findViewById(R.id.okButton).performClick();
		results();
		assertFalse(dialog.isShowing());
		assertEquals(0.03, activity.lens.getCoC(), 1e-9);
	}
}
