/*
 * Performs the delta-to-star conversion for complex impedances, each entered as a real and an
 * imaginary part. onCreate wires the ad banner, the labels and three triggers that all call
 * calculate: the arrow image, the calculate button and Done on the third imaginary input.
 * calculate validates all six fields with one regex and builds three ComplexNumber values. It then
 * combines their pairwise products with the shared sum Z1+Z2+Z3 through ComplexNumber's static
 * helpers. Each result's string form is shown after localization through the Capacitors helper.
 * Leaving takes a second back press within three seconds.
 */
package alnevo.thebos.electroniccomponentscode;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.math.BigDecimal;
import java.util.Locale;

public class DeltaToStarComplex extends AppCompatActivity {

    /**
     * The imagine fields hold the imaginary parts and edit3 holds the third real part; calculate
     * looks up the first two real inputs each time it runs.
     */
    EditText edit3, imagine1, imagine2, imagine3;
    private AdView mAdView;
    private Toast toast;
    /**
     * Start of the three-second back-press window; zero makes the first press always show the
     * hint.
     */
    private long lastBackPressTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delta_star_complex);

        //Setting Ads
        mAdView = findViewById(R.id.adView);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        requestAd();

        ImageView img = findViewById(R.id.main_img_complex);
        img.setImageResource(R.drawable.delta_star);

        ImageView second = findViewById(R.id.sec_complex);
        Button btn = findViewById(R.id.calculate_complex);

        TextView req1 = findViewById(R.id.req1_complex);
        TextView req2 = findViewById(R.id.req2_complex);
        TextView req3 = findViewById(R.id.req3_complex);

        TextView res1 = findViewById(R.id.res1_complex);
        TextView res2 = findViewById(R.id.res2_complex);
        TextView res3 = findViewById(R.id.res3_complex);
        // An Arabic display language gets the back-arrow drawable; every other language gets the
        // forward arrow.
        if (Locale.getDefault().getDisplayLanguage().equals("العربية")){
            second.setImageResource(R.drawable.arrow_back);

        } else {
            second.setImageResource(R.mipmap.to_arrow);
        }
        req1.setText("R1 =");
        req2.setText("R2 =");
        req3.setText("R3 =");
        res1.setText("R12 =");
        res2.setText("R13 =");
        res3.setText("R23 =");

        // The imaginary-part inputs are kept in fields because calculate reads them on every
        // trigger.
        imagine1 = findViewById(R.id.edit1_complex);
        imagine2 = findViewById(R.id.edit2_complex);
        imagine3 = findViewById(R.id.edit3_complex);


        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });


        // The Done listener below sits on the third imaginary input, not on edit3.
        edit3 = findViewById(R.id.realedit3_complex);
        imagine3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    calculate();
                    handled = true;
                }
                return handled;
            }
        });
    }

    //Google ads initialization
    private void requestAd(){
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    private void calculate() {
        // These two fields hold the real parts of the first and second impedances.
        EditText edit1 = findViewById(R.id.realedit1_complex); // R
        EditText edit2 = findViewById(R.id.realedit2_complex); // R

        TextView text_res1 = findViewById(R.id.text_res1_complex);
        TextView text_res2 = findViewById(R.id.text_res2_complex);
        TextView text_res3 = findViewById(R.id.text_res3_complex);

        String res1 = edit1.getText().toString(); //real 1
        String res2 = edit2.getText().toString(); //real 2
        String res3 = edit3.getText().toString(); // real 3
        String img1 = imagine1.getText().toString();
        String img2 = imagine2.getText().toString();
        String img3 = imagine3.getText().toString();

        // Each field must fully match one alternative. The last alternative accepts an optional
        // minus, optional digits, an optional dot and at least one digit, so 2.5, -3 and .5 pass,
        // while an empty field, a lone dot or 5. fail.
        String regexStr = "(^-?0\\.[0-9]*[1-9]+[0-9]*$)|(^-?[1-9]+[0-9]*((\\.[0-9]*[1-9]+[0-9]*$)|(\\.[0-9]+)))|(^-?[1-9]+[0-9]*$)|(^0$)|^-?\\d*\\.?\\d+?";
        // All six parts must pass before any is parsed, so a single bad field only warns and
        // leaves every earlier result on screen.
        if(!(img1.matches(regexStr) && res1.matches(regexStr) && res2.matches(regexStr) && res3.matches(regexStr) && img2.matches(regexStr) && img3.matches(regexStr))){
            Toast.makeText(this, getString(R.string.no_number), Toast.LENGTH_LONG).show();
        } else {
            //Getting rid of the leading zeros
            res1 = new BigDecimal(res1).toString();
            res2 = new BigDecimal(res2).toString();
            res3 = new BigDecimal(res3).toString();
            img1 = new BigDecimal(img1).toString();
            img2 = new BigDecimal(img2).toString();
            img3 = new BigDecimal(img3).toString();


            //Converting Strings to double
            double real = Double.valueOf(res1);
            double real2 = Double.valueOf(res2);
            double real3 = Double.valueOf(res3);
            double imaginary = Double.valueOf(img1);
            double imaginary2 = Double.valueOf(img2);
            double imaginary3 = Double.valueOf(img3);

            // Each impedance pairs a real input with the imaginary input of the same index.
            ComplexNumber resistor1 = new ComplexNumber(real, imaginary);
            ComplexNumber resistor2 = new ComplexNumber(real2, imaginary2);
            ComplexNumber resistor3 = new ComplexNumber(real3, imaginary3);

            // Pairwise products, in the same order as the three result views: Z1·Z2, Z1·Z3, Z2·Z3.
            ComplexNumber stepmul1 = ComplexNumber.multiply(resistor1, resistor2);
            ComplexNumber stepmul2 = ComplexNumber.multiply(resistor1, resistor3);
            ComplexNumber stepmul3 = ComplexNumber.multiply(resistor2, resistor3);

            ComplexNumber step2 = ComplexNumber.add(resistor1, resistor2);
            // The sum Z1+Z2+Z3 is built once and shared as the divisor of all three results.
            ComplexNumber step3 = ComplexNumber.add(step2, resistor3);

            // Each product divided by the shared sum mirrors R1·R2/(R1+R2+R3) in DeltaToStar,
            // giving R12, R13 and R23 in turn.
            ComplexNumber result1 = ComplexNumber.divide(stepmul1, step3);
            ComplexNumber result2 = ComplexNumber.divide(stepmul2, step3);
            ComplexNumber result3 = ComplexNumber.divide(stepmul3, step3);

            text_res1.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(result1)));
            text_res2.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(result2)));
            text_res3.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(result3)));
        }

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
