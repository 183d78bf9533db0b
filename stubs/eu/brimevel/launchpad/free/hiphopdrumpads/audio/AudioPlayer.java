package eu.brimevel.launchpad.free.hiphopdrumpads.audio;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's native effects engine, which is not part of this build: it applies no
 * effect to any sound and only keeps what it was last told.
 */
public class AudioPlayer {

	public static final int FX_OFF = -1;

	// the selected effect slot (0..5), or FX_OFF
	public int fxSlot = FX_OFF;
	public int fxValue;
	// track -> pitch in semitones
	public final Map<Integer, Integer> musicPitch = new HashMap<Integer, Integer>();

	public void onFxSelect(int slot) {
		fxSlot = slot;
	}

	public void onFxOff() {
		fxSlot = FX_OFF;
	}

	public void onFxValue(int value) {
		fxValue = value;
	}

	public void setMusicPitch(int pitch, int track) {
		musicPitch.put(track, pitch);
	}
}
