/*
 * Keeps one LensDOF as the model behind the screen: the camera spinner and four seekBars each pass
 * their value to it through a setter, and every change ends in showData, which recalculates and
 * reprints all settings and results. The CoC button builds a Dialog around CoC_Dialog, and a typed
 * CoC reaches the lens only when that dialog is dismissed. No other path in this class writes to
 * the lens.
 */
package net.galdero.dev.visualdof2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * The launcher activity: a camera spinner and four seekBars set one LensDOF, whose settings and
 * results show below them after every change. The CoC button opens CoC_Dialog.
 */
public class MainActivity extends Activity
		implements AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener{
	
	/**
	 * Read by showData and written by every listener; MainActivityTest reads this field directly,
	 * so it must stay visible within the package.
	 */
	LensDOF lens = new LensDOF();
	TextView results_tv;
	/**
	 * At most two decimals and no trailing zeros: 0.011 prints as 0.01, 2.0 as 2, and an infinite
	 * far limit as ∞.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("#####.##");
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Looked up before any listener is attached, since every listener ends in showData, which
		// writes to this view.
		results_tv = findViewById(R.id.results_tv);
		((Spinner) findViewById(R.id.camera_sp)).setOnItemSelectedListener(this);
		// One listener serves all four bars; onProgressChanged tells them apart by view id.
		for (int id : new int[]{R.id.focusDist_sb, R.id.focLength_sb, R.id.apert_sb, R.id.backDist_sb}){
			((SeekBar) findViewById(id)).setOnSeekBarChangeListener(this);
		}
		findViewById(R.id.coc_button).setOnClickListener(v -> openCoCDialog());
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
		// The spinner position indexes the camera resource arrays, so position 0 gives CoC 0.030
		// and sensor width 36, and position 4 gives 0.011 and 13.2.
		lens.setCamera(getResources(), position);
		showData();
	}
	
	public void onNothingSelected(AdapterView<?> parent){}
	
	/**
	 * The raw step goes to the lens, which converts it (focus step 18 becomes 2.0 m); fromUser is
	 * ignored, so setProgress from code recalculates too.
	 */
	public void onProgressChanged(SeekBar bar, int step, boolean fromUser){
		int id = bar.getId();
		if (id == R.id.focusDist_sb) lens.setFocusDist(step);
		if (id == R.id.focLength_sb) lens.setFocalLength(step);
		if (id == R.id.apert_sb) lens.setApert(step);
		if (id == R.id.backDist_sb) lens.setBackDist(step);
		showData();
	}
	
	public void onStartTrackingTouch(SeekBar bar){}
	
	public void onStopTrackingTouch(SeekBar bar){}
	
	void openCoCDialog(){
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_coc_dialog);
		EditText coc_et = dialog.findViewById(R.id.precCoc_et);
		CoC_Dialog cocDialog = new CoC_Dialog(coc_et,
				dialog.findViewById(R.id.enter_rb), dialog.findViewById(R.id.calc_rb),
				dialog.findViewById(R.id.format_sp), dialog.findViewById(R.id.distance_sp),
				dialog.findViewById(R.id.okButton), dialog);
		// in enter mode the typed CoC (mm) goes to the lens; an empty field keeps the old one
		dialog.setOnDismissListener(d -> {
			String coc = coc_et.getText().toString();
			// In calc mode the field is ignored, and an empty field in enter mode leaves the
			// previous CoC in place.
			if (cocDialog.currentMode == cocDialog.ENTER_MODE && !coc.isEmpty()){
				lens.setCoC(Double.parseDouble(coc));
				showData();
			}
		});
		// Only shows the dialog; the lens changes later, in the dismiss listener.
		cocDialog.Display();
	}
	
	void showData(){
		// Recalculates before reading, so the derived values match the setters just called.
		lens.recalcData();
		// Focal length and CoC print in mm and distances in m; a CoC of 0.011 shows as 0.01 mm.
		results_tv.setText("Focus distance: " + decimalFormat.format(lens.getFocDist()) + " m"
				+ "\nFocal length: " + decimalFormat.format(lens.getFocLeng()) + " mm"
				+ "\nAperture: f/" + decimalFormat.format(lens.getApert())
				+ "\nBackground distance: " + decimalFormat.format(lens.getBackDist()) + " m"
				+ "\nCoC: " + decimalFormat.format(lens.getCoC()) + " mm"
				+ "\nHyperfocal distance: " + decimalFormat.format(lens.getHyperFoc()) + " m"
				+ "\nNear limit: " + decimalFormat.format(lens.getNearDOF()) + " m"
				+ "\nFar limit: " + decimalFormat.format(lens.getFarDOF()) + " m"
				+ "\nDoC: " + decimalFormat.format(lens.getDoC())
				+ "\nReal horizontal dimension: " + decimalFormat.format(lens.getRealHorizDimension()));
	}
}
