/*
 * Steps one pad's colour level on each tap: pressHandler takes a HitDown on this pad, stops its
 * sound, advances colorLevel and records the touch index, then yields to releaseHandler, which
 * takes the HitUp with that index, applies the level and redraws the grid, then yields back.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;

public class ColorCycler extends TouchBehavior {
	
	/**
	 * Touch index of the last press, compared against each HitUp so that only the same touch
	 * releases the pad.
	 */
	long lastHit = -1;
	MainScreen activity;
	
	public ColorCycler(MainScreen activity, DrumPad pad) {
		this.activity = activity;
		this.pad = pad;
	}
	
	public EventBus<Object, Hit>.State pressHandler = new State() {

		EventBus<Object, Hit>.State.Listener listener = new Listener(HitDown.class) {

			@Override
			public boolean matches(Hit event) {
				return event.getTrack() == pad;
			}

			@Override
			public void onEvent(Hit event) {
				activity.getSoundManager().stop(pad.sound.getSoundId());
				if (pad.sound.getPlayer() != null) pad.sound.setVolume(100);
				pad.playing = false;
				// count up to 10, then wrap to 0 on the next hit
				boolean b = false;
				// The assignment inside the condition records whether this hit incremented: 9 goes
				// to 10 with b true, so the reset waits for the next hit, which turns 10 into 0.
				if (b = (pad.colorLevel < 10)) pad.colorLevel++;
				if ((pad.colorLevel == 10) && !b) pad.colorLevel = 0;
				pad.pressed = true;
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
				pad.applyColorLevel();
				activity.refreshGrid();				
			}

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return pressHandler;
			}
			
		};
		
	};
	
}
