/*
 * Stands in for Robolectric's SoundPool shadow in every AppTest. It writes each play, stop,
 * setLoop and setRate call as text to one static list, which AppTest clears before each test.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.main;

import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Robolectric's SoundPool keeps the plays but drops the calls made on a playing stream: this one
 * logs both, as "play SOUND_ID RATE", "stop", "loop N" and "rate R".
 */
@Implements(SoundPool.class)
public class SoundLog extends ShadowSoundPool {

	/**
	 * Static, so it spans activities in a test, including the one launch starts after a restart.
	 */
	static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
		calls.add("play " + soundId + " " + rate);
		// Calling super keeps the shadow's own record and returns its stream id; the other three
		// calls only log.
		return super._play(soundId, left, right, priority, loop, rate, playerId);
	}

	@Implementation
	protected void stop(int streamId) {
		calls.add("stop");
	}

	@Implementation
	protected void setLoop(int streamId, int loop) {
		calls.add("loop " + loop);
	}

	@Implementation
	protected void setRate(int streamId, float rate) {
		calls.add("rate " + rate);
	}

	static String last() {
		// Returns null when nothing has been logged.
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	// how often the sound was played
	static int plays(int soundId) {
		int plays = 0;
		for (String call : calls) {
			// The trailing space stops sound id 1 from also matching play lines for id 12.
			if (call.startsWith("play " + soundId + " ")) plays++;
		}
		return plays;
	}
}
