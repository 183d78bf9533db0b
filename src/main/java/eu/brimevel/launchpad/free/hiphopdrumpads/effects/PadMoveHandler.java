/*
 * Pairs press and release states around one DrumPad; their listeners share pointerId and return
 * each other as next state.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;

public class PadMoveHandler extends TouchBehavior {

	MainScreen controller;

	
	long pointerId = -1;

	
	public PadMoveHandler(MainScreen controller, DrumPad shape) {
		this.controller = controller;
		this.pad = shape;
	}

	public TouchBehavior asController() {
		return this;
	}
	
	
	
	/**
	 * Created before the constructor body runs, so before controller and pad are set.
	 */
	public EventBus<Object, Hit>.State pressHandler = new MovePressState(this);
	
	public EventBus<Object, Hit>.State releaseHandler = new MoveReleaseState(this);

	
	
}
