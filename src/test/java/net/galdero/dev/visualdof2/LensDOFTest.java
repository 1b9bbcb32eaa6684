/*
 * Pins LensDOF's conversion from seek steps to values, its camera resource arrays and its derived
 * depth-of-field numbers against fixed expectations. Robolectric runs the tests so setCamera can
 * read real app resources. JUnit builds a fresh LensDOF for each test, so values never carry over
 * from one test to the next.
 */
package net.galdero.dev.visualdof2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LensDOFTest {
	LensDOF lens = new LensDOF();

	@Test
	public void seekStepsFollowTheSetterRules() {
		lens.setFocusDist(18);
		assertEquals(2.0, lens.getFocDist(), 1e-9);
		lens.setFocalLength(1);
		assertEquals(3.0, lens.getFocLeng(), 1e-9);
		lens.setFocalLength(47);
		assertEquals(26.0, lens.getFocLeng(), 1e-9);
		// Aperture step 1 gives f/1 and step 60 gives f/4; after that each step adds 0.1, so 61
		// gives 4.1 and 70 gives 5.0.
		lens.setApert(1);
		assertEquals(1.0, lens.getApert(), 1e-9);
		lens.setApert(60);
		assertEquals(4.0, lens.getApert(), 1e-9);
		lens.setApert(61);
		assertEquals(4.1, lens.getApert(), 1e-9);
		lens.setApert(70);
		assertEquals(5.0, lens.getApert(), 1e-9);
		lens.setBackDist(6);
		assertEquals(2.5, lens.getBackDist(), 1e-9);
		// In the reverse lookups, 2.05 m lands on the same step as 2.0 m, and 26 mm returns step
		// 46 even though step 47 also gives 26 mm.
		assertEquals(18, lens.getSeekOnFocusDist(2.0));
		assertEquals(18, lens.getSeekOnFocusDist(2.05));
		assertEquals(5, lens.getSeekOnFocusDist(0.7));
		assertEquals(46, lens.getSeekOnFocLength_mm(26.0));
	}

	@Test
	public void setCameraReadsTheParallelArrays() {
		lens.setCamera(RuntimeEnvironment.getApplication().getResources(), 0);
		assertEquals("Full frame 35 mm", lens.getCameraName());
		assertEquals(0.030, lens.getCoC(), 1e-9);
		assertEquals(36.0, lens.getSensorWidth(), 1e-9);
		lens.setCamera(RuntimeEnvironment.getApplication().getResources(), 4);
		assertEquals("1-inch compact", lens.getCameraName());
		assertEquals(0.011, lens.getCoC(), 1e-9);
		assertEquals(13.2, lens.getSensorWidth(), 1e-9);
	}

	@Test
	public void recalcDataAndTheBooster() {
		lens.setCamera(RuntimeEnvironment.getApplication().getResources(), 0);
		lens.setFocusDist(18);
		lens.setFocalLength(94);
		lens.setApert(20);
		lens.setBackDist(6);
		// With full frame, a 2 m focus and a 2.5 m background, the near and far limits of 1.9085 m
		// and 2.1007 m fall on either side of the focus distance.
		lens.recalcData();
		assertEquals(41.716667, lens.getHyperFoc(), 1e-6);
		assertEquals(1.908502, lens.getNearDOF(), 1e-6);
		assertEquals(2.100713, lens.getFarDOF(), 1e-6);
		assertEquals(0.625, lens.getDoC(), 1e-9);
		assertEquals(1800.0, lens.getRealHorizDimension(), 1e-9);
		// A booster of 2 raises the hyperfocal distance from 41.716667 to 83.383333, a little less
		// than double, and halves the real horizontal dimension from 1800 to 900.
		lens.setCurrBoosterCoeff(2.0);
		lens.recalcData();
		assertEquals(83.383333, lens.getHyperFoc(), 1e-6);
		assertEquals(900.0, lens.getRealHorizDimension(), 1e-9);
	}
}
