/*
 * Checks the time-to-samples maps that SampleTable gives for kits 1 to 3. Keys are multiples of 50
 * and names carry their kit number. Kits outside 1 to 3 give an empty map. Each call returns lists
 * that the caller can change without affecting later calls.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SampleTableTest {

	@Test
	public void eachKitMapsTimesToItsOwnSamples() {
		for (int kit = 1; kit <= 3; kit++) {
			Map<Integer, List<String>> samples = SampleTable.getKitSamples(kit);
			assertTrue(samples.size() > 100);
			for (Map.Entry<Integer, List<String>> entry : samples.entrySet()) {
				assertEquals(0, entry.getKey() % 50);
				// Only the first name at each time is checked for the kit marker, such as _1_ for
				// kit 1.
				assertTrue(entry.getValue().get(0).contains("_" + kit + "_"));
			}
		}
		assertTrue(SampleTable.getKitSamples(0).isEmpty());
		assertTrue(SampleTable.getKitSamples(4).isEmpty());
	}

	@Test
	public void laterBlocksWinSharedKeysAndGapsHoldNothing() {
		Map<Integer, List<String>> kit1 = SampleTable.getKitSamples(1);
		// Where blocks share a time, the later block's list is kept whole.
		assertEquals(Arrays.asList("beatnik_sampling_pepouz_1_untitled2"), kit1.get(7300));
		assertEquals(Arrays.asList("beatnik_sampling_pepouz_1_untitled3"), kit1.get(7500));
		// A time with no entry gives null, not an empty list.
		assertNull(kit1.get(14700));
		// Clearing the returned list must leave the next call's list at one name.
		kit1.get(14650).clear();
		assertEquals(1, SampleTable.getKitSamples(1).get(14650).size());
	}
}
