/*
 * Base class for the screen tests. Before each test it clears the static SoundLog and starts
 * MTCursor, then finds pads by sample name, picks tools by menu title, and builds MotionEvents
 * that go straight to the MainScreen. fingers is a TreeMap shared by down, move and up, so every
 * event lists all fingers down at that moment in ascending pointer-id order. A finger's pointer
 * index is its rank among those ids.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.main;

import static org.robolectric.Shadows.shadowOf;

import android.view.InputDevice;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

import eu.brimevel.launchpad.free.hiphopdrumpads.activity.MTCursor;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;

/**
 * Starts MTCursor as the launcher would and touches its screen with MotionEvents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundLog.class)
public abstract class AppTest {

	MTCursor activity;
	MainScreen screen;
	// pointer id -> x, y of each finger down
	final Map<Integer, float[]> fingers = new TreeMap<Integer, float[]>();

	@Before
	public void start() {
		// the loop track's MediaPlayer needs to know its file's length
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		SoundLog.calls.clear();
		launch();
	}

	/**
	 * Tests also call this partway through to get a fresh activity, for example to check what
	 * survives a restart; it leaves SoundLog as it is.
	 */
	void launch() {
		activity = Robolectric.buildActivity(MTCursor.class).setup().get();
		screen = (MainScreen) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	// picks a tool from the options menu by its title
	void pick(String title) {
		// The menu is built here only to look up item ids; clickMenuItem then sends the click
		// through the activity.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getTitle().toString().equals(title)) {
				shadowOf(activity).clickMenuItem(item.getItemId());
				return;
			}
		}
		throw new AssertionError("no tool " + title);
	}

	DrumPad pad(String sample) {
		// Searches kitPads rather than pads, so a pad that Delete has taken off pads can still be
		// found. A suffix that matches no pad throws.
		for (DrumPad pad : screen.kitPads) {
			if (pad.sound.getName().endsWith(sample)) return pad;
		}
		throw new AssertionError(sample);
	}

	float centerX(DrumPad pad) {
		return pad.x + pad.width / 2;
	}

	float centerY(DrumPad pad) {
		return pad.y + pad.height / 2;
	}

	void down(int id, float x, float y) {
		fingers.put(id, new float[] { x, y });
		// The finger is added before sending, so the first finger goes out as ACTION_DOWN and any
		// later one as ACTION_POINTER_DOWN.
		send(fingers.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, id);
	}

	void down(int id, DrumPad pad) {
		down(id, centerX(pad), centerY(pad));
	}

	void move(int id, float x, float y) {
		fingers.put(id, new float[] { x, y });
		send(MotionEvent.ACTION_MOVE, id);
	}

	void up(int id) {
		// The lifting finger must still be in the event, so it is removed only after the send.
		send(fingers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, id);
		fingers.remove(id);
	}

	void tap(DrumPad pad) {
		down(0, pad);
		up(0);
	}

	void send(int action, int id) {
		int count = fingers.size();
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		int index = 0;
		int i = 0;
		for (Map.Entry<Integer, float[]> finger : fingers.entrySet()) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = finger.getKey();
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = finger.getValue()[0];
			coords[i].y = finger.getValue()[1];
			coords[i].pressure = 1;
			// Records where the acting finger sits in the sorted order, which is the pointer index
			// Android expects.
			if (finger.getKey() == id) index = i;
			i++;
		}
		// MOVE carries no pointer index. The other actions put the index in the pointer-index
		// bits, so index 1 gives action | 0x100.
		int masked = action == MotionEvent.ACTION_MOVE ? action : action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// Down and event times, meta and button state, device id, edge flags and flags are all 0,
		// both precisions are 1, and the source is a touchscreen.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, masked, count, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	int plays(DrumPad pad) {
		return SoundLog.plays(pad.sound.getSoundId());
	}
}
