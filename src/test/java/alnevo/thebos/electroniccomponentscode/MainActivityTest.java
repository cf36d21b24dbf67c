/*
 * Checks that the main screen starts with the four-band strip fragment and swaps strips through
 * its band buttons. It also checks that each of its five open buttons starts the matching screen.
 */
package alnevo.thebos.electroniccomponentscode;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsFourStripFirstAndSwitchesBandCounts() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.strip_container) instanceof FourStrip);
        int[] buttons = {R.id.five_bands, R.id.six_bands, R.id.four_bands};
        Class<?>[] strips = {FiveStrip.class, SixStrip.class, FourStrip.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Fragment transactions run on the main looper, so the looper is idled before the
            // container is read. The button order ends on four bands, so switching back to that
            // strip is covered too.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(strips[i], main.getSupportFragmentManager().findFragmentById(R.id.strip_container).getClass());
        }
    }

    @Test
    public void opensEachScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.open_capacitors, R.id.open_delta_star, R.id.open_star_delta,
                R.id.open_delta_star_complex, R.id.open_star_delta_complex};
        Class<?>[] screens = {Capacitors.class, DeltaToStar.class, StarToDelta.class,
                DeltaToStarComplex.class, StarToDeltaComplex.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched with
            // its own intent, in order.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
