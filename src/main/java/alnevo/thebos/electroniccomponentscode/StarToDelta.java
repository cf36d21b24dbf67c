/*
 * Converts three star (wye) resistances R1, R2 and R3 into the equivalent delta resistances R12,
 * R13 and R23, and shows the results with a banner ad below. onCreate binds the delta_star layout,
 * labels the fields and wires three triggers to one calculate(): the arrow image, the Calculate
 * button and the Done key on the third input. calculate() validates the three text fields, parses
 * them, applies the star-to-delta formulas and writes the three results. Back must be pressed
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

public class StarToDelta extends AppCompatActivity {
    /**
     * Kept as a field because the Done listener is attached to it; calculate() reads it from here
     * but looks up the other two inputs on each call.
     */
    EditText edit3;

    private Toast toast;
    /**
     * Time of the last Back press that showed the toast; starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // A press at t shows the toast; a second press at t+2000 finds t not below t-1000, so it
        // cancels the toast and leaves, while a second press at t+4000 just shows the toast again.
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
        setContentView(R.layout.delta_star);

        // mAdView has to be bound before requestAd runs, because that method loads the banner into
        // it.
        mAdView = findViewById(R.id.adView);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        requestAd();


        final ImageView main = findViewById(R.id.main_img);
        final ImageView secondary = findViewById(R.id.sec);
        final Button calculate = findViewById(R.id.calculate);
        main.setImageResource(R.drawable.star_delta);
        final TextView req1 = findViewById(R.id.req1);
        final TextView req2 = findViewById(R.id.req2);
        final TextView req3 = findViewById(R.id.req3);
        final TextView res1 = findViewById(R.id.res1);
        final TextView res2 = findViewById(R.id.res2);
        final TextView res3 = findViewById(R.id.res3);


        // An Arabic display language gets a different arrow drawable from every other language.
        String displayLanguage = Locale.getDefault().getDisplayLanguage();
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
        edit3 = findViewById(R.id.edit3);
        edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action triggers a calculation; other editor actions return false
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    calculate();
                    handled = true;
                }
                return handled;
            }
        });


    }

    private void calculate() {
        final TextView textRes1 = findViewById(R.id.text_res1);
        final TextView textRes2 = findViewById(R.id.text_res2);
        final TextView textRes3 = findViewById(R.id.text_res3);
        EditText edit1 = findViewById(R.id.edit1);
        EditText edit2 = findViewById(R.id.edit2);
        String text1 = edit1.getText().toString();
        String text2 = edit2.getText().toString();
        String text3 = edit3.getText().toString();

        // Empty fields and a lone dot are rejected up front, since BigDecimal cannot parse either.
        if (text1.isEmpty() || text2.isEmpty() || text3.isEmpty() || text1.equals(".") || text2.equals(".") || text3.equals(".")) {
            Toast.makeText(StarToDelta.this, getString(R.string.no_number), Toast.LENGTH_LONG).show();
        } else {
            // The BigDecimal round trip normalizes the text before it becomes a double, so 010.50
            // becomes 10.50.
            text1 = new BigDecimal(text1).toString();
            text2 = new BigDecimal(text2).toString();
            text3 = new BigDecimal(text3).toString();
            double r1 = Double.valueOf(text1);
            double r2 = Double.valueOf(text2);
            double r3 = Double.valueOf(text3);
            // Each delta value is the sum of pairwise star products divided by the opposite star
            // resistance: with R1=10, R2=20, R3=30 the sum is 200+600+300=1100, so R12≈36.67,
            // R13=55 and R23=110. A zero input makes the double division give Infinity, or NaN
            // when the sum is also zero.
            double r12 = (r1 * r2 + r2 * r3 + r3 * r1) / r3;
            double r13 = (r1 * r2 + r2 * r3 + r3 * r1) / r2;
            double r23 = (r1 * r2 + r2 * r3 + r3 * r1) / r1;
            // Results use the double's default string form and pass through
            // Capacitors.convertNumberEnglishToArabic before display.
            textRes1.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(r12)));
            textRes2.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(r13)));
            textRes3.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(r23)));

        }
    }

    /**
     * Builds a default AdRequest and loads it into the layout's banner view held in mAdView.
     */
    private void requestAd() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
