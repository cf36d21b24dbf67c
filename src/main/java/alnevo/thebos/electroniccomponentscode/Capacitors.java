/*
 * Decodes a capacitor marking typed into a text box, such as 104 or 103k, into a capacitance and
 * an optional tolerance. It shows the capacitance in picofarads, nanofarads and microfarads. The
 * keyboard search action and the research click handler both run search, which parses the code
 * into the shared capValue and tolerance fields and then relies on display to render them. A
 * capValue of zero means there is no valid result, and display then clears every output. The
 * static digit-localizing helper is also used by the delta-star activities, and leaving takes a
 * second back press within three seconds.
 */
package alnevo.thebos.electroniccomponentscode;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Capacitors extends AppCompatActivity {
    private AdView mAdView;
    /**
     * Capacitance in picofarads from the last search; zero signals an empty or rejected code.
     */
    private double capValue;
    private EditText keyBox;
    private TextView results1, results2, results3, capTolerance;
    /**
     * Tolerance text for the last code; set to an empty string for codes without a letter.
     */
    private String tolerance;
    private Toast toast;
    /**
     * Time of the last back press that showed the exit hint; starting at zero makes the first
     * press always show it.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capacitors);

        //Setting Ads
        mAdView = findViewById(R.id.adView);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        requestAd();

        results1 = findViewById(R.id.result);
        results2 = findViewById(R.id.result2);
        results3 = findViewById(R.id.result3);
        capTolerance = findViewById(R.id.cap_tolerance);
        keyBox = findViewById(R.id.keybox);

        // Only the keyboard's search action triggers a lookup; returning false for any other
        // action leaves it to the default handling.
        keyBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Takes a View so its signature fits a click handler; it runs the same lookup as the keyboard
     * search action.
     */
    public void research(View v){
        search();
    }

    //Google ads initialization
    private void requestAd(){
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void search(){
        // Lowercasing lets an upper-case tolerance letter such as K match the switch cases below.
        String code = keyBox.getText().toString()
                .toLowerCase().trim();


        if (code.isEmpty()){
            Toast.makeText(this, getString(R.string.no_text), Toast.LENGTH_LONG).show();
            capValue = 0;
        } else {
            // Matches a digits-only code of at least two digits with a non-zero first digit; the
            // range check below narrows it to exactly three digits.
            if (code.matches("[1-9]+\\d+")) {

                tolerance = "";
                code = new BigDecimal(code).toString();

                double num = Double.valueOf(code);
                // Accepts only 100 to 999, so codes such as 99 or 1000 are reported as unavailable
                // and the method returns before the trailing display call.
                if (!(99 < num && num <= 999)) {
                    unavailablekey();
                    return;
                }

                int firstTwoDigits = Integer.parseInt(code.substring(0, 2));
                // Subtracting ten times the leading pair leaves the last digit, e.g. 104 - 10 x 10
                // = 4.
                double thirdDigit = num - (firstTwoDigits * 10);

                // The last digit is the power of ten applied to the first two digits, except that
                // 8 and 9 mean 10^-2 and 10^-1: 104 gives 10 x 10^4 = 100000 pF and 479 gives 47 x
                // 10^-1 = 4.7 pF.
                capValue = firstTwoDigits * Math.pow(10, thirdDigit < 8 ? thirdDigit : thirdDigit - 10);

                display();

            } else if (code.matches("\\d{3}[a-z]")) {
                // Three digits followed by one tolerance letter; stripping everything that is not
                // a letter leaves just that letter, e.g. 103k gives k.
                String letter = code.replaceAll("[^A-Za-z]+", "");

                switch (letter) {
                    case "b":
                        tolerance = "±0.1pF";
                        break;
                    case "c":
                        tolerance = "±.25pF";
                        break;
                    case "d":
                        tolerance = "±.5pF";
                        break;
                    case "f":
                        tolerance = "±1%";
                        break;
                    case "g":
                        tolerance = "±2%";
                        break;
                    case "h":
                        tolerance = "±3%";
                        break;
                    case "j":
                        tolerance = "±5%";
                        break;
                    case "k":
                        tolerance = "±10%";
                        break;
                    case "m":
                        tolerance = "±20%";
                        break;
                    case "p":
                        tolerance = "+100%/-0%";
                        break;
                    case "z":
                        tolerance = "+80%/-20 %";
                        break;

                    default:
                        // A letter outside the table still decodes the value but shows a
                        // wrong-letter message in place of the tolerance.
                        tolerance = getString(R.string.wrong_letter);

                }

                //get only digits from the input

                String[] num = code.split("[a-z]+");

                // convert it to number
                int numcod = Integer.parseInt(num[0]);

                // if it is not three digits, do no search
                if (numcod < 100 || numcod > 1000) {
                    // A leading zero, as in 047k, parses to 47 and is rejected here.
                    unavailablekey();
                    return;
                }

                int firstTwoDigits = Integer.valueOf(num[0].substring(0, 2));
                // Same digit split as above: 103 gives the pair 10 and the last digit 3, so 103k
                // is 10 x 10^3 = 10000 pF at ±10%.
                int thirdDigit = numcod - (firstTwoDigits * 10);

                capValue = (firstTwoDigits * Math.pow(10, thirdDigit < 8 ? thirdDigit : thirdDigit - 10));

            } else{
                // Any other shape, such as letters only or more than one letter, warns and clears
                // the output.
                unavailablekey();
            }
        }

        // Renders the letter-code result, and the cleared state after an empty or unmatched code.
        display();
    }

    /**
     * Resets capValue to zero so display empties every result field after the warning.
     */
    private void unavailablekey(){
        Toast.makeText(this, getString(R.string.no_cap), Toast.LENGTH_LONG).show();
        capValue = 0;
        display();
    }

    private void display(){
        if (capValue != 0) {
            // US symbols keep the decimal separator a dot whatever the device locale, so the
            // Arabic conversion always finds a dot to replace.
            DecimalFormat df = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
            // Allows up to six decimal places, so 4.7 pF shows as 4.7, then 0.0047 nF, then
            // 0.000005 µF after rounding.
            df.setMaximumFractionDigits(6);

            results1.setText(getString(R.string.cap_value) + convertNumberEnglishToArabic(df.format(capValue)) + getString(R.string.cap_value_pico));
            results2.setText(getString(R.string.cap_value) + convertNumberEnglishToArabic(df.format(capValue * 0.001)) + getString(R.string.cap_value_nano));
            results3.setText(getString(R.string.cap_value) + convertNumberEnglishToArabic(df.format(capValue * 0.000001)) + getString(R.string.cap_value_micro));

            // tolerance is empty for digit-only codes, so the tolerance line shows nothing for
            // them.
            capTolerance.setText(convertNumberEnglishToArabic(tolerance));

        } else {
            results1.setText("");
            results2.setText("");
            results3.setText("");
            capTolerance.setText("");
        }
    }

    public void visitcapsite(View v){
        // Opens the capacitor-reading guide page in whatever app handles web links.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dummies.com/programming/electronics/components/electronics-components-how-to-read-capacitance-values-on-a-capacitor/"));

        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // startActivity throws when no app can open the link, so the user gets a short message
            // instead of a crash.
            Toast.makeText(this, R.string.no_intent_web_app, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static so other activities can reuse it. When the default display language is Arabic, it
     * swaps Western digits for Arabic-Indic ones, the dot for a comma and a few Latin letters for
     * Arabic ones. Otherwise it returns the text unchanged.
     */
    public static String convertNumberEnglishToArabic(String answer){
        if (Locale.getDefault().getDisplayLanguage().equals("العربية")) {
            answer = answer.replace("1", "١");
            answer = answer.replace("2", "٢");
            answer = answer.replace("3", "٣");
            answer = answer.replace("4", "٤");
            answer = answer.replace("5", "٥");
            answer = answer.replace("6", "٦");
            answer = answer.replace("7", "٧");
            answer = answer.replace("8", "٨");
            answer = answer.replace("9", "٩");
            answer = answer.replace("0", "٠");
            // Letter replacements run after the digits and apply to every occurrence, including
            // inside tolerance text such as ±0.1pF.
            answer = answer.replace("p", "بي");
            answer = answer.replace("F", "كو");
            answer = answer.replace(".", ",");
            answer = answer.replace("i", "ت");
            answer = answer.replace("I", "ت");
        }
        return answer;
    }

    @Override
    public void onBackPressed() {
        // More than 3000 ms since the last hint counts as a first press, so it shows the hint and
        // records the time instead of leaving.
        if (this.lastBackPressTime < System.currentTimeMillis() - 3000) {
            toast = Toast.makeText(this, R.string.press_again, Toast.LENGTH_LONG);
            toast.show();
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            if (toast != null) {
                // Hides the hint if it is still visible before the activity closes.
                toast.cancel();
            }
            super.onBackPressed();
        }
    }
}
