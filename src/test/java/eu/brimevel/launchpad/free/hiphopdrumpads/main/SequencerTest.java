/*
 * Runs the sequencer clock on Robolectric's main looper. It checks that a locked pad plays at its
 * sample's pattern times and that unlocked pads stay silent.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.samples.SampleTable;

// The Sequencer tool: a locked pad plays on kit 1's pattern
public class SequencerTest extends AppTest {

	// the first time the pattern lists the pad's sample
	int firstTime(DrumPad pad) {
		// Integer.MAX_VALUE is returned when the pattern never lists the sample.
		int first = Integer.MAX_VALUE;
		for (Map.Entry<Integer, List<String>> entry : SampleTable.getKitSamples(1).entrySet()) {
			if (entry.getValue().contains(pad.sound.getName())) first = Math.min(first, entry.getKey());
		}
		return first;
	}

	void advance(int millis) {
		// Runs every main-looper task that falls due within the given time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void lockedPadPlaysAtItsTimeAndNoOtherDoes() {
		pick("Sequencer");
		DrumPad locked = pad("_1_untitled2");
		DrumPad other = pad("_1_untitled1");
		int time = firstTime(locked);
		// The other pad's sample comes earlier in the pattern, so its silence shows that only the
		// locked pad plays.
		assertEquals(true, firstTime(other) < time);
		tap(locked);
		// At 10 ms before the pad's time nothing has played; 10 ms after it, there is exactly one
		// play.
		advance(time - 10);
		assertEquals(0, plays(locked));
		advance(20);
		assertEquals(1, plays(locked));
		assertEquals(0, plays(other));
	}

	@Test
	public void clockGoesRoundAgainAndStopsWhenUnlocked() {
		pick("Sequencer");
		DrumPad locked = pad("_1_untitled1");
		tap(locked);
		// The wait covers one full pass, taken as lastTime plus 50 ms, and then the pad's first
		// time plus 10 ms, so the pad must have played at least twice.
		advance(screen.lastTime + 50 + firstTime(locked) + 10);
		int plays = plays(locked);
		assertEquals(true, plays >= 2);
		screen.setLockSequencer(false);
		advance(screen.lastTime + 100);
		// After unlocking, another pass adds no plays.
		assertEquals(plays, plays(locked));
	}
}
