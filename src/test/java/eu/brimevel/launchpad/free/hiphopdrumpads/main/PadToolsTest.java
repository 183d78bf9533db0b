/*
 * Each test picks a tool from the menu, then taps, drags or holds a pad and checks the field that
 * tool changes, reading sound calls from SoundLog. Levels step by one per tap and wrap at their
 * top. A colour shows only on release. Volume and Layout follow drags. Delete needs a hold, real
 * time passing and a run of the main looper.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;

// The tools that change a pad: Mode, Colour, Light, Level, Volume, Pitch, Layout, Move, Delete
public class PadToolsTest extends AppTest {

	@Test
	public void modeStepsTwoThreeZeroOneTwo() {
		pick("Mode");
		DrumPad pad = pad("_1_kick");
		tap(pad);
		assertEquals(3, pad.mode);
		tap(pad);
		assertEquals(0, pad.mode);
		tap(pad);
		assertEquals(1, pad.mode);
		tap(pad);
		assertEquals(2, pad.mode);
	}

	@Test
	public void padInModeZeroPlaysNothing() {
		DrumPad pad = pad("_1_kick");
		pad.mode = 0;
		tap(pad);
		// plays counts logged play lines, so 0 means no SoundPool play was made.
		assertEquals(0, plays(pad));
	}

	@Test
	public void colourStepsToTenThenWrapsAndShowsOnRelease() {
		pick("Colour");
		DrumPad pad = pad("_1_kick");
		int before = pad.color;
		down(0, pad);
		// With Colour, a down stops the pad's stream and raises the level at once, but color
		// changes only on the lift.
		assertEquals("stop", SoundLog.last());
		assertEquals(1, pad.colorLevel);
		assertEquals(before, pad.color);
		up(0);
		assertTrue(pad.color != before);
		// From 9 one tap reaches 10, the last palette index, and the next wraps to 0, which brings
		// back the starting colour.
		pad.colorLevel = 9;
		tap(pad);
		assertEquals(10, pad.colorLevel);
		tap(pad);
		assertEquals(0, pad.colorLevel);
		assertEquals(before, pad.color);
	}

	@Test
	public void lightStepsToThreeThenWraps() {
		pick("Light");
		DrumPad pad = pad("_1_kick");
		tap(pad);
		// lightLevel starts at 3, its top, so the first tap already wraps it to 0.
		assertEquals(0, pad.lightLevel);
		tap(pad);
		assertEquals(1, pad.lightLevel);
	}

	@Test
	public void levelStepsTheLightColourToTenThenWraps() {
		pick("Level");
		DrumPad pad = pad("_1_kick");
		int before = pad.lightColor;
		tap(pad);
		// padLevel starts at 10, its top, so the first tap wraps it to 0 and lightColor changes.
		assertEquals(0, pad.padLevel);
		assertTrue(pad.lightColor != before);
		tap(pad);
		assertEquals(1, pad.padLevel);
	}

	@Test
	public void volumeFollowsTheHorizontalDrag() {
		pick("Volume");
		DrumPad pad = pad("_1_snare");
		down(0, pad);
		move(0, centerX(pad) - 50, centerY(pad));
		// The numbers fit 1.0 less 0.007 for each pixel the finger is left of where it went down:
		// 50 px gives 0.65 and 30 px gives 0.79. The 40 px vertical move makes no difference.
		assertEquals(0.65f, pad.volume, 0.001f);
		move(0, centerX(pad) - 30, centerY(pad) + 40);
		assertEquals(0.79f, pad.sound.getVolume(), 0.001f);
		up(0);
		// This move comes with no down before it and must leave the volume at 0.79.
		move(0, centerX(pad) + 50, centerY(pad));
		assertEquals(0.79f, pad.volume, 0.001f);
	}

	@Test
	public void volumeStaysBetweenZeroAndOne() {
		pick("Volume");
		DrumPad pad = pad("_1_snare");
		down(0, pad);
		move(0, centerX(pad) + 100, centerY(pad));
		// Dragging right of the down point clamps at 1.0, and dragging 200 px left clamps at 0.
		assertEquals(1.0f, pad.volume, 0.001f);
		move(0, centerX(pad) - 200, centerY(pad));
		assertEquals(0.0f, pad.volume, 0.001f);
	}

	@Test
	public void pitchTapRaisesTheRateByATenth() {
		pick("Pitch");
		DrumPad pad = pad("_1_hat");
		tap(pad);
		// A tap logs the new rate on the playing stream, and after switching to Play the next play
		// uses rate 1.1.
		assertEquals("rate 1.1", SoundLog.last());
		pick("Play");
		tap(pad);
		assertTrue(SoundLog.calls.contains("play " + pad.sound.getSoundId() + " 1.1"));
	}

	@Test
	public void pitchAboveTwoWrapsToATenth() {
		pick("Pitch");
		DrumPad pad = pad("_1_hat");
		pad.sound.setPitch(1.95f);
		tap(pad);
		// 1.95 plus 0.1 passes 2, so the rate wraps to 0.1.
		assertEquals(0.1f, pad.sound.getPitch(), 0.0001f);
	}

	@Test
	public void layoutDragsAPadAndPinchesAnother() {
		pick("Layout");
		DrumPad pad = pad("_1_kick");
		float x = pad.x;
		down(0, pad);
		move(0, centerX(pad) + 40, centerY(pad));
		move(0, centerX(pad) + 10, centerY(pad));
		up(0);
		// The pad ends 50 px to the right, the sum of the two offsets from the down point, 40 and
		// 10.
		assertEquals(x + 50, pad.x, 0.01f);

		DrumPad other = pad("_1_untitled20");
		float height = other.height;
		float width = other.width;
		down(0, other);
		// The second finger starts 20 px below the first and moves to 60 px below it. That is a
		// distance ratio of 3, so both sides triple and the radius follows the smaller side.
		down(1, centerX(other), centerY(other) + 20);
		move(1, centerX(other), centerY(other) + 60);
		assertEquals(height * 3, other.height, 0.01f);
		assertEquals(width * 3, other.width, 0.01f);
		assertEquals(Math.min(other.width, other.height) / 2, other.radius, 0.01f);
	}

	@Test
	public void layoutPinchesWhenTheSecondFingerMovesFirst() {
		pick("Layout");
		DrumPad pad = pad("_1_untitled20");
		float height = pad.height;
		// Here the finger on the pad is id 1, which sorts second in the event, so the pinch must
		// not rely on pointer order.
		down(1, pad);
		down(0, centerX(pad), centerY(pad) + 20);
		move(0, centerX(pad), centerY(pad) + 60);
		assertEquals(height * 3, pad.height, 0.01f);
	}

	@Test
	public void layoutIgnoresMovesUnderAboutThirtyTwoPixels() {
		pick("Layout");
		DrumPad pad = pad("_1_kick");
		float x = pad.x;
		down(0, pad);
		// A 30 px move is under the threshold, so the pad stays where it was.
		move(0, centerX(pad) + 30, centerY(pad));
		assertEquals(x, pad.x, 0.01f);
	}

	@Test
	public void moveSwapsTheTwoPadsPicked() {
		pick("Move");
		DrumPad a = pad("_1_kick");
		DrumPad b = pad("_1_untitled9");
		int positionA = a.position;
		int positionB = b.position;
		float xA = a.x;
		float yB = b.y;
		tap(a);
		tap(b);
		assertEquals(positionB, a.position);
		assertEquals(positionA, b.position);
		// b takes a's x and a takes b's y, so the pads trade places, and nothing stays picked
		// afterwards.
		assertEquals(xA, b.x, 0.01f);
		assertEquals(yB, a.y, 0.01f);
		assertEquals(null, screen.getMoveMachineEvent1());
	}

	@Test
	public void deleteTakesAPadOffAfterAOneSecondHold() throws InterruptedException {
		pick("Delete");
		DrumPad pad = pad("_1_kick");
		down(0, pad);
		// 1300 ms of real time passes the one-second hold, and idling the main looper then runs
		// whatever the hold posted.
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.pads.contains(pad));
		// The kit starts with 25 pads, so 24 controllers remain after one delete.
		assertEquals(24, screen.controllers.size());
		up(0);
	}

	@Test
	public void deleteKeepsAPadReleasedSooner() throws InterruptedException {
		pick("Delete");
		DrumPad pad = pad("_1_kick");
		// The lift comes before the second is up, so running the looper later must not take the
		// pad off.
		tap(pad);
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.pads.contains(pad));
	}
}
