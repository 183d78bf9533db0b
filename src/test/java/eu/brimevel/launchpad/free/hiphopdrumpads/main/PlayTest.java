/*
 * Checks what each play mode, and the Touch and Loop tools, send to SoundPool, read back from
 * SoundLog. The loop track's MediaPlayer state is read through Robolectric's shadow instead.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;

// The Play, Touch and Loop tools
public class PlayTest extends AppTest {

	@Test
	public void playsInModesOneTwoAndThree() {
		DrumPad kick = pad("_1_kick");
		kick.mode = 1;
		down(0, kick);
		assertEquals(1, plays(kick));
		// Mode 1 plays on the down with looping off, and the lift stops it.
		assertEquals("loop 0", SoundLog.last());
		up(0);
		assertEquals("stop", SoundLog.last());

		// mode 2, the one at start, plays on through a quick tap
		DrumPad snare = pad("_1_snare");
		tap(snare);
		assertEquals(1, plays(snare));
		assertEquals("loop 0", SoundLog.last());

		// mode 3 loops on one tap and stops on the next
		DrumPad hat = pad("_1_hat");
		hat.mode = 3;
		tap(hat);
		assertEquals(1, plays(hat));
		assertEquals("loop -1", SoundLog.last());
		tap(hat);
		// The second tap stops the looping stream without playing again, so the count stays at 1.
		assertEquals("stop", SoundLog.last());
		assertEquals(1, plays(hat));
	}

	@Test
	public void loopTrackTurnsOnAndOff() {
		DrumPad loop = pad("_trap_drum_loop");
		ShadowMediaPlayer player = shadowOf(loop.sound.getPlayer());
		tap(loop);
		// The loop track plays on its MediaPlayer, so SoundLog never sees it.
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertTrue(loop.sound.getPlayer().isLooping());
		tap(loop);
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
	}

	@Test
	public void playStopsModeTwoOnlyWhenDraggedBeyondFiveRadii() {
		DrumPad pad = pad("_1_untitled1");
		down(0, pad);
		// Four radii from the centre is inside the limit, so the lift leaves the sound playing.
		// Six radii stops it while the finger is still down.
		move(0, centerX(pad), centerY(pad) + pad.radius * 4);
		up(0);
		assertEquals("loop 0", SoundLog.last());

		down(0, pad);
		move(0, centerX(pad), centerY(pad) + pad.radius * 6);
		assertEquals("stop", SoundLog.last());
	}

	@Test
	public void anotherFingerLiftingDoesNotEndThePress() {
		DrumPad kick = pad("_1_kick");
		kick.mode = 1;
		// Ids 3 and 4 show the press belongs to its own pointer id: the other finger's POINTER_UP
		// must not end it.
		down(3, kick);
		down(4, pad("_1_snare"));
		up(4);
		assertEquals("loop 0", SoundLog.last());
		assertTrue(kick.held);
		up(3);
		assertEquals("stop", SoundLog.last());
	}

	@Test
	public void touchPlaysAndStopsWhenLiftedBeyondTwoRadii() {
		pick("Touch");
		DrumPad pad = pad("_1_untitled2");
		down(0, pad);
		assertEquals(1, plays(pad));
		assertTrue(pad.pressed);
		// 1.5 radii is inside the two-radius limit, so the sound goes on and pressed stays true.
		// Three radii stops the sound and clears pressed.
		move(0, centerX(pad) + pad.radius * 1.5f, centerY(pad));
		up(0);
		assertEquals("loop 0", SoundLog.last());
		assertTrue(pad.pressed);

		down(0, pad);
		move(0, centerX(pad), centerY(pad) + pad.radius * 3);
		up(0);
		assertEquals("stop", SoundLog.last());
		assertFalse(pad.pressed);
	}

	@Test
	public void touchInModeOneStopsOnLift() {
		pick("Touch");
		DrumPad pad = pad("_1_untitled2");
		pad.mode = 1;
		tap(pad);
		// In mode 1 the lift stops the sound even with the Touch tool.
		assertEquals(1, plays(pad));
		assertEquals("stop", SoundLog.last());
		assertFalse(pad.pressed);
	}

	@Test
	public void loopPlaysAndStepsTheLoopState() {
		pick("Loop");
		DrumPad pad = pad("_1_untitled3");
		tap(pad);
		assertEquals(1, plays(pad));
		assertEquals(2, pad.loopState);
		tap(pad);
		tap(pad);
		// Each tap plays once, and after three taps the state is back at 1, so the states cycle
		// through 1, 2 and 3.
		assertEquals(3, plays(pad));
		assertEquals(1, pad.loopState);

		DrumPad loop = pad("_trap_drum_loop");
		tap(loop);
		// Loop still starts the loop track's MediaPlayer.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(loop.sound.getPlayer()).getState());
	}

	@Test
	public void loopStateFourWrapsToOne() {
		pick("Loop");
		DrumPad pad = pad("_1_untitled3");
		pad.loopState = 4;
		tap(pad);
		// A state of 4, which tapping from 1 never reaches, also goes back to 1.
		assertEquals(1, pad.loopState);
	}
}
