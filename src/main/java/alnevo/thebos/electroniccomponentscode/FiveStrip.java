/*
 * A fragment that decodes a five-band resistor from its colour bands and shows the result.
 * onCreateView inflates the shared resistor layout, hides the sixth-band (tempco) controls,
 * relabels the band captions and starts an ad banner. setupSpinners fills five spinners and
 * attaches a listener to each. Each listener maps the chosen colour name to a paint colour and to
 * a digit, multiplier or tolerance, held in shared fields. It then asks FourStrip.drawBand to
 * paint that band and calls calculate, which rebuilds the value, its tolerance limits and the
 * tolerance text from those fields.
 */
package alnevo.thebos.electroniccomponentscode;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.Locale;

public class FiveStrip extends Fragment {

    /**
     * Scale applied to the three-digit number, paired with unitPrefix; for example 0.01 with the
     * kilo prefix turns digits 470 into 4.7 k.
     */
    private double multi;
    /**
     * Last paint colour picked for each band, in band order, as set by the spinner listeners and
     * handed to FourStrip.drawBand.
     */
    private int Color1, Color2, Color3, Color4, Color5;
    /**
     * Unit prefix shown after the value; empty means plain ohms, and calculate compares it against
     * the kilo, mega and giga strings to rescale.
     */
    private String unitPrefix = "";
    private TextView mOhms,mMax,mMin,mRatio;
    /**
     * Digit characters of the three significant bands, joined in order by calculate; band2 stays
     * null until the second spinner reports a selection.
     */
    private String band1, band2, band3;
    private Spinner mFirstSpinner, mSecondSpinner, mThirdSpinner, mFourthSpinner, mFifthSpinner;
    /**
     * Tolerance as a percentage, so 5 means ±5% of the resistance.
     */
    private double ratio;
    private AdView mAdView;
    /**
     * User's locale, captured in onCreateView so calculate can restore it after switching to the
     * US locale.
     */
    private Locale defaultLocale;

    /**
     * Inflates the resistor layout, looks up every view that the listeners and calculate use, and
     * adapts the layout for five bands. The spinners are wired last, so mOhms, mMax, mMin, mRatio
     * and defaultLocale are already set when a listener first calls calculate.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view1 = inflater.inflate(R.layout.resistors, container, false);

        mAdView = view1.findViewById(R.id.adView);
        // Initialises the Mobile Ads SDK with the app id before requestAd loads the banner.
        MobileAds.initialize(view1.getContext(), "ca-app-pub-0000000000000000~0000000000");
        requestAd();
        mFirstSpinner = view1.findViewById(R.id.spinner_first_band);
        mSecondSpinner = view1.findViewById(R.id.spinner_second_band);
        mThirdSpinner = view1.findViewById(R.id.spinner_third_band);
        mFourthSpinner = view1.findViewById(R.id.spinner_multi);
        mFifthSpinner = view1.findViewById(R.id.spinner_tolerance);
        mOhms = view1.findViewById(R.id.ohms);
        mMax = view1.findViewById(R.id.max);
        mMin = view1.findViewById(R.id.min);
        mRatio= view1.findViewById(R.id.ratio);

        // Must be set before setupSpinners, because calculate restores this locale and would
        // otherwise pass null to Locale.setDefault.
        defaultLocale=Locale.getDefault();
        Spinner mSixthSpinner = view1.findViewById(R.id.spinner_Tempco);
        TextView mTempo1 = view1.findViewById(R.id.tempo1);
        TextView mTempo2 = view1.findViewById(R.id.tempo2);
        // The shared layout has a sixth tempco band; five-band resistors have none, so its spinner
        // and labels are hidden but still take up their space.
        mSixthSpinner.setVisibility(View.INVISIBLE);
        mTempo1.setVisibility(View.INVISIBLE);
        mTempo2.setVisibility(View.INVISIBLE);

        TextView mSixthText = view1.findViewById(R.id.sixth_band);
        mSixthText.setVisibility(View.INVISIBLE);

        // Captions under the spinners are rewritten so the third, fourth and fifth controls read
        // as third digit, multiplier and tolerance.
        TextView mThirdText = view1.findViewById(R.id.third_band);
        mThirdText.setText(R.string.third_band);

        TextView mFourthText = view1.findViewById(R.id.fourth_band);
        mFourthText.setText(R.string.multi);

        TextView mFifthText = view1.findViewById(R.id.fifth_band);
        mFifthText.setText(R.string.tolerance);

        setupSpinners(view1);
        return view1;
    }

    /**
     * Rebuilds the displayed value from the current band fields. The main value is shown scaled
     * with its prefix. The tolerance limits are shown in plain ohms, because the value is rescaled
     * by the prefix first.
     */
    private void calculate() {
        // Covers the first calls, which can arrive before the second spinner has chosen anything;
        // then both lower digits and the multiplier default, so the first band alone gives, say,
        // "4" + "00" = 400 ohms.
        if (band2==null) {
            band2 = "0";
            band3 = "0";
            multi = 1;
        }
        // Concatenation, not addition: bands 4, 7, 0 give "470", which Double.valueOf parses as
        // 470.0, and with multi 0.01 that gives 4.7.
        String Totalband = band1 +band2 + band3;

        // Parse and build the formatter under the US locale, then restore the user's locale
        Locale.setDefault(Locale.US);
        double TotalResistance = Double.valueOf(Totalband) * multi;
        DecimalFormat decimalFormat = new DecimalFormat("##.####");
        Locale.setDefault(defaultLocale);
        // DecimalFormat keeps at most four fraction digits and drops trailing zeros, so 4.7 prints
        // as "4.7" and 0.47 as "0.47"; the text then passes through
        // Capacitors.convertNumberEnglishToArabic before the prefix is appended.
        mOhms.setText(Capacitors.convertNumberEnglishToArabic(decimalFormat.format(TotalResistance))+unitPrefix);

        double TheRatio;
        double MaxRatio;
        double MinRatio;

        // Converts the prefixed value back to ohms so the tolerance limits are absolute; 4.7 with
        // kilo becomes 4700.
        if (unitPrefix.equals(getString(R.string.kilo))){
            TotalResistance=TotalResistance*1000;
        }else if (unitPrefix.equals(getString(R.string.mega))){
            TotalResistance=TotalResistance*1000000;
        }else if (unitPrefix.equals(getString(R.string.giga))){
            TotalResistance=TotalResistance*1E09;
        }
        // Worked case: 4700 ohms at ratio 5 gives a deviation of 235, so the maximum is 4935 and
        // the minimum is 4465.
        TheRatio= TotalResistance* (ratio /100);
        MaxRatio=TotalResistance +TheRatio;
        MinRatio=TotalResistance-TheRatio;
        mMax.setText(Capacitors.convertNumberEnglishToArabic(decimalFormat.format(MaxRatio)));
        mMin.setText(Capacitors.convertNumberEnglishToArabic(decimalFormat.format(MinRatio)));
        // Shows the raw percentage from String.valueOf, so 0.05 appears as "0.05" and 5 as "5.0"
        // before the conversion call.
        mRatio.setText("± "+Capacitors.convertNumberEnglishToArabic(String.valueOf(ratio)));

    }

    /**
     * Fills the spinners from string-array resources and installs one listener per spinner. The
     * listeners capture the resistor drawable's intrinsic width and height, so each band is drawn
     * at a fixed fraction of the drawable's size.
     */
    private void setupSpinners(View view) {
        int h;
        int w;

        ImageView resistorImage = view.findViewById(R.id.horsy);
        resistorImage.setDrawingCacheEnabled(true);
        // Intrinsic size of the resistor image, not the on-screen view size, is what every
        // drawBand call below scales by.
        Drawable resistorDrawable = getResources().getDrawable(R.drawable.resistor);
        h = resistorDrawable.getIntrinsicHeight();
        w = resistorDrawable.getIntrinsicWidth();


        ArrayAdapter<CharSequence> firstBandAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.array_band_options, android.R.layout.simple_spinner_item);
        firstBandAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mFirstSpinner.setAdapter(firstBandAdapter);

        ArrayAdapter<CharSequence> secondBandAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.array_secondband_options, android.R.layout.simple_spinner_item);
        secondBandAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mSecondSpinner.setAdapter(secondBandAdapter);
        // The second and third spinners share one adapter because both offer the same digit
        // colours, black through white.
        mThirdSpinner.setAdapter(secondBandAdapter);

        ArrayAdapter<CharSequence> multiplierAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.array_Multiplier_options, android.R.layout.simple_spinner_item);
        multiplierAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mFourthSpinner.setAdapter(multiplierAdapter);

        ArrayAdapter<CharSequence> toleranceAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.array_Tolerance_options, android.R.layout.simple_spinner_item);
        toleranceAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mFifthSpinner.setAdapter(toleranceAdapter);


        // First digit band: its list has no black, and anything not matched falls into the white
        // branch as digit 9.
        mFirstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                if (selection.equals(getString(R.string.color_Brown))) {
                    Color1 = Color.rgb(165, 42, 42);
                    band1 = "1";
                } else if (selection.equals(getString(R.string.color_Red))) {
                    Color1 = Color.rgb(255, 0, 0);
                    band1 = "2";
                } else if (selection.equals(getString(R.string.color_Orange))) {
                    Color1 = Color.rgb(255, 165, 0);
                    band1 = "3";
                } else if (selection.equals(getString(R.string.color_Yellow))) {
                    Color1 = Color.rgb(255, 255, 0);
                    band1 = "4";
                } else if (selection.equals(getString(R.string.color_Green))) {
                    Color1 = Color.rgb(0, 128, 0);
                    band1 = "5";
                } else if (selection.equals(getString(R.string.color_Blue))) {
                    Color1 = Color.rgb(0, 0, 255);
                    band1 = "6";
                } else if (selection.equals(getString(R.string.color_Violet))) {
                    Color1 = Color.rgb(238, 130, 238);
                    band1 = "7";
                } else if (selection.equals(getString(R.string.color_Grey))) {
                    Color1 = Color.rgb(128, 128, 128);
                    band1 = "8";
                } else {
                    Color1 = Color.rgb(255, 255, 255);
                    band1 = "9";
                }

                // Paints the band at 20% of the drawable width, passing the full height h and 1,
                // while the middle bands pass 0.9166 and 0.08333 of h; the fragment's root view is
                // passed along.
                FourStrip.drawBand((float) (w * .20), h, (float) (w * .20), 1, Color1,getView());
                // Recalculates after every change, so the display always reflects all five current
                // selections.
                calculate();
            }

            // Resets the colour and digit fields but does not redraw or recalculate; the next
            // selection does both.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color1 = Color.rgb(165, 42, 42);
                band1 = "0";
            }

        });
        // Second digit band: black through grey map to 0 to 8 and any other entry to white, digit
        // 9; its band is drawn at 35% of the width.
        mSecondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                if (selection.equals(getString(R.string.color_Black))) {
                    Color2 = Color.rgb(0, 0, 0);
                    band2 = "0";
                } else if (selection.equals(getString(R.string.color_Brown))) {
                    Color2 = Color.rgb(165, 42, 42);
                    band2 = "1";
                } else if (selection.equals(getString(R.string.color_Red))) {
                    Color2 = Color.rgb(255, 0, 0);
                    band2 = "2";
                } else if (selection.equals(getString(R.string.color_Orange))) {
                    Color2 = Color.rgb(255, 165, 0);
                    band2 = "3";
                } else if (selection.equals(getString(R.string.color_Yellow))) {
                    Color2 = Color.rgb(255, 255, 0);
                    band2 = "4";
                } else if (selection.equals(getString(R.string.color_Green))) {
                    Color2 = Color.rgb(0, 128, 0);
                    band2 = "5";
                } else if (selection.equals(getString(R.string.color_Blue))) {
                    Color2 = Color.rgb(0, 0, 255);
                    band2 = "6";
                } else if (selection.equals(getString(R.string.color_Violet))) {
                    Color2 = Color.rgb(238, 130, 238);
                    band2 = "7";
                } else if (selection.equals(getString(R.string.color_Grey))) {
                    Color2 = Color.rgb(128, 128, 128);
                    band2 = "8";
                } else {
                    Color2 = Color.rgb(255, 255, 255);
                    band2 = "9";
                }
                FourStrip.drawBand((float) (w * .35), (int) (h * .9166), (float) (w * .35), (int) (h * .08333), Color2,getView());

                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color2 = Color.rgb(0, 0, 0);
                band2 = "0";
            }

        });
        // Third digit band, identical to the second but drawn at 45% of the width; its digit is
        // the last of the three joined in calculate.
        mThirdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                if (selection.equals(getString(R.string.color_Black))) {
                    Color3 = Color.rgb(0, 0, 0);
                    band3 = "0";
                } else if (selection.equals(getString(R.string.color_Brown))) {
                    Color3 = Color.rgb(165, 42, 42);
                    band3 = "1";
                } else if (selection.equals(getString(R.string.color_Red))) {
                    Color3 = Color.rgb(255, 0, 0);
                    band3 = "2";
                } else if (selection.equals(getString(R.string.color_Orange))) {
                    Color3 = Color.rgb(255, 165, 0);
                    band3 = "3";
                } else if (selection.equals(getString(R.string.color_Yellow))) {
                    Color3 = Color.rgb(255, 255, 0);
                    band3 = "4";
                } else if (selection.equals(getString(R.string.color_Green))) {
                    Color3 = Color.rgb(0, 128, 0);
                    band3 = "5";
                } else if (selection.equals(getString(R.string.color_Blue))) {
                    Color3 = Color.rgb(0, 0, 255);
                    band3 = "6";
                } else if (selection.equals(getString(R.string.color_Violet))) {
                    Color3 = Color.rgb(238, 130, 238);
                    band3 = "7";
                } else if (selection.equals(getString(R.string.color_Grey))) {
                    Color3 = Color.rgb(128, 128, 128);
                    band3 = "8";
                } else {
                    Color3 = Color.rgb(255, 255, 255);
                    band3 = "9";
                }

                FourStrip.drawBand((float) (w * .45), (int) (h * .9166), (float) (w * .45), (int) (h * .08333), Color3,getView());

                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color3 = Color.rgb(0, 0, 0);
                band3 = "0";
            }

        });
        // Multiplier band: each colour sets a scale and a prefix instead of a digit. Red is 0.1
        // with kilo, so digits 470 read as 47 k (×100); blue is 1 with mega, so 470 reads as 470
        // M.
        mFourthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                if (selection.equals(getString(R.string.color_Black))) {
                    Color4 = Color.rgb(0, 0, 0);
                    multi = 1;
                    unitPrefix = "";
                } else if (selection.equals(getString(R.string.color_Brown))) {
                    Color4 = Color.rgb(165, 42, 42);
                    multi = 0.01;
                    unitPrefix = getString(R.string.kilo);
                } else if (selection.equals(getString(R.string.color_Red))) {
                    Color4 = Color.rgb(255, 0, 0);
                    multi = 0.1;
                    unitPrefix = getString(R.string.kilo);
                } else if (selection.equals(getString(R.string.color_Orange))) {
                    Color4 = Color.rgb(255, 165, 0);
                    multi = 1;
                    unitPrefix = getString(R.string.kilo);
                } else if (selection.equals(getString(R.string.color_Yellow))) {
                    Color4 = Color.rgb(255, 255, 0);
                    multi = 0.01;
                    unitPrefix = getString(R.string.mega);
                } else if (selection.equals(getString(R.string.color_Green))) {
                    Color4 = Color.rgb(0, 128, 0);
                    multi = 0.1;
                    unitPrefix = getString(R.string.mega);
                } else if (selection.equals(getString(R.string.color_Blue))) {
                    Color4 = Color.rgb(0, 0, 255);
                    multi = 1;
                    unitPrefix = getString(R.string.mega);
                } else if (selection.equals(getString(R.string.color_Violet))) {
                    Color4 = Color.rgb(238, 130, 238);
                    multi = 0.01;
                    unitPrefix = getString(R.string.giga);
                } else if (selection.equals(getString(R.string.color_Grey))) {
                    Color4 = Color.rgb(128, 128, 128);
                    multi = 0.1;
                    unitPrefix = getString(R.string.giga);
                } else if (selection.equals(getString(R.string.color_White))) {
                    Color4 = Color.rgb(255, 255, 255);
                    multi = 1;
                    unitPrefix = getString(R.string.giga);
                } else if (selection.equals(getString(R.string.color_Gold))) {
                    Color4 = Color.rgb(255, 215, 0);
                    multi = 0.1;
                    unitPrefix = "";
                } else {
                    Color4 = Color.rgb(192, 192, 192);
                    multi = 0.01;
                    unitPrefix = "";
                }
                // Multiplier band is drawn at 55% of the width with the same partial-height
                // arguments as the digit bands.
                FourStrip.drawBand((float) (w * .55), (int) (h * .9166), (float) (w * .55), (int) (h * .08333), Color4,getView());

                calculate();
            }

            // Resets the scale to 1 but leaves unitPrefix as it was, so a previous kilo, mega or
            // giga prefix remains until a new selection is made.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color4 = Color.rgb(0, 0, 0);
                multi = 1;
            }

        });
        // Tolerance band: colours map to percentages from 0.05 (grey) to 5 (gold), and any
        // unmatched entry is treated as silver at 10%.
        mFifthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                if (selection.equals(getString(R.string.color_Brown))) {
                    Color5 = Color.rgb(165, 42, 42);
                    ratio= 1;
                } else if (selection.equals(getString(R.string.color_Red))) {
                    Color5 = Color.rgb(255, 0, 0);
                    ratio= 2;
                } else if (selection.equals(getString(R.string.color_Orange))) {
                    Color5 = Color.rgb(255, 165, 0);
                    ratio= 3;
                } else if (selection.equals(getString(R.string.color_Yellow))) {
                    Color5 = Color.rgb(255, 255, 0);
                    ratio= 4;
                } else if (selection.equals(getString(R.string.color_Green))) {
                    Color5 = Color.rgb(0, 128, 0);
                    ratio= 0.5;
                } else if (selection.equals(getString(R.string.color_Blue))) {
                    Color5 = Color.rgb(0, 0, 255);
                    ratio= .25;
                } else if (selection.equals(getString(R.string.color_Violet))) {
                    Color5 = Color.rgb(238, 130, 238);
                    ratio= .1;
                } else if (selection.equals(getString(R.string.color_Grey))) {
                    Color5 = Color.rgb(128, 128, 128);
                    ratio= .05;
                } else if (selection.equals(getString(R.string.color_Gold))) {
                    Color5 = Color.rgb(255, 215, 0);
                    ratio= 5;
                } else {
                    Color5 = Color.rgb(192, 192, 192);
                    ratio= 10;
                }

                // Tolerance band uses the same full-height arguments as the first band, at 80% of
                // the width.
                FourStrip.drawBand((float) (w * .80), h, (float) (w * .80), 1, Color5,getView());

                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color5 = Color.rgb(165, 42, 42);
                ratio= 1;
            }

        });
    }
    /**
     * Builds a default AdRequest and loads it into the banner view taken from the layout in
     * onCreateView, so it must run after mAdView is assigned.
     */
    private void requestAd() {
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }
}
