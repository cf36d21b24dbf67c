/*
 * Applies the star-to-delta conversion to three complex impedances, each entered as a real part
 * and an imaginary part, and shows the results with a banner ad below. onCreate binds the
 * delta_star_complex layout, labels the fields and wires the arrow image, the Calculate button and
 * the Done key on the third imaginary field to one calculate(). calculate() checks all six parts
 * against a number pattern, builds ComplexNumber values and forms the shared pairwise-product sum.
 * It then divides that sum by each impedance to get the three delta branches. Back must be pressed
 * twice within three seconds to leave.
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

public class StarToDeltaComplex extends AppCompatActivity {
    /**
     * The real part of the third impedance and all three imaginary parts are held in fields;
     * calculate() looks up the first two real parts itself.
     */
    EditText edit3;
    EditText imagine1;
    EditText imagine2;
    EditText imagine3;
    private Toast toast;
    /**
     * Starts at 0 so the first Back press always shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Leaving needs a second press within 3000 ms of the one that showed the toast; a later
        // press just shows it again.
        if (this.lastBackPressTime < System.currentTimeMillis() - 3000) {
            toast = Toast.makeText(this, R.string.press_again,
                    Toast.LENGTH_LONG);
            toast.show();
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            if (toast != null) {
                toast.cancel();
            }
            super.onBackPressed();
        }
    }

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delta_star_complex);


        // mAdView must be bound before requestAd, which loads the banner into it.
        mAdView = findViewById(R.id.adView);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        requestAd();


        final ImageView main = findViewById(R.id.main_img_complex);
        final ImageView secondary = findViewById(R.id.sec_complex);
        final Button calculate = findViewById(R.id.calculate_complex);
        main.setImageResource(R.drawable.delta_star);

        final TextView req1 = findViewById(R.id.req1_complex);
        final TextView req2 = findViewById(R.id.req2_complex);
        final TextView req3 = findViewById(R.id.req3_complex);
        final TextView res1 = findViewById(R.id.res1_complex);
        final TextView res2 = findViewById(R.id.res2_complex);
        final TextView res3 = findViewById(R.id.res3_complex);

        String displayLanguage = Locale.getDefault().getDisplayLanguage();
        // An Arabic display language gets a different arrow drawable from every other language.
        if (displayLanguage.equals("العربية")) {
            secondary.setImageResource(R.drawable.arrow_back);

        } else {
            secondary.setImageResource(R.mipmap.to_arrow);
        }
        req1.setText("R1 =");
        req2.setText("R2 =");
        req3.setText("R3 =");
        res1.setText("R12 =");
        res2.setText("R13 =");
        res3.setText("R23 =");
        // The imaginary fields must be bound before any trigger can fire, since calculate() reads
        // them through these fields.
        imagine1 = findViewById(R.id.edit1_complex);
        imagine2 = findViewById(R.id.edit2_complex);
        imagine3 = findViewById(R.id.edit3_complex);

        secondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();

            }
        });
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });

        edit3 = findViewById(R.id.realedit3_complex);
        // The Done key on the third imaginary field starts the calculation; edit3 holds the third
        // real part and has no listener.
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

    private void calculate() {
        EditText edit1 = findViewById(R.id.realedit1_complex);
        EditText edit2 = findViewById(R.id.realedit2_complex);
        final TextView textRes1 = findViewById(R.id.text_res1_complex);
        final TextView textRes2 = findViewById(R.id.text_res2_complex);
        final TextView textRes3 = findViewById(R.id.text_res3_complex);
        String text1 = edit1.getText().toString();
        String text2 = edit2.getText().toString();
        String text3 = edit3.getText().toString();
        String complexNum1 = imagine1.getText().toString();
        String complexNum2 = imagine2.getText().toString();
        String complexNum3 = imagine3.getText().toString();
        // accepts optionally signed integers and decimals
        String matchCompNumber = "(^-?0\\.[0-9]*[1-9]+[0-9]*$)|(^-?[1-9]+[0-9]*((\\.[0-9]*[1-9]+[0-9]*$)|(\\.[0-9]+)))|(^-?[1-9]+[0-9]*$)|(^0$)|^-?\\d*\\.?\\d+?";
        // All six parts must match, so a purely real impedance needs 0 typed in its imaginary
        // field. Through the last alternative, any optional minus, digits, optional dot and at
        // least one final ASCII digit pass, such as 007, -.5 or 3.14. Empty text, a lone dot or
        // minus, and 5. all fail, and every accepted form parses in BigDecimal.
        if(!(complexNum1.matches(matchCompNumber) && text1.matches(matchCompNumber) && text2.matches(matchCompNumber) && text3.matches(matchCompNumber) && complexNum2.matches(matchCompNumber) && complexNum3.matches(matchCompNumber))){
            Toast.makeText(this, getString(R.string. no_number), Toast.LENGTH_LONG).show();
        }
        else {
            // BigDecimal normalizes each part before it becomes a double, so -007.50 becomes
            // -7.50.
            text1 = new BigDecimal(text1).toString();
            text2 = new BigDecimal(text2).toString();
            text3 = new BigDecimal(text3).toString();
            complexNum1 = new BigDecimal(complexNum1).toString();
            complexNum2 = new BigDecimal(complexNum2).toString();
            complexNum3 = new BigDecimal(complexNum3).toString();
            double real1 = Double.valueOf(text1);
            double real2 = Double.valueOf(text2);
            double real3 = Double.valueOf(text3);
            double imaginary1 = Double.valueOf(complexNum1);
            double imaginary2 = Double.valueOf(complexNum2);
            double imaginary3 = Double.valueOf(complexNum3);
            // Each impedance pairs a real field with the imaginary field of the same index.
            ComplexNumber r1 = new ComplexNumber(real1, imaginary1);
            ComplexNumber r2 = new ComplexNumber(real2, imaginary2);
            ComplexNumber r3 = new ComplexNumber(real3, imaginary3);

            // The numerator r1·r2 + r2·r3 + r1·r3 is built once and shared by all three divisions
            // below.
            ComplexNumber stepmul1 = ComplexNumber.multiply(r1, r2);
            ComplexNumber stepmul2 = ComplexNumber.multiply(r2, r3);
            ComplexNumber stepmul3 = ComplexNumber.multiply(r1, r3);
            ComplexNumber step1 = ComplexNumber.add(stepmul1, stepmul2);
            ComplexNumber step2 = ComplexNumber.add(step1, stepmul3);
            // Each branch divides by the opposite impedance: with all inputs 1+1i every product is
            // 2i, the sum is 6i, and 6i/(1+i)=3+3i for each branch. With inputs 10+0i each result
            // is 300/10=30.
            ComplexNumber result1 = ComplexNumber.divide(step2, r3);
            ComplexNumber result2 = ComplexNumber.divide(step2, r2);
            ComplexNumber result3 = ComplexNumber.divide(step2, r1);
            // Results use ComplexNumber's string form and pass through
            // Capacitors.convertNumberEnglishToArabic before display.
            textRes1.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(result1)));
            textRes2.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(result2)));
            textRes3.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(result3)));
        }
    }
    /**
     * Builds a default AdRequest and loads it into the layout's banner view held in mAdView.
     */
    private void requestAd(){
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }
}
