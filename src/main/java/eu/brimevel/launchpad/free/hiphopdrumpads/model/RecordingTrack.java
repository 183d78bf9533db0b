/*
 * Plays the loop track: startPlayback sets the sample's MediaPlayer looping and starts it, and
 * stopPlayback uses DrumPad.release, which pauses and rewinds it if it is playing. The constructor
 * sets trackType, playMode and mode after super has set the field defaults. startPlayback does
 * nothing when the sample has no MediaPlayer.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.model;

import android.media.MediaPlayer;

import eu.brimevel.launchpad.free.hiphopdrumpads.samples.Sample;
import eu.brimevel.launchpad.free.hiphopdrumpads.samples.SoundManager;

/**
 * The kit's loop track, played by its own MediaPlayer and looping while it plays.
 */
public class RecordingTrack extends DrumPad {

	public boolean paused;
	public boolean armed;

	public RecordingTrack(SoundManager soundManager, Sample sound) {
		super(soundManager, sound);
		trackType = 0;
		playMode = 0;
		// a tap turns the loop on, the next one off
		mode = 3;
	}

	public void startPlayback() {
		MediaPlayer player = sound.getPlayer();
		if (player != null) {
			player.setLooping(true);
			player.start();
		}
	}

	public void stopPlayback() {
		release();
	}
}
