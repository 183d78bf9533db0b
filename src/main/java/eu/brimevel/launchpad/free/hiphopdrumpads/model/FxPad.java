/*
 * A DrumPad with no sound and no SoundManager; its only own state is the effect slot picked on the
 * selector.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.model;

/**
 * The FX selector pad: its width is cut into 7 areas, and fxSlot holds the area last slid over.
 */
public class FxPad extends DrumPad {

	// 0 to 5 select an effect, 6 turns it off
	public int fxSlot = 6;

	public FxPad() {
		super(null, null);
	}
}
