/*
 * Reads resistor colour codes through the main screen. choose shows a strip through its band
 * button and sets positions on the spinners listed in SPINNERS, idling the main looper after each
 * step so the screen updates before assertShown reads the value, maximum, minimum and tolerance
 * texts. NATIVE graphics mode lets the four-band test read real drawn pixels from the resistor
 * bitmap.
 */
package alnevo.thebos.electroniccomponentscode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResistorsTest {
    private static final int[] SPINNERS = {R.id.spinner_first_band, R.id.spinner_second_band, R.id.spinner_third_band,
            R.id.spinner_multi, R.id.spinner_tolerance, R.id.spinner_Tempco};

    private MainActivity main;

    @Before
    public void setUp() {
        // A fresh, set-up MainActivity for each test keeps spinner choices from one test out of
        // the next.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Shows the strip of the given button and chooses the given position on each of its spinners, in order
    private void choose(int stripButton, int... positions) {
        main.findViewById(stripButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only as many spinners as there are positions are set, in SPINNERS order; the rest keep
        // their current selections.
        for (int i = 0; i < positions.length; i++) {
            ((Spinner) main.findViewById(SPINNERS[i])).setSelection(positions[i]);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertShown(String ohms, String max, String min, String ratio) {
        assertEquals(ohms, text(R.id.ohms));
        assertEquals(max, text(R.id.max));
        assertEquals(min, text(R.id.min));
        assertEquals(ratio, text(R.id.ratio));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void fourBandsReadTheValueAndPaintTheBands() {
        // Yellow, Violet, Red, Gold
        choose(R.id.four_bands, 3, 7, 2, 8);
        // 4.7 k is 4700 ohms; adding and taking away 5% gives 4935 and 4465.
        assertShown("4.7" + main.getString(R.string.kilo), "4935", "4465", "± 5.0");

        Bitmap resistor = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.horsy)).getDrawable()).getBitmap();
        int middle = resistor.getHeight() / 2;
        // Pixels are sampled on the middle row at 35, 45, 55 and 80 percent of the width, where
        // the test expects the four bands in order.
        assertEquals(Color.rgb(255, 255, 0), resistor.getPixel((int) (resistor.getWidth() * 0.35), middle));
        assertEquals(Color.rgb(238, 130, 238), resistor.getPixel((int) (resistor.getWidth() * 0.45), middle));
        assertEquals(Color.rgb(255, 0, 0), resistor.getPixel((int) (resistor.getWidth() * 0.55), middle));
        assertEquals(Color.rgb(255, 215, 0), resistor.getPixel((int) (resistor.getWidth() * 0.80), middle));
    }

    @Test
    public void fiveBandsReadTheValue() {
        // Brown, Black, Black, Red, Brown
        choose(R.id.five_bands, 0, 0, 0, 2, 0);
        // 10 k with 1% gives 10100 and 9900.
        assertShown("10" + main.getString(R.string.kilo), "10100", "9900", "± 1.0");
    }

    @Test
    public void sixBandsReadTheValueAndTheTemperatureCoefficient() {
        // Red, Red, Black, Orange, Red, Orange
        choose(R.id.six_bands, 1, 2, 0, 3, 1, 2);
        // 220 k with 2% gives 224400 and 215600.
        assertShown("220" + main.getString(R.string.kilo), "224400", "215600", "± 2.0");
        assertEquals("15", text(R.id.temp));

        ((Spinner) main.findViewById(R.id.spinner_Tempco)).setSelection(1); // Red is 50 ppm/K
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", text(R.id.temp));
    }

    @Test
    public void fiveBandsGigaMultiplierGivesMaxAndMinInOhms() {
        // Brown, Black, Black, Violet, Brown is 1 G
        choose(R.id.five_bands, 0, 0, 0, 7, 0);
        // 1 G with 1% gives 1010000000 and 990000000 ohms, written out in full with no exponent.
        assertShown("1" + main.getString(R.string.giga), "1010000000", "990000000", "± 1.0");
    }

    @Test
    public void sixBandsWhiteMultiplierIsGigaWithMaxAndMinInOhms() {
        // Brown, Black, Black, White, Brown is 100 G, White being x10^9 as on 4 and 5 bands
        choose(R.id.six_bands, 0, 0, 0, 9, 0);
        // 101000000000 is larger than the int range allows, so this also checks that such a
        // maximum and minimum are shown in full.
        assertShown("100" + main.getString(R.string.giga), "101000000000", "99000000000", "± 1.0");
    }
}
