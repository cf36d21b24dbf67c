package alnevo.thebos.electroniccomponentscode;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CapacitorsTest {
    private Capacitors capacitors;

    @Before
    public void setUp() {
        capacitors = Robolectric.setupActivity(Capacitors.class);
    }

    private void search(String code) {
        ((EditText) capacitors.findViewById(R.id.keybox)).setText(code);
        capacitors.findViewById(R.id.search).performClick();
    }

    /**
     * Each expected string is compared whole, so label and unit texts must match; an empty
     * tolerance means the code had no letter.
     */
    private void assertShown(String pico, String nano, String micro, String tolerance) {
        assertEquals(pico, text(R.id.result));
        assertEquals(nano, text(R.id.result2));
        assertEquals(micro, text(R.id.result3));
        assertEquals(tolerance, text(R.id.cap_tolerance));
    }

    private String text(int id) {
        return ((TextView) capacitors.findViewById(id)).getText().toString();
    }

    /**
     * Builds the expected text from the same string resources the screen uses (label, digits,
     * unit), so the tests follow any change to those resources.
     */
    private String capacitance(String value, int unit) {
        return capacitors.getString(R.string.cap_value) + value + capacitors.getString(unit);
    }

    @Test
    public void codeGivesTheCapacitance() {
        // 10 followed by four zeros is 100000 pF, which is 100 nF and .1 µF. The micro value is
        // expected without a leading zero.
        search("104");
        assertShown(capacitance("100000", R.string.cap_value_pico), capacitance("100", R.string.cap_value_nano),
                capacitance(".1", R.string.cap_value_micro), "");
    }

    @Test
    public void codeWithALetterGivesTheToleranceFromTheKeyboardSearch() {
        EditText keyBox = capacitors.findViewById(R.id.keybox);
        keyBox.setText("474K");
        // Pressing the keyboard's search key must search just like the button.
        keyBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertShown(capacitance("470000", R.string.cap_value_pico), capacitance("470", R.string.cap_value_nano),
                capacitance(".47", R.string.cap_value_micro), "±10%");
    }

    @Test
    public void emptyOrWrongCodesAreRefusedAndClearTheResults() {
        search("");
        assertEquals(capacitors.getString(R.string.no_text), ShadowToast.getTextOfLatestToast());

        // Each code is expected to be refused: four digits, no digits, and a leading zero (a
        // lowercase letter alone is accepted, as "108j" shows).
        for (String code : new String[]{"1000", "abc", "047k"}) {
            // A valid search first fills the results, so the check below proves that a refused
            // code clears them.
            search("104");
            search(code);
            // The code is passed as the failure message so the failing case is named.
            assertEquals(code, capacitors.getString(R.string.no_cap), ShadowToast.getTextOfLatestToast());
            assertShown("", "", "", "");
        }
    }

    @Test
    public void thirdDigitEightOrNineDividesTheFirstTwo() {
        // With 9 the first two digits are divided by 10, so 47 gives 4.7 pF; with 8 they are
        // divided by 100, so 10 gives .1 pF.
        search("479");
        assertEquals(capacitance("4.7", R.string.cap_value_pico), text(R.id.result));
        search("108j");
        assertEquals(capacitance(".1", R.string.cap_value_pico), text(R.id.result));
    }

    @Test
    public void arabicDigitsStayAfterTheScreenOpens() {
        Locale english = Locale.getDefault();
        // The default locale is global to the JVM, so it is set before the screen is created and
        // restored in finally so the other tests keep their digits.
        Locale.setDefault(new Locale("ar"));
        try {
            capacitors = Robolectric.setupActivity(Capacitors.class);
            search("104");
            assertEquals(capacitance("١٠٠٠٠٠", R.string.cap_value_pico), text(R.id.result));
        } finally {
            Locale.setDefault(english);
        }
    }

    @Test
    public void unknownLetterSaysSo() {
        search("104x");
        assertEquals(capacitors.getString(R.string.wrong_letter), text(R.id.cap_tolerance));
    }

    @Test
    public void visitCapSiteOpensTheReadingPageInABrowser() {
        capacitors.findViewById(R.id.visit_cap_site).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(capacitors).getNextStartedActivity().getAction());

        // From here Robolectric throws ActivityNotFoundException when no activity matches an
        // intent, so the second click must fall back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        capacitors.findViewById(R.id.visit_cap_site).performClick();
        assertEquals(capacitors.getString(R.string.no_intent_web_app), ShadowToast.getTextOfLatestToast());
    }
}
