/*
 * Turns names into res/raw ids and loads them into one SoundPool of at most 16 streams. For each
 * sound id it remembers the stream id that the sound's last play returned. stop, setLoop,
 * applyVolume and applyRate all act on that remembered stream, so they reach a sound only after
 * play. Before any play the map gives 0, which SoundPool never returns for a started stream, so
 * those calls have no effect.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.samples;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Loads the kit's sounds from res/raw and plays them on one SoundPool, one stream a sound.
 */
public class SoundManager {

	private final Context context;
	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(16).build();
	// sound id -> the stream it last played on
	private final SparseIntArray streams = new SparseIntArray();

	public SoundManager(Context context) {
		this.context = context;
	}

	private int rawId(String name) {
		// getIdentifier returns 0 when no raw resource has this name.
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}

	public Sample load(String name) {
		return new Sample(name, pool.load(context, rawId(name), 1), null);
	}

	// a sound played by its own MediaPlayer, for the loop track
	public Sample loadTrack(String name) {
		// A track sample has sound id 0, and MediaPlayer.create returns null if the file cannot be
		// opened.
		return new Sample(name, 0, MediaPlayer.create(context, rawId(name)));
	}

	public void play(Sample sample) {
		// Stopping first keeps a single stream per sound, so a retrigger cuts the previous play
		// off instead of layering over it.
		stop(sample.getSoundId());
		float volume = sample.getVolume();
		// The sound plays once (loop 0) at priority 1, with its pitch as the rate. Looping is
		// switched on later through setLoop.
		streams.put(sample.getSoundId(), pool.play(sample.getSoundId(), volume, volume, 1, 0, sample.getPitch()));
	}

	public void stop(int soundId) {
		pool.stop(streams.get(soundId));
	}

	public void setLoop(Sample sample, boolean loop) {
		// A loop value of -1 repeats the sound until it is stopped; 0 plays it once.
		pool.setLoop(streams.get(sample.getSoundId()), loop ? -1 : 0);
	}

	public void applyVolume(Sample sample) {
		pool.setVolume(streams.get(sample.getSoundId()), sample.getVolume(), sample.getVolume());
	}

	public void applyRate(Sample sample) {
		pool.setRate(streams.get(sample.getSoundId()), sample.getPitch());
	}
}
