/*
 * Starts the splash screen and checks that it starts MainActivity and finishes itself, both on a
 * first run and on a later one. A first run, with no my_first_time flag stored, must save
 * language_key as 2 and clear the flag. A later run, with the flag already false, must leave
 * language_key unset.
 */
package alnevo.thebos.electroniccomponentscode;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private void assertStartsMainAndFinishes() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunStoresTheLanguageAndStartsTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertStartsMainAndFinishes();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("language_key", 0));
        assertFalse(context.getSharedPreferences("MyPrefsFile", 0).getBoolean("my_first_time", true));
    }

    @Test
    public void laterRunStartsTheMainScreenAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // The flag is stored before the splash starts, so the splash sees a later run; Robolectric
        // starts each test with empty preferences.
        context.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("my_first_time", false).apply();
        assertStartsMainAndFinishes();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        assertFalse(preferences.contains("language_key"));
    }
}
