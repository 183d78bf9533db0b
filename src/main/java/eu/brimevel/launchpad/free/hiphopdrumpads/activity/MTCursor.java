/*
 * Hosts the drum screen, creating the AudioPlayer before the MainScreen that reads it. The options
 * menu lists the tools array, and the array position of the chosen item becomes the screen's tool.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import eu.brimevel.launchpad.free.hiphopdrumpads.R;
import eu.brimevel.launchpad.free.hiphopdrumpads.audio.AudioPlayer;
import eu.brimevel.launchpad.free.hiphopdrumpads.main.MainScreen;

/**
 * The app's one screen: the pads and the FX row. The options menu picks what a touch on a pad
 * does.
 */
public class MTCursor extends Activity {

	public boolean fxActivated;
	public AudioPlayer audioPlayer;
	MainScreen screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioPlayer = new AudioPlayer();
		screen = new MainScreen(this);
		setContentView(screen);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] tools = getResources().getStringArray(R.array.tools);
		for (int i = 0; i < tools.length; i++) {
			// Ids start at Menu.FIRST and follow array order, so subtracting Menu.FIRST on
			// selection gives the array index back. For example, the third tool gives 2.
			menu.add(Menu.NONE, Menu.FIRST + i, i, tools[i]);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		screen.setTool(item.getItemId() - Menu.FIRST);
		return true;
	}
}
