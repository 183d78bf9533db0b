/*
 * Keeps a name, a SoundPool sound id and an optional MediaPlayer, all fixed, plus a volume and a
 * pitch that callers may change. A new volume or pitch reaches a sound that is already playing
 * only once it is pushed through SoundManager or the player, for example by DrumPad.refresh;
 * setting the field alone changes nothing.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.samples;

import android.media.MediaPlayer;

/**
 * One sound of a kit: a SoundPool sound, or a MediaPlayer for the loop track.
 */
public class Sample {

	private final String name;
	private final int soundId;
	private final MediaPlayer player;
	private float volume = 1.0f;
	// a SoundPool rate, 1 plays as recorded
	private float pitch = 1.0f;

	public Sample(String name, int soundId, MediaPlayer player) {
		this.name = name;
		this.soundId = soundId;
		this.player = player;
	}

	public String getName() {
		return name;
	}

	public int getSoundId() {
		return soundId;
	}

	// null for a SoundPool sound
	public MediaPlayer getPlayer() {
		return player;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}
}
