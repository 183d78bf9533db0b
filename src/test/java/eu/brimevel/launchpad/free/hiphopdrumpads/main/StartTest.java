/*
 * Starts the app and checks that kit 1's 25 pads sit on a 7-wide grid above the FX row. It then
 * draws the screen into a bitmap with Robolectric's native graphics and compares pixel colours.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.DrumPad;
import eu.brimevel.launchpad.free.hiphopdrumpads.model.RecordingTrack;

// The start: saves what the screen shows to target/screen.png
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

	@Test
	public void showsKitOnePadsOnTheGridAndTheFxRow() throws IOException {
		assertEquals(25, screen.pads.size());
		DrumPad first = screen.pads.get(0);
		// screen.pads is in slot order, so index 0 is slot 1.
		assertEquals("beatnik_sampling_pepouz_1_hat", first.sound.getName());
		assertTrue(pad("_1_trap_drum_loop") instanceof RecordingTrack);
		// slot 8 starts the second row of 7
		DrumPad eighth = screen.pads.get(7);
		assertEquals(8, eighth.position);
		assertEquals(first.x, eighth.x, 0.01f);
		assertTrue(eighth.y > first.y + first.height);
		// Index 24 is the last pad, and the FX row must lie entirely below it.
		assertTrue(screen.fxPad.y > screen.pads.get(24).y + screen.pads.get(24).height);

		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		// The file path is relative to the test run's working directory.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The pixel at a pad's centre must equal its color, so the pad is filled with the palette
		// value unchanged.
		assertEquals(first.color, bitmap.getPixel((int) centerX(first), (int) centerY(first)));
		assertEquals(screen.fxPad.color, bitmap.getPixel((int) centerX(screen.fxPad), (int) centerY(screen.fxPad)));
	}
}
