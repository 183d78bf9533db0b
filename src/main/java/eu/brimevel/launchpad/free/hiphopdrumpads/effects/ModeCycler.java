/*
 * Steps a pad's playback mode through four values on each tap, but only once the pad has samples.
 * The press first releases the pad; the release clears pressed and redraws the grid without
 * applying anything further.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;

/**
 * Alternates between pressHandler and releaseHandler: a HitDown on this pad steps its mode, and the
 * HitUp with the same index releases it.
 */
public class ModeCycler extends TouchBehavior {
	
	long lastHit = -1;
	MainScreen activity;
	
	public ModeCycler(MainScreen activity, DrumPad pad) {
		this.activity = activity;
		this.pad = pad;
	}
	
	public EventBus<Object, Hit>.State pressHandler = new State() {

		EventBus<Object, Hit>.State.Listener listener = new Listener(HitDown.class) {

			@Override
			public boolean matches(Hit event) {
				// A pad with no samples is ignored, so a tap on it neither steps the mode nor
				// moves to the release state.
				return (event.getTrack() == pad) && pad.sampleCount > 0;
			}

			@Override
			public void onEvent(Hit event) {
				pad.release();
				// step the mode 0 -> 1 -> 2 -> 3 -> 0
				boolean b = false;
				// b turns true once one branch fires, which stops the later tests from stepping
				// again: mode 1 fails this test, becomes 2 on the next, and the rest are skipped.
				// Any value outside 0 to 3 falls through with b false and becomes 0.
				if (b = (pad.mode == 0)) pad.mode = 1;
				if ((pad.mode == 1) && !b && (b = true)) pad.mode = 2;
				if ((pad.mode == 2) && !b && (b = true)) pad.mode = 3;
				if ((pad.mode == 3) && !b || !b) pad.mode = 0;
				
				pad.pressed = true;
				// releaseHandler accepts only the release carrying this index.
				lastHit = event.getIndex();
			}

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return releaseHandler;
			}
			
		};
		
	};
	
	public EventBus<Object, Hit>.State releaseHandler = new State() {

		EventBus<Object, Hit>.State.Listener listener = new Listener(HitUp.class) {

			@Override
			public boolean matches(Hit event) {
				return event.getIndex() == lastHit;
			}

			@Override
			public void onEvent(Hit event) {
				pad.pressed = false;
				activity.refreshGrid();				
			}

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return pressHandler;
			}
			
		};
		
	};
	
}
