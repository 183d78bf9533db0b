/*
 * Ties a pad to the kit's pattern. Code outside calls step once for each pattern time, and the pad
 * is triggered only while it is active and only when that time's list holds the pad's sample name.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.samples;

import java.util.List;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;

/**
 * Plays its pad on the kit's pattern while it is active.
 */
public class SequencerPlayer {

	private final DrumPad pad;
	private boolean active;

	public SequencerPlayer(DrumPad pad) {
		this.pad = pad;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	// names: the samples the pattern lists at this step, or null
	public void step(List<String> names) {
		// A null list, meaning nothing at this time, and an inactive player both leave the pad
		// silent.
		if (active && names != null && names.contains(pad.sound.getName())) {
			pad.trigger();
		}
	}
}
