/*
 * Ties one pad to a press state and a release state. Each is built with this handler, so both work
 * on its shared pointer id, its down and move points, and its screen and activity.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.activity.MTCursor;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;

public class PadTouchPlayHandler extends TouchBehavior {

	MainScreen controller;

	
	/**
	 * -1 until the first accepted press. Release hits are matched against this index.
	 */
	long pointerId = -1;
	/**
	 * Both start null and are not set anywhere in this class.
	 */
	Point downPoint = null;
	Point movePoint = null;

	MTCursor cursor;
	
	
	public PadTouchPlayHandler(MainScreen controller, MTCursor cursor, DrumPad shape) {
		this.cursor = cursor;
		this.controller = controller;
		this.pad = shape;
	}

	/**
	 * Field initializers run before the constructor body, so pad and controller are still unset
	 * here. States may read them only when events arrive.
	 */
	public EventBus<Object, Hit>.State pressHandler = new TouchPressState(this);
	
	public EventBus<Object, Hit>.State releaseHandler = new TouchReleaseState(this);

}
