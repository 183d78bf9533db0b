/*
 * Changes kick with Mode, Colour and Volume and deletes snare. It then calls launch for a new
 * activity and checks that the settings and the deletion both survive.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;

// Pad settings kept across a restart
public class SettingsTest extends AppTest {

	@Test
	public void padKeepsItsSettingsAndADeletedPadStaysOff() throws InterruptedException {
		DrumPad kick = pad("_1_kick");
		pick("Mode");
		tap(kick);
		pick("Colour");
		tap(kick);
		pick("Volume");
		down(0, kick);
		move(0, centerX(kick) - 50, centerY(kick));
		up(0);
		pick("Delete");
		down(0, pad("_1_snare"));
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
		up(0);

		launch();
		kick = pad("_1_kick");
		// One Mode tap from 2 gives 3, and one Colour tap from 0 gives 1.
		assertEquals(3, kick.mode);
		assertEquals(1, kick.colorLevel);
		assertEquals(pad("_1_hat").color != kick.color, true);
		assertEquals(0.65f, kick.sound.getVolume(), 0.001f);
		assertEquals(24, screen.pads.size());
		// pad() searches kitPads, so the deleted snare is still found there while pads no longer
		// holds it.
		assertFalse(screen.pads.contains(pad("_1_snare")));
	}
}
