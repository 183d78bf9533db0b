/*
 * Moves and resizes one pad with touch gestures, using five states that share the finger ids and
 * points stored in this handler's fields. A down on the pad leaves idle for a one-finger state.
 * Moving that finger past maxDistance starts a drag, while a second finger on the pad leads to a
 * two-finger state and then to a pinch. Lifting fingers steps back down the chain: from pinch to
 * drag, and from two fingers to one. Lifting the last tracked finger returns to idle. Every
 * accepted change to the pad ends with redraw.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.effects;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitMove;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;

/**
 * Touch gesture states for one pad. One finger drags it, two fingers scale it, and each listener
 * names the state that follows its event.
 */
public class PadLayoutHandler extends TouchBehavior {
	float pressure;
	/**
	 * Starts at -1 until a HitDown stores the touch index.
	 */
	long firstTouchId = -1;
	long secondTouchId = -1;
	/**
	 * Threshold for Point.gap between a finger's reference point and its latest point in the one-
	 * and two-finger states. With 1000, a gap of 999 is absorbed and a gap of 1000 passes.
	 */
	final int maxDistance = 1000;

	/**
	 * firstPoint and secondPoint are the first and second fingers' reference points, from which
	 * the next move or scale is measured. thirdPoint and fourthPoint are the latest points seen
	 * for the same two fingers.
	 */
	Point firstPoint = null;
	Point secondPoint = null;
	Point thirdPoint = null;
	Point fourthPoint = null;
	float lastX = Float.NaN;

	MainScreen view;

	/**
	 * Field initializers have already built all five states before this body runs. downSubscriber
	 * is declared first, so it becomes the starting state. Listeners read pad only when hits
	 * arrive, after it is set here.
	 */
	public PadLayoutHandler(MainScreen view, DrumPad pad) {
		this.view = view;
		this.pad = pad;
	}

	void redraw() {
		view.invalidate();

	}

	/**
	 * Scales p around center by how far b is from center compared with a. It always returns true.
	 */
	boolean applyScale(DrumPad p, Point center, Point a, Point b) {
		double distA = Point.distance(center, a);
		double distB = Point.distance(center, b);
		// Example: distA 50 and distB 75 give 1.5. A distA of zero gives Infinity or NaN in double
		// division, not an exception.
		float scale = (float) (distB / distA);

		// Within 70 px of the bottom edge only the plain scale is applied,
		// within 70 px of the right edge only the factor-based one, elsewhere both.
		if (center.y > p.height - 70f && center.x < p.width - 70f) {
			p.scaleAt(scale, center, true);
		}

		else if (center.x > p.width - 70f && center.y  < p.height - 70f) {
			p.scaleAtWithFactor(scale, center, true, 1f);
		} else {
			p.scaleAt(scale, center, true);
			p.scaleAtWithFactor(scale, center, true, 1f);
		}

		return true;
	}

	// Idle: waits for a finger to go down on the pad.
	public  EventBus<Object, Hit>.State  downSubscriber = new State() {

		// Registered under HitDown.class, the runtime class MainScreen passes for a down, so moves
		// and lifts never reach it.
		EventBus<Object, Hit>.State.Listener downListener = new Listener(
				HitDown.class) {
			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return moveSubscriber;
			}

			@Override
			public void onEvent(Hit event) {
				storeTouch(event);
			}

			// Reference comparison, so only touches on this handler's own pad start a gesture.
			public boolean matchesPad(Hit b) {
				return b.getTrack() == pad;
			}

			@Override
			public boolean matches(Hit event) {
				return matchesPad(event);
			}

			public void storeTouch(final Hit event) {

				// The test already matched this track to pad, so the pad stays the same.
				pad = event.getTrack();

				firstPoint = event.getPoint();
				// Until this finger moves, its latest point is where it went down.
				thirdPoint = firstPoint;

				// The pointer index, not the position, identifies this finger in every later
				// state.
				firstTouchId = event.getIndex();
				pressure = event.getVolume();
				lastX = event.getPoint().x;

			}
		};
	};

	// One finger down, not yet dragged.
	public  EventBus<Object, Hit>.State  moveSubscriber = new State() {

		EventBus<Object, Hit>.State.Listener moveListener = new Listener(
				HitMove.class) {

			// The one move that passes the threshold is applied and then hands over to the drag
			// state, which applies every later move.
			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return dragSubscriber;
			}

			@Override
			public void onEvent(Hit event) {
				applyMove(event);
			}

			@Override
			public boolean matches(Hit event) {
				return matchesTouchId(event);
			}

			public boolean matchesTouchId(Hit e) {
				if (e.getIndex() != firstTouchId) {
					return false;
				}
				// The latest position is stored before the threshold check, so thirdPoint follows
				// the finger even while this test rejects the move.
				thirdPoint = e.getPoint();
				// Accepts the move only once the gap from the start point reaches maxDistance.
				// Smaller moves keep this state.
				return !(Point.gap(firstPoint, thirdPoint) < maxDistance);
			}

			public void applyMove(final Hit event) {
				// The offset is taken from the last accepted point. Moving firstPoint forward
				// afterwards makes the next offset relative to this one.
				Point diff = Point.difference(thirdPoint, firstPoint);
				
				pad.moveTo(diff.x, diff.y, true);
				firstPoint = thirdPoint;

				redraw();

			}
		};

		// A second finger landing on the same pad before any drag leads to the two-finger state. A
		// finger on another pad fails matchesPad and is left to that pad's own handler.
		EventBus<Object, Hit>.State.Listener downListener = new Listener(
				HitDown.class) {

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return twoFingerSubscriber;
			}

			@Override
			public void onEvent(Hit event) {
				storeDown(event);
			}

			public boolean matchesPad(Hit b) {
				return b.getTrack() == pad;
			}

			@Override
			public boolean matches(Hit event) {
				return matchesPad(event);
			}

			public void storeDown(final Hit event) {
				secondPoint = event.getPoint();
				// In case we move with two fingers before we do the second move
				// independently
				// fall back to not changing the size
				fourthPoint = secondPoint;
				// Later moves of this finger are told apart from the first finger's by this index.
				secondTouchId = event.getIndex();
			}
		};

		EventBus<Object, Hit>.State.Listener releaseListener = new Listener(
				HitUp.class) {

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				// Nothing has changed the pad in this state, so a lift only returns to idle. A
				// lift of any other finger matches no listener and is dropped.
				return downSubscriber;
			}

			@Override
			public void onEvent(Hit event) {
				ignore(event);
			}

			@Override
			public boolean matches(Hit event) {
				return matchesTouchId(event);
			}

			public boolean matchesTouchId(Hit e) {

				// Only the finger that started the gesture returns the handler to idle.
				return e.getIndex() == firstTouchId;
			}

			public void ignore(final Hit event) {

			}
		};

	};

	// One finger dragging the pad.
	public  EventBus<Object, Hit>.State  dragSubscriber = new State() {
		// There is no getNextState override, so the default keeps the drag state after each move,
		// and no threshold applies here.
		EventBus<Object, Hit>.State.Listener moveListener = new Listener(
				HitMove.class) {

			@Override
			public void onEvent(Hit event) {
				applyMove(event);
			}

			@Override
			public boolean matches(Hit event) {
				return matchesTouchId(event);
			}

			public boolean matchesTouchId(Hit e) {
				return e.getIndex() == firstTouchId;
			}

			public void applyMove(final Hit event) {
				Point newPoint = event.getPoint();
				Point diff = Point.difference(newPoint, firstPoint);
				pad.moveTo(diff.x, diff.y, true);
				// Advances the reference point and pressure so each move applies only the change
				// since the previous event.
				firstPoint = newPoint;
				pressure = event.getVolume();
				redraw();
			}
		};

		// Goes straight to the pinch state, which never reads fourthPoint, so only the second
		// finger's id and point are stored.
		EventBus<Object, Hit>.State.Listener downListener = new Listener(
				HitDown.class) {

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return pinchSubscriber;
			}

			@Override
			public void onEvent(Hit event) {
				storeDown(event);
			}

			public boolean matchesPad(Hit b) {
				return b.getTrack() == pad;
			}

			@Override
			public boolean matches(Hit event) {
				return matchesPad(event);
			}

			public void storeDown(final Hit event) {
				secondTouchId = event.getIndex();
				secondPoint = event.getPoint();

			}
		};

		EventBus<Object, Hit>.State.Listener releaseListener = new Listener(
				HitUp.class) {

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				// Lifting the dragging finger ends the gesture, and the pad keeps the position
				// reached by the last move.
				return downSubscriber;
			}

			@Override
			public void onEvent(Hit event) {
				ignore(event);
			}

			@Override
			public boolean matches(Hit event) {
				return matchesTouchId(event);
			}

			public boolean matchesTouchId(Hit e) {
				return e.getIndex() == firstTouchId;
			}

			public void ignore(final Hit event) {

			}
		};

	};

	// Two fingers down, neither has moved far enough yet.
	public  EventBus<Object, Hit>.State  twoFingerSubscriber = new State() {

		// Both move listeners are registered under HitMove.class, this one first. Each tests a
		// different finger id, so a move from either finger reaches the listener that tracks it.
		EventBus<Object, Hit>.State.Listener moveListener = new Listener(
				HitMove.class) {

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return pinchSubscriber;
			}

			@Override
			public void onEvent(Hit event) {
				applyMove(event);
			}

			@Override
			public boolean matches(Hit event) {
				return matchesTouchId(event);
			}

			// Same gating as in the one-finger state, but passing it starts the pinch.
			public boolean matchesTouchId(Hit e) {
				if (e.getIndex() != firstTouchId) {
					return false;
				}
				thirdPoint = e.getPoint();

				return !(Point.gap(firstPoint, thirdPoint) < maxDistance);
			}

			// First scales around the first finger by the second finger's travel, then around the
			// second finger's new point by the first finger's travel. When a finger has not moved,
			// its old and new points match, so its pass gives a scale of 1.
			public void applyMove(final Hit event) {
				applyScale(pad, firstPoint, secondPoint, fourthPoint);
				applyScale(pad, fourthPoint, firstPoint, thirdPoint);
				redraw();
				// The latest points become the reference points only after both scale passes, so
				// the next move measures from here.
				firstPoint = thirdPoint;
				secondPoint = fourthPoint;

			}
		};

		EventBus<Object, Hit>.State.Listener secondMoveListener = new Listener(
				HitMove.class) {

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return pinchSubscriber;
			}

			@Override
			public void onEvent(Hit event) {
				applySecondMove(event);
			}

			@Override
			public boolean matches(Hit event) {
				return matchesSecondTouchId(event);
			}

			public boolean matchesSecondTouchId(Hit e) {
				if (e.getIndex() != secondTouchId) {
					return false;
				}
				// Stored before the threshold test, as thirdPoint is for the first finger, so the
				// scale passes use the second finger's latest point.
				fourthPoint = e.getPoint();
				// The second finger must travel the same maxDistance from its own last point
				// before the pinch starts.
				return !(Point.gap(secondPoint, fourthPoint) < maxDistance);
			}

			public void applySecondMove(final Hit event) {
				applyScale(pad, firstPoint, secondPoint, fourthPoint);
				applyScale(pad, fourthPoint, firstPoint, thirdPoint);
				redraw();
				firstPoint = thirdPoint;
				secondPoint = fourthPoint;
			}
		};

		EventBus<Object, Hit>.State.Listener releaseListener = new Listener(
				HitUp.class) {

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				// With one finger left, the handler is back in the one-finger state. That finger
				// must again pass maxDistance from firstPoint before it drags.
				return moveSubscriber;
			}

			@Override
			public void onEvent(Hit event) {
				releasePointer(event);
			}

			@Override
			public boolean matches(Hit event) {
				return matchesRelease(event);
			}

			public boolean matchesRelease(Hit e) {

				return e.getIndex() == firstTouchId
						|| e.getIndex() == secondTouchId;
			}

			// If the first finger lifts, the second one takes over its id and points so the
			// remaining finger keeps driving the next state.
			public void releasePointer(final Hit event) {
				// When the second finger lifts nothing is copied, since the first finger's id and
				// points are already in place.
				if (event.getIndex() == firstTouchId) {
					firstTouchId = secondTouchId;
					firstPoint = secondPoint;
					thirdPoint = fourthPoint;

				}
			}
		};

	};

	// Two fingers scaling the pad.
	public  EventBus<Object, Hit>.State  pinchSubscriber = new State() {
		EventBus<Object, Hit>.State.Listener releaseListener = new Listener(
				HitUp.class) {

			@Override
			public EventBus<Object, Hit>.State getNextState() {
				return dragSubscriber;
			}

			@Override
			public void onEvent(Hit event) {
				releasePointer(event);
			}

			@Override
			public boolean matches(Hit event) {
				return matchesRelease(event);
			}

			public boolean matchesRelease(Hit e) {

				return e.getIndex() == firstTouchId
						|| e.getIndex() == secondTouchId;
			}

			// The same takeover as in the two-finger state, so dragging carries on with whichever
			// finger is still down.
			public void releasePointer(final Hit event) {
				if (event.getIndex() == firstTouchId) {
					firstTouchId =  secondTouchId;
					firstPoint =  secondPoint;

				}
			}
		};

		// There is no getNextState override, so the pinch state stays in force for every move of
		// either finger, with no threshold.
		EventBus<Object, Hit>.State.Listener pinchListener = new Listener(
				HitMove.class) {

			@Override
			public void onEvent(Hit event) {
				applyPinch(event);
			}

			@Override
			public boolean matches(Hit event) {
				return matchesPinch(event);
			}

			public boolean matchesPinch(Hit e) {
				return e.getIndex() == firstTouchId
						|| e.getIndex() == secondTouchId;
			}

			// The finger that moved is scaled around the one that stayed put. Example: the still
			// finger at (0,0), the moving one going from (100,0) to (150,0) gives a scale of 1.5.
			public void applyPinch(final Hit event) {
				// c starts as firstPoint, so when the second finger moved, the write-back below
				// leaves firstPoint as it was.
				Point a = firstPoint;
				Point b = secondPoint;
				Point c = firstPoint;
				// In both branches this is the moved finger's new position, so it is always the
				// target point of the scale.
				Point d = event.getPoint();
				Point center;

				// The finger that did not move is the center of the scaling.
				if (event.getIndex() == firstTouchId) {
					c = event.getPoint();
					a = firstPoint;
					center = b = secondPoint;
				} else {
					b = event.getPoint();
					a = secondPoint;
					center = firstPoint;
				}

				// Only the moved finger's stored point changes, since c or b holds its new
				// position and the other keeps its old one.
				if (applyScale(pad, center, a ,d)) {
					// applyScale always returns true, so the redraw and the write-back run after
					// every pinch move.
					redraw();
					firstPoint = c;
					secondPoint = b;
				}
			}
		};

	};

}
