/*
 * Draws the kit's pads and the FX row and turns touches into Hit events. The constructor builds
 * one pad per distinct sample name, restores saved settings, adds the four FX controllers and
 * builds grid controllers for the default tool. onTouchEvent turns each pointer change into a
 * HitDown, HitMove or HitUp. dispatch hands it to every grid controller and then to every FX
 * controller, and they filter by pad and pointer. refreshGrid saves every pad's settings to the
 * activity's preferences, and setLockSequencer runs a repeating step on the UI thread.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import eu.brimevel.launchpad.free.hiphopdrumpads.activity.MTCursor;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.ColorCycler;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.CursorPadHandler;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.DeleteHoldController;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.EffectController;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.FxSelector;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.LightCycler;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.ModeCycler;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.PadCycler;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.PadDragHandler;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.PadLayoutHandler;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.PadMoveHandler;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.PadTapHandler;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.PadTouchController;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.PadTouchHandler;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.PitchController;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.SequencerLockController;
import eu.brimevel.launchpad.free.hiphopdrumpads.effects.TouchBehavior;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.Hit;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitDown;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitMove;
import eu.brimevel.launchpad.free.hiphopdrumpads.events.HitUp;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.FxPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.RecordingTrack;
import eu.brimevel.launchpad.free.hiphopdrumpads.prefs.PrefKey;
import eu.brimevel.launchpad.free.hiphopdrumpads.samples.SampleTable;
import eu.brimevel.launchpad.free.hiphopdrumpads.samples.SequencerPlayer;
import eu.brimevel.launchpad.free.hiphopdrumpads.samples.SoundManager;
import eu.brimevel.launchpad.free.hiphopdrumpads.touch.TouchHitTest;

/**
 * The screen: the kit's pads on a grid of 7 columns and 4 rows, and the FX row below it. Each
 * pointer of a touch becomes a HitDown, HitMove or HitUp, handed to every live controller.
 */
public class MainScreen extends View {

	static final int KIT = 1;
	static final int COLUMNS = 7;
	static final int ROWS = 4;
	/**
	 * Sample names ending in this become RecordingTrack pads loaded with loadTrack. All other
	 * names become plain DrumPads.
	 */
	static final String LOOP_SAMPLE = "_trap_drum_loop";
	/**
	 * Used both as the step added to the pattern time and as the posting delay in milliseconds, so
	 * pattern times advance at real-time speed.
	 */
	static final int SEQUENCER_STEP = 50;

	final MTCursor cursor;
	final SoundManager soundManager;
	// kept from one call, since SampleTable builds the whole table on each
	final Map<Integer, List<String>> kitSamples = SampleTable.getKitSamples(KIT);
	/**
	 * The largest time in the kit's pattern, where the sequencer wraps back to 0. Collections.max
	 * throws NoSuchElementException if the kit has no entries.
	 */
	final int lastTime = Collections.max(kitSamples.keySet());

	// every pad of the kit, and those of them on the grid
	final List<DrumPad> kitPads = new ArrayList<DrumPad>();
	final List<DrumPad> pads = new ArrayList<DrumPad>();
	final FxPad fxPad = new FxPad();
	/**
	 * The three other FX row pads have no sound and are never in pads, so setTool and
	 * setPitchToAll skip them.
	 */
	final DrumPad fxAmountPad;
	final DrumPad pitchPad;
	final DrumPad effectPad;
	final List<DrumPad> fxPads;
	// the FX selector's 7 areas
	public final TouchHitTest touch = new TouchHitTest();

	// the tool's controllers, one a grid pad; the FX row's get every hit too
	int tool;
	final List<TouchBehavior> controllers = new ArrayList<TouchBehavior>();
	final List<TouchBehavior> fxControllers = new ArrayList<TouchBehavior>();
	// pointer id -> the pad it went down on
	final SparseArray<DrumPad> downPads = new SparseArray<DrumPad>();

	DrumPad lastPressedShape;
	/**
	 * The first pad picked for a swap. setMoveMachineEvent2 reads it and then clears both picks.
	 */
	TouchBehavior moveMachineEvent1;
	TouchBehavior moveMachineEvent2;

	boolean lockSequencer;
	int sequencerTime;
	final List<SequencerPlayer> sequencerPlayersActivated = new ArrayList<SequencerPlayer>();

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MainScreen(MTCursor cursor) {
		super(cursor);
		this.cursor = cursor;
		soundManager = new SoundManager(cursor);

		// A TreeSet merges names that appear at several times and sorts them, so pad positions
		// follow sorted name order. For example, the third name gets position 3.
		TreeSet<String> names = new TreeSet<String>();
		for (List<String> samples : kitSamples.values()) {
			names.addAll(samples);
		}
		for (String name : names) {
			DrumPad pad = name.endsWith(LOOP_SAMPLE) ? new RecordingTrack(soundManager, soundManager.loadTrack(name))
					: new DrumPad(soundManager, soundManager.load(name));
			pad.position = kitPads.size() + 1;
			pad.sequencerPlayer = new SequencerPlayer(pad);
			kitPads.add(pad);
			pads.add(pad);
		}
		// Runs once every kit pad exists, since it may take pads off the grid and replace their
		// stored positions.
		loadSettings();

		fxAmountPad = new DrumPad(soundManager, null);
		pitchPad = new DrumPad(soundManager, null);
		pitchPad.fxAmount = 0.5f;
		effectPad = new DrumPad(soundManager, null);
		fxPads = Arrays.asList(fxPad, fxAmountPad, pitchPad, effectPad);
		fxControllers.add(new FxSelector(this, cursor, fxPad, 0));
		fxControllers.add(new PitchController(this, cursor, fxAmountPad, 1));
		fxControllers.add(new PitchController(this, cursor, pitchPad, 2));
		fxControllers.add(new EffectController(this, effectPad));

		// Runs last, after all pads exist. Tool 0 falls to the default branch and gives every grid
		// pad a PadTapHandler.
		setTool(0);
	}

	// tool: an index into R.array.tools
	public void setTool(int tool) {
		this.tool = tool;
		// New handler objects replace the old ones, so any gesture a handler was tracking is
		// dropped. The FX controllers are kept.
		controllers.clear();
		for (DrumPad pad : pads) {
			controllers.add(controllerFor(pad));
		}
	}

	TouchBehavior controllerFor(DrumPad pad) {
		// Values 1 to 12 pick a handler, while 0 and any other value give PadTapHandler.
		switch (tool) {
		case 1: return new PadTouchController(this, cursor, pad);
		case 2: return new PadTouchHandler(this, pad);
		case 3: return new ModeCycler(this, pad);
		case 4: return new ColorCycler(this, pad);
		case 5: return new LightCycler(this, pad);
		case 6: return new PadCycler(this, pad);
		case 7: return new PadDragHandler(this, pad);
		case 8: return new CursorPadHandler(this, cursor, pad);
		case 9: return new PadLayoutHandler(this, pad);
		case 10: return new PadMoveHandler(this, pad);
		case 11: return new DeleteHoldController(this, pad);
		case 12: return new SequencerLockController(this, pad);
		default: return new PadTapHandler(this, cursor, pad);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		float cellWidth = w / (float) COLUMNS;
		float cellHeight = h / (ROWS + 1f);
		for (DrumPad pad : kitPads) {
			// Positions are 1-based and fill rows left to right. For example, position 9 gives
			// column 1 and row 1, so its cell starts at cellWidth, cellHeight. Off-grid kit pads
			// are placed too.
			place(pad, (pad.position - 1) % COLUMNS * cellWidth, (pad.position - 1) / COLUMNS * cellHeight, cellWidth, cellHeight);
		}
		float rowY = ROWS * cellHeight;
		// The four FX pads share the bottom band as 50, 20, 20 and 10 percent of the width.
		place(fxPad, 0, rowY, w * 0.5f, cellHeight);
		place(fxAmountPad, w * 0.5f, rowY, w * 0.2f, cellHeight);
		place(pitchPad, w * 0.7f, rowY, w * 0.2f, cellHeight);
		place(effectPad, w * 0.9f, rowY, w * 0.1f, cellHeight);
		touch.touchX = new float[8];
		for (int i = 0; i < 8; i++) {
			// Eight boundaries span fxPad's width after its margin, so boundaries i and i+1
			// enclose area i of seven equal areas.
			touch.touchX[i] = fxPad.x + i * fxPad.width / 7;
		}
		touch.touchY = new float[] { fxPad.y, fxPad.y + fxPad.height };
	}

	void place(DrumPad pad, float x, float y, float width, float height) {
		// Insets by 4 px per side. For example, a 100 px cell gives a 92 px pad starting 4 px in.
		// range equals the inset width, which onDraw uses for the slider fill.
		float margin = 4;
		pad.x = x + margin;
		pad.y = y + margin;
		pad.width = width - 2 * margin;
		pad.height = height - 2 * margin;
		pad.radius = Math.min(pad.width, pad.height) / 2;
		pad.range = pad.width;
	}

	DrumPad padAt(MotionEvent event, int i) {
		float x = event.getX(i);
		float y = event.getY(i);
		// Grid pads are tested before FX pads, and the first hit wins. The margins leave gaps
		// where null is returned, and off-grid kit pads are never found.
		for (List<DrumPad> row : Arrays.asList(pads, fxPads)) {
			for (DrumPad pad : row) {
				if (x >= pad.x && x < pad.x + pad.width && y >= pad.y && y < pad.y + pad.height) return pad;
			}
		}
		return null;
	}

	// value: x less the left edge of the pad the pointer went down on
	Point pointOf(MotionEvent event, int i) {
		DrumPad down = downPads.get(event.getPointerId(i));
		return new Point(event.getX(i), event.getY(i), down == null ? 0 : event.getX(i) - down.x);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// The action index is meaningful only for the down and up actions. Moves are looped over
		// every pointer below.
		int i = event.getActionIndex();
		int id = event.getPointerId(i);
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			// Recorded before pointOf so the down hit already measures x from its own pad.
			downPads.put(id, padAt(event, i));
			dispatch(new HitDown(id, pointOf(event, i), downPads.get(id), event.getPressure(i)));
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
			dispatch(new HitUp(id, pointOf(event, i), padAt(event, i), event.getPressure(i)));
			// Removed only after the up hit is built, so its point is still measured from the down
			// pad.
			downPads.remove(id);
		} else if (action == MotionEvent.ACTION_MOVE) {
			for (i = 0; i < event.getPointerCount(); i++) {
				dispatch(new HitMove(event.getPointerId(i), pointOf(event, i), padAt(event, i), event.getPressure(i)));
			}
		}
		// Returning true keeps the gesture's later events coming to this view.
		return true;
	}

	void dispatch(Hit hit) {
		for (TouchBehavior controller : controllers) {
			// The hit's runtime class is the event type, matching the HitDown, HitMove and HitUp
			// classes the listeners register under.
			controller.dispatch(hit.getClass(), hit);
		}
		for (TouchBehavior controller : fxControllers) {
			controller.dispatch(hit.getClass(), hit);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		for (DrumPad pad : pads) {
			drawPad(canvas, pad, pad.pressed || pad.held);
		}
		drawPad(canvas, fxPad, false);
		// Slots 0 to 5 are highlighted over their area, between touchX[slot] and touchX[slot + 1].
		// Slot 6 and above draw no highlight.
		if (fxPad.fxSlot < 6) {
			paint.setColor(fxPad.lightColor);
			canvas.drawRect(touch.touchX[fxPad.fxSlot], fxPad.y, touch.touchX[fxPad.fxSlot + 1], fxPad.y + fxPad.height, paint);
		}
		for (DrumPad slider : new DrumPad[] { fxAmountPad, pitchPad }) {
			drawPad(canvas, slider, false);
			paint.setColor(slider.lightColor);
			// The fill width is range times fxAmount, capped at 1. For example, range 92 and
			// fxAmount 0.5 fill 46 px.
			canvas.drawRect(slider.x, slider.y, slider.x + slider.range * Math.min(slider.fxAmount, 1), slider.y + slider.height, paint);
		}
		drawPad(canvas, effectPad, effectPad.pressed);
	}

	void drawPad(Canvas canvas, DrumPad pad, boolean lit) {
		paint.setColor(lit ? pad.lightColor : pad.color);
		// Set after setColor, which replaces the alpha. Integer math gives 63, 127, 191 and 255
		// for lightLevel 0 to 3.
		if (lit) paint.setAlpha(255 * (pad.lightLevel + 1) / 4);
		canvas.drawRoundRect(pad.x, pad.y, pad.x + pad.width, pad.y + pad.height, 8, 8, paint);
	}

	// the pad's pressed look
	public void pressPad(DrumPad pad) {
		pad.pressed = true;
		invalidate();
	}

	public void releasePad(DrumPad pad) {
		pad.pressed = false;
		invalidate();
	}

	public void activatePad(DrumPad pad) {
		pad.trigger();
		invalidate();
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public void setLastPressedShape(DrumPad pad) {
		lastPressedShape = pad;
	}

	// called from a Timer thread: the pad is taken off the grid on the UI thread
	public void setDeleteMachineEvent(final TouchBehavior controller) {
		post(new Runnable() {
			@Override
			public void run() {
				// The pad stays in kitPads, so refreshGrid still saves it with its on-grid flag
				// now false, and loadSettings keeps it off the grid next time.
				DrumPad pad = controller.getPad();
				pad.release();
				pads.remove(pad);
				controllers.remove(controller);
				sequencerPlayersActivated.remove(pad.sequencerPlayer);
				refreshGrid();
			}
		});
	}

	public TouchBehavior getMoveMachineEvent1() {
		return moveMachineEvent1;
	}

	public TouchBehavior getMoveMachineEvent2() {
		return moveMachineEvent2;
	}

	public void setMoveMachineEvent1(TouchBehavior controller) {
		moveMachineEvent1 = controller;
	}

	// the second pad picked swaps places with the first
	public void setMoveMachineEvent2(TouchBehavior controller) {
		moveMachineEvent2 = controller;
		// moveMachineEvent1 must already be set here. Positions and coordinates are swapped, with
		// a's old x and y saved first because a is moved before b.
		DrumPad a = moveMachineEvent1.getPad();
		DrumPad b = moveMachineEvent2.getPad();
		int position = a.position;
		a.position = b.position;
		b.position = position;
		float x = a.x;
		float y = a.y;
		a.moveTo(b.x, b.y, false);
		b.moveTo(x, y, false);
		// Both picks are cleared so the next swap starts from a new first pick, and refreshGrid
		// then saves the swapped positions.
		moveMachineEvent1 = null;
		moveMachineEvent2 = null;
		refreshGrid();
	}

	public List<SequencerPlayer> getListSequencerPlayersActivated() {
		return sequencerPlayersActivated;
	}

	public void setSequencerPlayerActive(boolean active, SequencerPlayer player) {
		player.setActive(active);
	}

	// while locked, a clock steps through the kit's pattern every 50 ms, round and round
	public void setLockSequencer(boolean lock) {
		// Locking while already locked does nothing, so only one step is ever scheduled. Each new
		// lock restarts the pattern at time 0.
		if (lock && !lockSequencer) {
			sequencerTime = 0;
			post(sequencerStep);
		}
		if (!lock) {
			// Unlocking cancels the pending step, which stops the loop, since each step schedules
			// the next.
			removeCallbacks(sequencerStep);
		}
		lockSequencer = lock;
	}

	final Runnable sequencerStep = new Runnable() {
		@Override
		public void run() {
			List<String> names = kitSamples.get(sequencerTime);
			for (SequencerPlayer player : sequencerPlayersActivated) {
				player.step(names);
			}
			// Wraps once sequencerTime reaches lastTime. For example, with lastTime 400 the times
			// run 0, 50, ..., 400, then 0.
			sequencerTime = sequencerTime < lastTime ? sequencerTime + SEQUENCER_STEP : 0;
			postDelayed(this, SEQUENCER_STEP);
		}
	};

	public void stopEffect() {
		if (cursor.audioPlayer != null) {
			cursor.audioPlayer.onFxOff();
		}
	}

	// amount 0..100 to a SoundPool rate from 0.5 to 2; 50 plays as recorded
	public void setPitchToAll(float amount) {
		// For example, amount 75 gives 2^0.5, about 1.41, while 0 gives 0.5 and 100 gives 2. Only
		// grid pads are changed.
		float rate = (float) Math.pow(2, (amount - 50) / 50);
		for (DrumPad pad : pads) {
			pad.sound.setPitch(rate);
			pad.refresh(false);
		}
		invalidate();
	}

	String key(PrefKey key, DrumPad pad) {
		return key.getKey() + pad.sound.getName();
	}

	void loadSettings() {
		SharedPreferences prefs = cursor.getPreferences(Context.MODE_PRIVATE);
		for (DrumPad pad : kitPads) {
			// Missing entries default to on-grid and to the pad's current values, so a first run
			// keeps the built layout.
			if (!prefs.getBoolean(key(PrefKey.PREF_MEDIA_ON_GRID, pad), true)) {
				pads.remove(pad);
			}
			pad.position = prefs.getInt(key(PrefKey.PREF_POS_MEDIA_ON_GRID, pad), pad.position);
			pad.mode = prefs.getInt(key(PrefKey.PREF_MODE_MEDIA_ON_GRID, pad), pad.mode);
			pad.volume = prefs.getFloat(key(PrefKey.PREF_VOL_MEDIA_ON_GRID, pad), pad.volume);
			pad.colorLevel = prefs.getInt(key(PrefKey.PREF_COLOR_BTN_MEDIA_ON_GRID, pad), pad.colorLevel);
			pad.padLevel = prefs.getInt(key(PrefKey.PREF_COLOR_LIGHT_MEDIA_ON_GRID, pad), pad.padLevel);
			pad.lightLevel = prefs.getInt(key(PrefKey.PREF_LIGHT_MEDIA_ON_GRID, pad), pad.lightLevel);
			pad.sound.setVolume(pad.volume);
			pad.applyColorLevel();
			pad.applyPadLevel();
		}
	}

	// saves every pad's settings and redraws
	public void refreshGrid() {
		SharedPreferences.Editor editor = cursor.getPreferences(Context.MODE_PRIVATE).edit();
		for (DrumPad pad : kitPads) {
			// Every kit pad is written, including off-grid ones, whose on-grid flag is saved as
			// false.
			editor.putBoolean(key(PrefKey.PREF_MEDIA_ON_GRID, pad), pads.contains(pad));
			editor.putInt(key(PrefKey.PREF_POS_MEDIA_ON_GRID, pad), pad.position);
			editor.putInt(key(PrefKey.PREF_MODE_MEDIA_ON_GRID, pad), pad.mode);
			editor.putFloat(key(PrefKey.PREF_VOL_MEDIA_ON_GRID, pad), pad.volume);
			editor.putInt(key(PrefKey.PREF_COLOR_BTN_MEDIA_ON_GRID, pad), pad.colorLevel);
			editor.putInt(key(PrefKey.PREF_COLOR_LIGHT_MEDIA_ON_GRID, pad), pad.padLevel);
			editor.putInt(key(PrefKey.PREF_LIGHT_MEDIA_ON_GRID, pad), pad.lightLevel);
		}
		editor.apply();
		invalidate();
	}
}
