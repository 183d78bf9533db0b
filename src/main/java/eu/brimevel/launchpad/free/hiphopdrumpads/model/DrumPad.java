/*
 * Holds one pad's screen rectangle, its tool settings and its Sample, and plays that sample on
 * whichever engine the sample carries. If getPlayer is non-null, the sample's own MediaPlayer
 * plays it; otherwise the shared SoundManager's SoundPool stream does. trigger, release, setHeld
 * and refresh all branch the same way, so a sample stays on one engine. color and lightColor are
 * derived: they change only when applyColorLevel or applyPadLevel copies a PALETTE entry in, so
 * setting a level alone shows nothing. moveTo and the two scale methods change geometry only.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.model;

import android.media.MediaPlayer;

import eu.brimevel.launchpad.free.hiphopdrumpads.samples.Sample;
import eu.brimevel.launchpad.free.hiphopdrumpads.samples.SequencerPlayer;
import eu.brimevel.launchpad.free.hiphopdrumpads.samples.SoundManager;

/**
 * One pad on the screen: its place and size, its settings and the sound it plays.
 */
public class DrumPad {

	// the colours a pad and its light step through, levels 0 to 10
	static final int[] PALETTE = { 0xFF505050, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFFC0CA33,
			0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60, 0xFFFFFFFF };

	public float x, y, width, height;
	// half the smaller side
	public float radius;
	// the pad's slot on the grid, from 1
	public int position;
	// a slider's length: its width
	public float range;

	// 0 is silent, 1 to 4 play
	public int mode = 2;
	public int playMode = 1;
	public int trackType = 1;
	public int fxMode;
	public float fxAmount;
	public float volume = 1.0f;
	public int colorLevel;
	public int padLevel = 10;
	public int lightLevel = 3;
	public int loopState = 1;
	public int sampleCount;

	public boolean touched, held, latched, playing, pressed;

	public int color;
	public int lightColor;

	public Sample sound;
	public SequencerPlayer sequencerPlayer;
	final SoundManager soundManager;

	/**
	 * A null sound is accepted and gives sampleCount 0, but trigger, release, setHeld and refresh
	 * read sound without a check, so they need a non-null one.
	 */
	public DrumPad(SoundManager soundManager, Sample sound) {
		this.soundManager = soundManager;
		this.sound = sound;
		sampleCount = sound == null ? 0 : 1;
		applyColorLevel();
		applyPadLevel();
	}

	// plays the sound from its start
	public void trigger() {
		// Rewinding before start makes a MediaPlayer that is already playing restart from its
		// beginning. The SoundPool path gets the same result because SoundManager.play first stops
		// the sound's previous stream.
		MediaPlayer player = sound.getPlayer();
		if (player != null) {
			player.seekTo(0);
			player.start();
		} else {
			soundManager.play(sound);
		}
	}

	public void release() {
		MediaPlayer player = sound.getPlayer();
		if (player != null) {
			// Only a playing player is paused and rewound; a player that is already stopped or
			// paused is left alone.
			if (player.isPlaying()) {
				player.pause();
				player.seekTo(0);
			}
		} else {
			soundManager.stop(sound.getSoundId());
		}
	}

	// turns the looping of what plays on or off
	public void setHeld(boolean loop) {
		playing = loop;
		if (sound.getPlayer() != null) {
			sound.getPlayer().setLooping(loop);
		} else {
			soundManager.setLoop(sound, loop);
		}
	}

	// applies the sound's pitch and volume to what plays, or plays it again from its start
	public void refresh(boolean restart) {
		if (restart) {
			trigger();
		} else if (sound.getPlayer() != null) {
			sound.getPlayer().setVolume(sound.getVolume(), sound.getVolume());
		} else {
			soundManager.applyVolume(sound);
			soundManager.applyRate(sound);
		}
	}

	/**
	 * PALETTE has 11 entries, so colorLevel and padLevel must stay 0 to 10 or these lookups throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void applyColorLevel() {
		color = PALETTE[colorLevel];
	}

	public void applyPadLevel() {
		lightColor = PALETTE[padLevel];
	}

	// by an offset when relative, else to (dx, dy)
	public void moveTo(float dx, float dy, boolean relative) {
		// Example: with x at 100, moveTo(20, 0, true) gives 120, while moveTo(20, 0, false) gives
		// 20.
		x = relative ? x + dx : dx;
		y = relative ? y + dy : dy;
	}

	// scales the height about c
	public void scaleAt(float s, Point c, boolean updateRadius) {
		// Example: c.y 100, y 80 and s 3 give y 40, so the edge keeps its side of c at three times
		// the distance.
		y = c.y + (y - c.y) * s;
		height *= s;
		if (updateRadius) radius = Math.min(width, height) / 2;
	}

	// scales the width about c, by s times factor
	public void scaleAtWithFactor(float s, Point c, boolean updateRadius, float factor) {
		x = c.x + (x - c.x) * s * factor;
		width *= s * factor;
		if (updateRadius) radius = Math.min(width, height) / 2;
	}
}
