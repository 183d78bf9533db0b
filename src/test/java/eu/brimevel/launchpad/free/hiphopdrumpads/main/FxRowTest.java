/*
 * Drives the FX row: the selector, the amount slider, the pitch slider and the effect pad. Each
 * test checks the AudioPlayer's fxSlot and fxValue, or the pads' pitch.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import eu.brimevel.launchpad.free.hiphopdrumpads.audio.AudioPlayer;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;

// The FX row: effect selector, FX amount, pitch for all pads, effect pad
public class FxRowTest extends AppTest {

	// slides across the selector from area 1 to area `area` and lifts
	void select(int area) {
		float y = centerY(screen.fxPad);
		// Starts 2 px inside area 1 and ends at the middle of the target area, so the finger
		// slides across every area in between.
		down(0, screen.touch.touchX[0] + 2, y);
		move(0, (screen.touch.touchX[area - 1] + screen.touch.touchX[area]) / 2, y);
		up(0);
	}

	// touches a slider at a fraction of its length
	void slide(DrumPad slider, float fraction) {
		// range is the slider's length, so the fraction gives the point's offset from the slider's
		// left edge. The tests below expect 0.505 to give fxValue 50 and 0.055 to give 5.
		down(0, slider.x + slider.range * fraction, centerY(slider));
		up(0);
	}

	@Test
	public void selectorPicksTheAreaUnderTheFingerAndAreaSevenTurnsOff() {
		select(3);
		// Area 3 gives slot 2, because slots count from 0 while areas count from 1.
		assertEquals(2, activity.audioPlayer.fxSlot);
		select(7);
		assertEquals(AudioPlayer.FX_OFF, activity.audioPlayer.fxSlot);
	}

	@Test
	public void amountSliderSendsItsValueAndTurnsOffBelowATenth() {
		select(2);
		slide(screen.fxAmountPad, 0.505f);
		assertEquals(50, activity.audioPlayer.fxValue);
		assertEquals(1, activity.audioPlayer.fxSlot);
		slide(screen.fxAmountPad, 0.055f);
		assertEquals(5, activity.audioPlayer.fxValue);
		// Below a tenth the effect turns off and fxAmount falls to 0, though fxValue still reports
		// 5.
		assertEquals(AudioPlayer.FX_OFF, activity.audioPlayer.fxSlot);
		assertEquals(0.0f, screen.fxAmountPad.fxAmount, 0.0f);
	}

	@Test
	public void pitchSliderSetsTheRateOfEveryPadAndSnapsToTheMiddle() {
		slide(screen.pitchPad, 0.755f);
		for (DrumPad pad : screen.pads) {
			// 0.755 along the pitch slider sets rate √2 on every pad, and the last SoundPool call
			// logged is that same rate.
			assertEquals(Math.sqrt(2), pad.sound.getPitch(), 0.001);
		}
		assertEquals("rate 1.4142135", SoundLog.last());
		slide(screen.pitchPad, 0.46f);
		// 0.46 lies close enough to the middle to be stored as 0.5, which gives rate 1.0.
		assertEquals(0.5f, screen.pitchPad.fxAmount, 0.0f);
		assertEquals(1.0f, pad("_1_kick").sound.getPitch(), 0.0f);
	}

	@Test
	public void liftingTheEffectPadTurnsTheEffectOff() {
		select(4);
		down(0, screen.effectPad);
		// While the effect pad is held, the slot chosen from area 4 stays; only the lift turns the
		// effect off.
		assertEquals(3, activity.audioPlayer.fxSlot);
		up(0);
		assertEquals(AudioPlayer.FX_OFF, activity.audioPlayer.fxSlot);
	}
}
