/*
 * Converts three delta-network resistances into the equivalent star resistances. onCreate sets up
 * the ad banner and the equation labels. It also wires three triggers to calculate: the arrow
 * image, the calculate button and the Done action on the third input. calculate reads the three
 * inputs and rejects empty or lone-dot values. It then writes R1·R2, R1·R3 and R2·R3, each divided
 * by R1+R2+R3, to the result views, with digits localized through the Capacitors helper. Leaving
 * takes a second back press within three seconds.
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

public class DeltaToStar extends AppCompatActivity {
    /**
     * Kept as a field because both its Done listener and calculate use it; the other two inputs
     * are looked up on each calculation.
     */
    EditText edit3;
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
        setContentView(R.layout.delta_star);

        //Setting Ads
        mAdView = findViewById(R.id.adView);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        requestAd();

        ImageView img = findViewById(R.id.main_img);
        img.setImageResource(R.drawable.delta_star);

        ImageView second = findViewById(R.id.sec);
        Button btn = findViewById(R.id.calculate);

        TextView req1 = findViewById(R.id.req1);
        TextView req2 = findViewById(R.id.req2);
        TextView req3 = findViewById(R.id.req3);

        TextView res1 = findViewById(R.id.res1);
        TextView res2 = findViewById(R.id.res2);
        TextView res3 = findViewById(R.id.res3);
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


    // The arrow image acts as a second calculate button.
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

    edit3 = findViewById(R.id.edit3);
    edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Only Done on the last input calculates; other actions keep their default handling.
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
        EditText edit1 = findViewById(R.id.edit1);
        EditText edit2 = findViewById(R.id.edit2);

        TextView text_res1 = findViewById(R.id.text_res1);
        TextView text_res2 = findViewById(R.id.text_res2);
        TextView text_res3 = findViewById(R.id.text_res3);

        String result1 = edit1.getText().toString();
        String result2 = edit2.getText().toString();
        String result3 = edit3.getText().toString();

        // Empty text and a lone dot are caught here because the BigDecimal parse below throws on
        // both.
        if (result1.isEmpty() || result2.isEmpty() || result3.isEmpty() || result1.equals(".") || result2.equals(".") || result3.equals(".")){
            Toast.makeText(this, getString(R.string.no_number), Toast.LENGTH_LONG).show();
        } else {
            //Getting rid of the leading zeros
            result1 = new BigDecimal(result1).toString();
            result2 = new BigDecimal(result2).toString();
            result3 = new BigDecimal(result3).toString();

            //Converting Strings to double
            double res1 = Double.valueOf(result1);
            double res2 = Double.valueOf(result2);
            double res3 = Double.valueOf(result3);

            // The star value between nodes 1 and 2 is R1·R2/(R1+R2+R3): inputs of 30, 30 and 30
            // give 900 / 90 = 10.0, with the trailing .0 added by String.valueOf. Three zeros give
            // 0/0, which shows as NaN.
            text_res1.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(res1 * res2 / (res1 + res2 + res3))));
            text_res2.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(res1 * res3 / (res1 + res2 + res3))));
            text_res3.setText(Capacitors.convertNumberEnglishToArabic(String.valueOf(res2 * res3 / (res1 + res2 + res3))));
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 3000 ms of the hint exits; otherwise the hint shows again and the
        // window restarts.
        if (this.lastBackPressTime < System.currentTimeMillis() - 3000) {
            toast = Toast.makeText(this, R.string.press_again, Toast.LENGTH_LONG);
            toast.show();
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            if (toast != null) {
                toast.cancel();
            }
            super.onBackPressed();
        }
    }
}
