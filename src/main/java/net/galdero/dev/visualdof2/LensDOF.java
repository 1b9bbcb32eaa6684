package net.galdero.dev.visualdof2;

import android.content.res.Resources;

/**
 * Converts seekBar steps to lens settings and derives depth-of-field values from them. Distances
 * are in meters; focal length, CoC and sensor width are in millimeters.
 */
public class LensDOF {
	
	public double MIN_FOC_DIST = 0.2;
	public double MIN_APERT = 1.0;
	public double MIN_FOC_LENGTH = 3.0;
	public double MIN_BACK_DIST = 1.0000;
		
	
	// lens settings - IMPORTANT! in meters and milimeters
	double 	focus_distance;
			/* 
			 * don't forget that all setters automatically returns
			 * settings to distance in meters, but not less than
			 * 0,2 mt as configured.
			 * 
			 * by some other words,
			 * 0 of seekBar corresponds to MIN_FOC_DIST,
			 * 1 - is for (0,2+0,1)=0,3 mt,
			 * n - is for 0,2 + 0,1 * n = 0,2 + 0,1*n meters
			 * 
			 * seekbar range should be from 0 to N, where 
			 * 
			 * 0,2+0,1*N=maximal_focus_distance
			 * 
			 * => N=(max_f_d-0,2)/0,1
			 */
	
	double 	focal_length_mm;
			/*
			 * returns value in milimeters!
			 */
	
	double 	aperture;
	double sensor_horiz_dimension;
			/*
			 * measured in millimetrs also
			 */
	
	double 	currBoosterCoeff;
	// 1 is for no affect
	
	
	double 	back_distance;	// it's measured in meters
	double real_horiz_dimension;
	
	// other numerics
	double	hyperFocDist,
			nearDOF,
			farDOF,
			D_o_C,
			C_o_C,
			magnification_index;
	
	
	// properties
	String 	cameraName;
	int 	currentCameraID;
	
	/**
	 * C_o_C and sensor width stay 0 until setCamera or their setters run.
	 */
	public LensDOF(){
		// setting default settings:
		// #1 focus distance is 0.2 mt
		setFocusDist(0);
		// #2 focal length
		setFocalLength(0);
		// #3 aperture
		setApert(0);
		// #4 back distance by default is minimal as possible
		setBackDist(0);
		// #5 booster for user benefit as 1
		currBoosterCoeff = 1.0;
				
	}
	
	// setter focus distance
	
	public void setFocusDist(int fracs){
		// Each step is 0.1 m. For example, step 18 gives 0.2 + 1.8 = 2.0 m.
		this.focus_distance = MIN_FOC_DIST+fracs*0.1;
	}
	
	public void setCurrBoosterCoeff(double c){
		this.currBoosterCoeff = c; 
	}
	
	public void setApert(int fracs){
		// Below step 61, integer division makes two steps per 0.1, so steps 0 to 60 cover 1.0 to
		// 4.0. After that, each step adds 0.1, so 61 gives 4.1 and 70 gives 5.0.
		if (fracs < 61){
			this.aperture = MIN_APERT+(fracs/2)*0.1;
		} else {
			this.aperture = 4.0+(fracs-60)*0.1;
		}
	}
	
	public void setFocalLength(int fracs){
		// Integer division gives two steps per millimeter, so steps 0 and 1 both give 3 mm and
		// step 47 gives 26 mm.
		this.focal_length_mm = MIN_FOC_LENGTH+(fracs/2);
	}
	
	public void setBackDist(int fracs){
		// Quarter-meter steps from 1 m, so step 6 gives 2.5 m.
		this.back_distance=MIN_BACK_DIST+fracs*0.25;
	}
	
	/**
	 * The cast truncates, so a distance between steps maps to the lower step; 1e-9 absorbs the
	 * floating error of a distance on a step, so 0.7 gives step 5.
	 */
	public int getSeekOnFocusDist(double fd){
		// seekBar position for the given focus distance
		return (int) ((fd-MIN_FOC_DIST)*10+1e-9);
	}
	
	
	/**
	 * Inverse of setFocalLength; for example, 26 mm gives step 46.
	 */
	public int getSeekOnFocLength_mm(double fl){
		//count seekBar position from given focallength
		return (int) ((fl-MIN_FOC_LENGTH)*2);
	}
	
	
	/**
	 * Run setCamera first, since a C_o_C of 0 makes the hyperfocal distance infinite. A booster
	 * above 1 shrinks the effective CoC. farDOF is Infinity once focus_distance reaches
	 * hyperFocDist.
	 */
	public void recalcData(){
		//	main calcing method
		
		// first need to calc hyper_focal_dist:
		// measurings there are in mm :C
		
		this.hyperFocDist = this.focal_length_mm + this.focal_length_mm*this.focal_length_mm/(this.aperture*(this.C_o_C/this.currBoosterCoeff));
		// hypfoc=f+f*f/(N*CoC) in mm, must be in mt
		this.hyperFocDist=this.hyperFocDist/1000;
		
		// then we use this data for getting near_dof:
		this.nearDOF = (this.focus_distance)*(this.hyperFocDist)/(this.focus_distance+this.hyperFocDist);
		
		// all in meters here
		
		// count far_dof:
		this.farDOF = (this.focus_distance*this.hyperFocDist)/(this.hyperFocDist-this.focus_distance);
		if (farDOF<0) {
			// focused beyond the hyperfocal distance, everything to infinity is sharp
			farDOF=Double.POSITIVE_INFINITY;
		}
		
		// counting diameter of a circle of confusion:
		this.D_o_C = ((this.focus_distance-this.back_distance)*(this.focal_length_mm/10))/(this.focus_distance*this.aperture);
		// с такой формулой отрицательное значение
		if (D_o_C<0) {
			// Only the magnitude is kept, since the sign depends only on whether back_distance
			// exceeds focus_distance.
			D_o_C=-D_o_C;
		}
		
		// count magnification index
		this.magnification_index = this.back_distance/(this.focal_length_mm/1000);
		// and finally detect horizontal sensor width in real measure (in mm)
		this.real_horiz_dimension = (this.sensor_horiz_dimension*magnification_index)/this.currBoosterCoeff;
	}
	
	public double getRealHorizDimension() {
		return this.real_horiz_dimension;
	}
	
	public double getFocDist(){
		return this.focus_distance;
	}
	
	public double getBackDist(){
		return this.back_distance;
	}

	public double getApert() {
		return this.aperture;
	}
	
	public double getFocLeng() {
		return this.focal_length_mm;
	}

	public double getHyperFoc() {
		return this.hyperFocDist;
	}

	public double getNearDOF() {
		return this.nearDOF;
	}
	
	public double getFarDOF() {
		return this.farDOF;
	}
	
	public double getDoC() {
		return this.D_o_C;
	}
	
	public void setCoC(double coc){
		// in milimeters!
		this.C_o_C = coc;
	}

	public double getCoC() {
		return this.C_o_C;
	}

	public void setCameraName(String name) {
		this.cameraName = name;
		
	}

	public String getCameraName() {
		return this.cameraName;
	}
	
	public int getCameraID(){
		return this.currentCameraID;
	}

	public void setSensorWidth(double sensorWidth) {
		this.sensor_horiz_dimension = sensorWidth;		
	}

	public double getSensorWidth() {
		return this.sensor_horiz_dimension;
	}
	
	/**
	 * cameraID must be a valid index into all three arrays. CoC and sensors entries must parse as
	 * doubles, or NumberFormatException is thrown.
	 */
	public void setCamera(Resources myRes, int cameraID){
		
		this.currentCameraID = cameraID;
		
		// setting camera name:
		String myCamera = myRes.getStringArray(R.array.cameras)[cameraID];
		this.setCameraName(myCamera);
		
		// now setting cameras CoC (Circle of Confusion) diameter (mm)
		// NOTE: array of camera's CoC is parallel to 
		// array of cameras in standart configuration:
		// the number of camera in array is equal to CoC array 
		// camera "myCamera" has CoC:
		
		String cameraCoC = myRes.getStringArray(R.array.CoC)[cameraID];
		this.setCoC(Double.parseDouble(cameraCoC));
		
		// now setting cameras SensorWidth (size of matrix) (mm)
		// NOTE: array of sensor width's is parallel to 
		// array of cameras in standart configuration:
		// the number of camera in array is equal to sensorWdth array 
		// camera "myCamera" has sensor width:
		
		String sensorWidth = myRes.getStringArray(R.array.sensors)[cameraID];
		this.setSensorWidth(Double.parseDouble(sensorWidth));
	}

}
