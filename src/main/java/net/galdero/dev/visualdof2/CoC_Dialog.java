package net.galdero.dev.visualdof2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

/**
 * Wraps a caller-built Dialog and its controls, keeping currentMode at ENTER_MODE or CALC_MODE to
 * match which controls are usable.
 */
public class CoC_Dialog{
	public int ENTER_MODE = 0;
	public int CALC_MODE = 1;
	
	public int currentMode;
	
	EditText precCoc_et;
	RadioButton enter_rb;
	RadioButton calc_rb;
	
	Spinner format_sp;
	Spinner distance_sp;
	
	Button okButton;

	// dialog object itself
	Dialog dialog;
	
	View.OnClickListener clickManager = this::clickManager;
	
	/**
	 * Every control and the dialog must be non-null, because each is used here. Construction ends
	 * in ENTER_MODE.
	 */
	public CoC_Dialog(EditText prec, RadioButton enButton, RadioButton calcButton,
			Spinner formSpin, Spinner viewSpin, Button okB, Dialog dial){
		
		Log.d("INITCOC", "begin");
		
		// and some assignments
		precCoc_et = prec;
		enter_rb = enButton;
		calc_rb = calcButton;
		
		format_sp = formSpin;
		distance_sp = viewSpin;
		
		okButton = okB;
		
		// dialog object given by the caller
		dialog = dial;
		Log.d("INITCOC", "+ enbutton="+enButton);
		
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("Choose the input method:");

		Log.d("INITCOC", "dialog");
		// dialog controls initialization
		
		// 1 - radiobuttons
		enter_rb.setOnClickListener(clickManager);
		calc_rb.setOnClickListener(clickManager);
		
		// 2 - OK button
		okButton.setOnClickListener(clickManager);
		
		// 3 - default enter mode
		setEnterMode();
		Log.d("INITCOC", "after setENTER");
		
	}
	
	/**
	 * OK closes the dialog. A view matching no id leaves the mode unchanged.
	 */
	public void clickManager(View v){
		Log.d("LISTENER", "entered. View="+v);
		
		if(v.getId() == okButton.getId()){
			dialog.dismiss();
		}
		if(v.getId() == enter_rb.getId()){			
			Log.d("CLICK", "enter");
			setEnterMode();
		} 
		if(v.getId() == calc_rb.getId()){			
			Log.d("CLICK", "calc");
			setCalcMode();
		} 
	}
	
	/**
	 * Unchecks calc_rb here, so only enter_rb stays checked. The text field is enabled and both
	 * spinners are disabled.
	 */
	public void setEnterMode(){
		this.currentMode = ENTER_MODE;
		Log.d("SETENTER", "+"+enter_rb);
		enter_rb.setChecked(true);
		precCoc_et.setEnabled(true);
		Log.d("SETENTER", "calc_rb.setSelected(false); ///"+calc_rb);
		calc_rb.setSelected(false);
		calc_rb.setChecked(false);
		format_sp.setEnabled(false);
		distance_sp.setEnabled(false);
		
	}
	
	/**
	 * Unchecks enter_rb here, so only calc_rb stays checked. The text field is disabled and both
	 * spinners are enabled.
	 */
	public void setCalcMode(){
		this.currentMode = CALC_MODE;
		calc_rb.setChecked(true);
		precCoc_et.setEnabled(false);
		enter_rb.setSelected(false);
		enter_rb.setChecked(false);
		calc_rb.setSelected(true);
		format_sp.setEnabled(true);
		distance_sp.setEnabled(true);
	}
	
	
	public void Display(){
		dialog.show();
	}
	
}
