/*
 * Drives the four delta–star conversion screens through Robolectric: each test types into input
 * fields, triggers a calculation and reads the result fields back as text. The id arrays pair
 * input fields with result fields by position, and the static helpers type and assertShown walk
 * one such array together with a list of strings. Besides correct results, the tests check that
 * empty or malformed input raises the no_number toast and leaves the results blank. They also
 * check that each screen, including the capacitor one, needs two back presses to close.
 */
package alnevo.thebos.electroniccomponentscode;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeltaStarTest {
    private static final int[] REAL = {R.id.edit1, R.id.edit2, R.id.edit3};
    private static final int[] RESULTS = {R.id.text_res1, R.id.text_res2, R.id.text_res3};
    private static final int[] COMPLEX_REAL = {R.id.realedit1_complex, R.id.realedit2_complex, R.id.realedit3_complex};
    private static final int[] COMPLEX_IMAGINARY = {R.id.edit1_complex, R.id.edit2_complex, R.id.edit3_complex};
    private static final int[] COMPLEX_RESULTS = {R.id.text_res1_complex, R.id.text_res2_complex, R.id.text_res3_complex};

    /**
     * Needs at least as many values as fields, or it throws ArrayIndexOutOfBoundsException; extra
     * values are ignored. assertShown follows the same rule.
     */
    private static void type(Activity activity, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) {
            ((TextView) activity.findViewById(fields[i])).setText(values[i]);
        }
    }

    private static void assertShown(Activity activity, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], ((TextView) activity.findViewById(fields[i])).getText().toString());
        }
    }

    // 3+4i, 1-2i and 2+0i
    private static void typeImpedances(Activity activity) {
        type(activity, COMPLEX_REAL, "3", "1", "2");
        type(activity, COMPLEX_IMAGINARY, "4", "-2", "0");
    }

    @Test
    public void deltaToStarCalculatesFromTheButtonTheArrowAndDone() {
        DeltaToStar activity = Robolectric.setupActivity(DeltaToStar.class);
        type(activity, REAL, "10", "20", "30");
        for (Runnable trigger : new Runnable[]{
                () -> activity.findViewById(R.id.calculate).performClick(),
                () -> activity.findViewById(R.id.sec).performClick(),
                () -> ((EditText) activity.findViewById(R.id.edit3)).onEditorAction(EditorInfo.IME_ACTION_DONE)}) {
            // Results are blanked before each trigger so a value left by the previous trigger
            // cannot pass the assertion; the button, the arrow and Done must each write the
            // results themselves.
            type(activity, RESULTS, "", "", "");
            trigger.run();
            // Each expected value is a product of two inputs divided by their sum of 60: 10*20/60,
            // 10*30/60 and 20*30/60.
            assertShown(activity, RESULTS, "3.3333333333333335", "5.0", "10.0");
        }
    }

    @Test
    public void starToDeltaCalculates() {
        StarToDelta activity = Robolectric.setupActivity(StarToDelta.class);
        // The leading zero in 030 checks that it still reads as 30.
        type(activity, REAL, "10", "20", "030");
        activity.findViewById(R.id.calculate).performClick();
        // The pairwise products add up to 200+600+300 = 1100, and each result is 1100 divided by
        // one input: 1100/30, 1100/20 and 1100/10.
        assertShown(activity, RESULTS, "36.666666666666664", "55.0", "110.0");
        // star values in, delta values out
        assertShown(activity, new int[]{R.id.req1, R.id.req2, R.id.req3, R.id.res1, R.id.res2, R.id.res3},
                "R1 =", "R2 =", "R3 =", "R12 =", "R13 =", "R23 =");
    }

    @Test
    public void deltaToStarComplexCalculates() {
        DeltaToStarComplex activity = Robolectric.setupActivity(DeltaToStarComplex.class);
        typeImpedances(activity);
        activity.findViewById(R.id.calculate_complex).performClick();
        // The impedances sum to 6+2i, so the first result is (3+4i)(1-2i)/(6+2i) = (11-2i)/(6+2i)
        // = 1.55-0.85i. The other two results apply the same rule to (3+4i)*2 and (1-2i)*2.
        assertShown(activity, COMPLEX_RESULTS, "1.55-0.85i", "1.3+0.9i", "0.1-0.7i");
    }

    @Test
    public void starToDeltaComplexCalculates() {
        StarToDeltaComplex activity = Robolectric.setupActivity(StarToDeltaComplex.class);
        typeImpedances(activity);
        ((EditText) activity.findViewById(R.id.edit3_complex)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The pairwise products 11-2i, 6+8i and 2-4i add up to 19+2i. Dividing that sum by 2, by
        // 1-2i and by 3+4i gives the three results; for example, (19+2i)/2 = 9.5+1.0i.
        assertShown(activity, COMPLEX_RESULTS, "9.5+1.0i", "3.0+8.0i", "2.6-2.8i");
    }

    @Test
    public void emptyOrWrongFieldsShowNoNumber() {
        Activity[] real = {Robolectric.setupActivity(DeltaToStar.class), Robolectric.setupActivity(StarToDelta.class)};
        for (Activity activity : real) {
            for (String missing : new String[]{"", "."}) {
                ShadowToast.reset();
                type(activity, REAL, "10", missing, "30");
                activity.findViewById(R.id.calculate).performClick();
                assertEquals(activity.getString(R.string.no_number), ShadowToast.getTextOfLatestToast());
                assertShown(activity, RESULTS, "", "", "");
            }
        }
        Activity[] complex = {Robolectric.setupActivity(DeltaToStarComplex.class), Robolectric.setupActivity(StarToDeltaComplex.class)};
        for (Activity activity : complex) {
            // typeImpedances first refills every field with valid values, so each wrong text lands
            // only in the second imaginary field.
            for (String wrong : new String[]{"", "abc", "1-2"}) {
                ShadowToast.reset();
                typeImpedances(activity);
                ((TextView) activity.findViewById(R.id.edit2_complex)).setText(wrong);
                activity.findViewById(R.id.calculate_complex).performClick();
                assertEquals(activity.getString(R.string.no_number), ShadowToast.getTextOfLatestToast());
                assertShown(activity, COMPLEX_RESULTS, "", "", "");
            }
        }
    }

    @Test
    public void backOnceWarnsAndBackAgainLeavesEachScreen() {
        Class<?>[] screens = {Capacitors.class, DeltaToStar.class, StarToDelta.class,
                DeltaToStarComplex.class, StarToDeltaComplex.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            ShadowToast.reset();
            // The first press must only show the press_again toast and keep the screen open; the
            // second press must finish it.
            activity.onBackPressed();
            assertEquals(activity.getString(R.string.press_again), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }
}
