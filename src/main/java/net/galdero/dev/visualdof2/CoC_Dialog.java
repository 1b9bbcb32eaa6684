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
	
	// never assigned, so the controls get a null listener
	View.OnClickListener clickManager;
	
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
		
		// taking view from layout id
		dialog.setContentView(R.layout.custom_coc_dialog);
		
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
	 * v is cast to RadioButton before the id checks, so only radio buttons may be passed. A view
	 * matching neither id leaves the mode unchanged.
	 */
	public void clickManager(View v){
		Log.d("LISTENER", "entered. View="+v);
		boolean checked = ((RadioButton) v).isChecked();
		
		if(v.getId() == enter_rb.getId()){			
			Log.d("CLICK", "enter");
			setEnterMode();
		} 
		if(v.getId() == calc_rb.getId()){			
			Log.d("CLICK", "calc");
			setCaclMode();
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
	 * Changes only the selected and clickable flags; the checked and enabled flags are left as
	 * they were.
	 */
	public void setCaclMode(){
		this.currentMode = CALC_MODE;
		enter_rb.setSelected(false);
		precCoc_et.setClickable(false);
		calc_rb.setSelected(true);
		format_sp.setClickable(true);
		distance_sp.setClickable(true);
	}
	
	
	public void Display(){
		dialog.show();
	}
	
}
