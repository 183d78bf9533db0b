/*
 * Names the preference entries stored for the grid, each pairing a number with the string key
 * returned by getKey.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.prefs;

public enum PrefKey {

    PREF_MEDIA_ON_GRID(1, "PREF_MEDIA_ON_GRID"),
    PREF_POS_MEDIA_ON_GRID(2, "PREF_POS_MEDIA_ON_GRID"),
    PREF_MODE_MEDIA_ON_GRID(3, "PREF_MODE_MEDIA_ON_GRID"),
    PREF_VOL_MEDIA_ON_GRID(4, "PREF_VOL_MEDIA_ON_GRID"),
    PREF_COLOR_BTN_MEDIA_ON_GRID(5, "PREF_COLOR_BTN_MEDIA_ON_GRID"),
    PREF_COLOR_LIGHT_MEDIA_ON_GRID(6, "PREF_COLOR_LIGHT_MEDIA_ON_GRID"),
    PREF_LIGHT_MEDIA_ON_GRID(7, "PREF_LIGHT_MEDIA_ON_GRID"),
    PREF_CHOKE_ON_GRID(7, "PREF_CHOKE_ON_GRID");
	
    /**
     * Only key has a getter; index is kept on each constant but not exposed.
     */
    private final int index;
    private final String key;
    private PrefKey(int index, String key) {
    	this.index = index;
    	this.key = key;
    }
    
    public String getKey() {
        return key;
    }
}
