/*
 * Builds a six-band resistor color-code screen in which six spinners each turn a chosen color name
 * into a display color and a value: a digit, a multiplier, a tolerance or a temperature
 * coefficient. Listeners store these values in fields that are shared with calculate. After each
 * selection, a listener passes its color, and a position derived from the resistor drawable's
 * intrinsic size, to FourStrip.drawBand, then calls calculate. calculate joins the three digit
 * bands into a number, scales it by the multiplier and prefix, and writes the value, the tolerance
 * bounds and the percentage to text views. onCreateView must run first, because it binds every
 * view and captures the default locale that calculate restores.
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

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * A support-library Fragment whose state lives entirely in instance fields; spinner listeners
 * write those fields and calculate reads them, all on the main thread that delivers the selection
 * callbacks.
 */
public class SixStrip extends Fragment {

    // the six band spinners
    private Spinner mFirstSpinner;
    private Spinner mSecondSpinner;
    private Spinner mThirdSpinner;
    private Spinner mFourthSpinner;
    private Spinner mFifthSpinner;
    private Spinner mSixthSpinner;

    //color
    private int Color1;
    private int Color2;
    private int Color3;
    private int Color4;
    private int Color5;

    /**
     * Factor applied to the three-digit number, in units of unitPrefix rather than ohms: brown
     * gives 0.01 with kilo, so digits 470 become 4.7 kilo, which is 4700 ohms.
     */
    private double multi;
    /**
     * Tolerance in percent, set by the fifth spinner; calculate divides it by 100, so 5 means plus
     * or minus 5 percent.
     */
    private double ratio;
    /**
     * Either empty or the text of the kilo, mega or giga string resource; calculate both appends
     * it to the shown value and compares it by text to choose the 1e3, 1e6 or 1e9 rescale, so it
     * must come from the same getString calls.
     */
    private String unitPrefix = "";
    /**
     * Single-digit strings for the three value bands; they are concatenated, not added, so 4, 7
     * and 0 give "470". band2 and band3 stay null until their spinners first report a selection.
     */
    private String band1;
    private String band2;
    private String band3;
    /**
     * Captured here so calculate can put it back after briefly switching the process default to
     * US.
     */
    private Locale defaultLocale;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // R.layout.resistors supplies every spinner and text view id looked up below; the header
        // labels for the third to fifth bands are then set in code.
        View view = inflater.inflate(R.layout.resistors, container, false);
        defaultLocale = Locale.getDefault();
        mFirstSpinner = view.findViewById(R.id.spinner_first_band);
        mSecondSpinner = view.findViewById(R.id.spinner_second_band);
        mThirdSpinner = view.findViewById(R.id.spinner_third_band);
        mFourthSpinner = view.findViewById(R.id.spinner_multi);
        mFifthSpinner = view.findViewById(R.id.spinner_tolerance);
        mSixthSpinner =view.findViewById(R.id.spinner_Tempco);
        mOhms = view.findViewById(R.id.ohms);
        mMax = view.findViewById(R.id.max);
        mMin = view.findViewById(R.id.min);
        mRatio = view.findViewById(R.id.ratio);
        mTempo = view.findViewById(R.id.temp);
        TextView mThird = view.findViewById(R.id.third_band);
        mThird.setText(R.string.third_band);
            TextView mfourth = view.findViewById(R.id.fourth_band);
            mfourth.setText(R.string.multi);
        TextView mfifth = view.findViewById(R.id.fifth_band);
        mfifth.setText(R.string.tolerance);
        // Runs last because its listeners call calculate, which writes to the text views bound
        // above.
        setupSpinners(view);
        return view;
    }

    /**
     * Recomputes the display from band1 to band3, multi, unitPrefix and ratio. Example: digits 4,
     * 7, 0 with an orange multiplier (1, kilo) and gold tolerance (5) show 470 plus the kilo text,
     * rescale to 470000 ohms, and give bounds 493500 and 446500 with the ratio text "± 5.0".
     */
    private void calculate(){
        // Covers a call made before the second spinner has reported: the missing bands and
        // multiplier fall back to 0, 0 and 1, so a first band of 2 on its own reads as 200.
        if (band2 == null){band2 = "0"; band3 = "0"; multi= 1;}
        String Totalband = band1 + band2 + band3;
        // DecimalFormat(String) takes its symbols from the default locale when it is constructed,
        // so it is built while the default is US to get a '.' separator; the user's default is
        // restored right after, for the rest of the app.
        Locale.setDefault(Locale.US);
        double TotalResistance = Double.valueOf(Totalband) * multi;
        // Shows up to four fraction digits with no grouping and drops trailing zeros, so 4.7 stays
        // "4.7", 1.23456 becomes "1.2346" and 470.0 becomes "470".
        DecimalFormat decFormat = new DecimalFormat("##.####");
        Locale.setDefault(defaultLocale);
        // The shown value is in prefix units, while the bounds below are printed in plain ohms
        // with no prefix.
        mOhms.setText(Capacitors.convertNumberEnglishToArabic(decFormat.format(TotalResistance)) + unitPrefix);
        // Rescales to ohms by comparing prefix text; an empty prefix (black, gold or the fallback
        // multiplier entry) leaves the value unchanged.
        if (unitPrefix.equals(getString(R.string.kilo))){
            TotalResistance = (TotalResistance*1.0E3);
        }else if(unitPrefix.equals(getString(R.string.mega))){
            TotalResistance =(TotalResistance*1.0E6);
        }else if(unitPrefix.equals(getString(R.string.giga))){
            TotalResistance =(TotalResistance*1.0E9);
        }
        // Every tolerance the listeners set is at most 10, so min is never below 90 percent of the
        // value.
        double cal1 = TotalResistance*(ratio/100);
        double max = TotalResistance + cal1;
        double min = TotalResistance-cal1;
        mMax.setText(Capacitors.convertNumberEnglishToArabic(decFormat.format(max)));
        mMin.setText(Capacitors.convertNumberEnglishToArabic(decFormat.format(min)));
        // String.valueOf on a double always keeps a fraction part, so a tolerance of 1 shows as "±
        // 1.0" and 0.05 as "± 0.05".
        mRatio.setText("± " + Capacitors.convertNumberEnglishToArabic(String.valueOf(ratio)));
    }

    /**
     * Output views bound in onCreateView: the value with its prefix, the upper and lower bounds in
     * ohms, the tolerance text and the temperature coefficient text.
     */
    private TextView mOhms;
    private TextView mMax;
    private TextView mMin;
    private TextView mRatio;
    private TextView mTempo;

    /**
     * Attaches an adapter and a selection listener to each spinner. Every onItemSelected maps the
     * item text to a color and a value, draws that band and recalculates. Every onNothingSelected
     * only resets fields, without drawing or calling calculate, so the text views keep their last
     * values until the next selection.
     */
    private void setupSpinners(View view) {

        ImageView resistorImage = view.findViewById(R.id.horsy);
        resistorImage.setDrawingCacheEnabled(true);
        // Only the drawable's intrinsic size is read here; band positions below are fractions of
        // these values, not of the ImageView's laid-out size, and the anonymous listeners capture
        // both.
        Drawable resistorDrawable = getResources().getDrawable(R.drawable.resistor);
        int height = resistorDrawable.getIntrinsicHeight();
        int width = resistorDrawable.getIntrinsicWidth();


        // The first band has its own option array, and its listener has no black branch; the
        // second and third bands share one adapter, so they always offer the same list, while each
        // spinner keeps its own selection.
        ArrayAdapter<CharSequence> firstBandAdapter = ArrayAdapter.createFromResource(getContext(), R.array.array_band_options, android.R.layout.simple_spinner_item);
        firstBandAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mFirstSpinner.setAdapter(firstBandAdapter);

        ArrayAdapter<CharSequence> secondBandAdapter = ArrayAdapter.createFromResource(getContext(), R.array.array_secondband_options, android.R.layout.simple_spinner_item);
        secondBandAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mSecondSpinner.setAdapter(secondBandAdapter);

        mThirdSpinner.setAdapter(secondBandAdapter);

        ArrayAdapter<CharSequence> multiplierAdapter = ArrayAdapter.createFromResource(getContext(), R.array.array_Multiplier_options, android.R.layout.simple_spinner_item);
        multiplierAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mFourthSpinner.setAdapter(multiplierAdapter);

        ArrayAdapter<CharSequence> toleranceAdapter = ArrayAdapter.createFromResource(getContext(), R.array.array_Tolerance_options, android.R.layout.simple_spinner_item);
        toleranceAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mFifthSpinner.setAdapter(toleranceAdapter);

        ArrayAdapter<CharSequence> tempcoAdapter = ArrayAdapter.createFromResource(getContext(), R.array.array_Tempco_options, android.R.layout.simple_spinner_item);
        tempcoAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mSixthSpinner.setAdapter(tempcoAdapter);

        mFirstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The cast requires each array entry to be plain text, since a styled entry would
                // not be a String. Matching uses the displayed text, so each entry must equal its
                // color string resource in the current language.
                String selectedItem = (String) adapterView.getItemAtPosition(pos);
                if (selectedItem.equals(getString(R.string.color_Brown))) {
                    Color1 = Color.rgb(165,42,42);
                    band1="1";
                } else if (selectedItem.equals(getString(R.string.color_Red))) {
                    Color1 = Color.rgb(255, 0, 0);
                    band1 = "2";
                } else if (selectedItem.equals(getString(R.string.color_Orange))) {
                    Color1 = Color.rgb(255,165,0);
                    band1 = "3";
                } else if (selectedItem.equals(getString(R.string.color_Yellow))) {
                    Color1 = Color.rgb(255,255,0);
                    band1 = "4";
                } else if (selectedItem.equals(getString(R.string.color_Green))) {
                    Color1 = Color.rgb(0,128,0);
                    band1 = "5";
                } else if (selectedItem.equals(getString(R.string.color_Blue))) {
                    Color1 = Color.rgb(0,0,255);
                    band1 = "6";
                }else if (selectedItem.equals(getString(R.string.color_Violet))) {
                    Color1 = Color.rgb(238,130,238);
                    band1 = "7";
                } else if (selectedItem.equals(getString(R.string.color_Grey))) {
                    Color1 = Color.rgb(128,128,128);
                    band1 = "8";
                } else {
                    Color1 = Color.rgb(255,255,255);
                    band1 = "9";
                }
                // The first band sits at 0.2 of the drawable width and passes the full height and
                // 1, unlike the inner bands; on a 200-pixel-wide drawable its x is 40.
                FourStrip.drawBand((float) (width*0.2),height, (float) (width*0.2),1,Color1, getView());
                calculate();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color1 = Color.rgb(165,42,42);
                band1 = "1";

            }
        });

        mSecondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String selectedItem = (String) adapterView.getItemAtPosition(pos);
                // Unlike the first band, black is a valid choice here and yields 0, so values such
                // as 105 can be built.
                if (selectedItem.equals(getString(R.string.color_Black))) {
                    Color2 = Color.rgb(0,0,0);
                    band2="0";
                } else if (selectedItem.equals(getString(R.string.color_Brown))) {
                    Color2 = Color.rgb(165,42,42);
                    band2="1";
                } else if (selectedItem.equals(getString(R.string.color_Red))) {
                    Color2 = Color.rgb(255, 0, 0);
                    band2 = "2";
                } else if (selectedItem.equals(getString(R.string.color_Orange))) {
                    Color2 = Color.rgb(255,165,0);
                    band2 = "3";
                } else if (selectedItem.equals(getString(R.string.color_Yellow))) {
                    Color2 = Color.rgb(255,255,0);
                    band2 = "4";
                } else if (selectedItem.equals(getString(R.string.color_Green))) {
                    Color2 = Color.rgb(0,128,0);
                    band2 = "5";
                } else if (selectedItem.equals(getString(R.string.color_Blue))) {
                    Color2 = Color.rgb(0,0,255);
                    band2 = "6";
                }else if (selectedItem.equals(getString(R.string.color_Violet))) {
                    Color2 = Color.rgb(238,130,238);
                    band2 = "7";
                } else if (selectedItem.equals(getString(R.string.color_Grey))) {
                    Color2 = Color.rgb(128,128,128);
                    band2 = "8";
                } else {
                    Color2 = Color.rgb(255,255,255);
                    band2 = "9";
                }
                // Inner bands pass about 11/12 and 1/12 of the intrinsic height; on a
                // 200-pixel-wide drawable this band's x is 70.
                FourStrip.drawBand((float)(width*0.35), (int)(height*0.9166), (float)(width*0.35), (int)(height*0.08333), Color2 , getView());
                calculate();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color2 = Color.rgb(0,0,0);
                band2 = "0";
            }
        });

        mThirdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String selectedItem = (String) adapterView.getItemAtPosition(pos);
                if (selectedItem.equals(getString(R.string.color_Black))) {
                    Color3 = Color.rgb(0,0,0);
                    band3="0";
                } else if (selectedItem.equals(getString(R.string.color_Brown))) {
                    Color3 = Color.rgb(165,42,42);
                    band3="1";
                }else if (selectedItem.equals(getString(R.string.color_Red))) {
                    Color3 = Color.rgb(255, 0, 0);
                    band3 = "2";
                } else if (selectedItem.equals(getString(R.string.color_Orange))) {
                    Color3 = Color.rgb(255,165,0);
                    band3 = "3";
                } else if (selectedItem.equals(getString(R.string.color_Yellow))) {
                    Color3 = Color.rgb(255,255,0);
                    band3 = "4";
                } else if (selectedItem.equals(getString(R.string.color_Green))) {
                    Color3 = Color.rgb(0,128,0);
                    band3 = "5";
                } else if (selectedItem.equals(getString(R.string.color_Blue))) {
                    Color3 = Color.rgb(0,0,255);
                    band3 = "6";
                }else if (selectedItem.equals(getString(R.string.color_Violet))) {
                    Color3 = Color.rgb(238,130,238);
                    band3 = "7";
                } else if (selectedItem.equals(getString(R.string.color_Grey))) {
                    Color3 = Color.rgb(128,128,128);
                    band3 = "8";
                } else {
                    Color3 = Color.rgb(255,255,255);
                    band3 = "9";
                }
                // At 0.42 of the width, the third digit sits 14 pixels right of the second on a
                // 200-pixel-wide drawable.
                FourStrip.drawBand((float)(width*0.42),(int)(height*0.9166),(float)(width*0.42),(int)(height*0.08333), Color3, getView());
                calculate();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color3 = Color.rgb(0,0,0);
                band3 = "0";

            }
        });

        mFourthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Each color splits a power of ten between multi and a prefix so that the shown
                // number stays short: red is 0.1 kilo, which is ×100, so digits 470 display as 47
                // kilo, and gold is 0.1 with no prefix, so 470 displays as 47.
                String selectedItem = (String) adapterView.getItemAtPosition(pos);
                if (selectedItem.equals(getString(R.string.color_Black))) {
                    Color4 =  Color.rgb(0,0,0);
                    multi=1;
                    unitPrefix = "";
                } else if (selectedItem.equals(getString(R.string.color_Brown))) {
                    Color4 = Color.rgb(165,42,42);
                    multi = 0.01;
                    unitPrefix =  getString(R.string.kilo);
                } else if (selectedItem.equals(getString(R.string.color_Red))) {
                    Color4 = Color.rgb(255, 0, 0);
                    multi = 0.1;
                    unitPrefix = getString(R.string.kilo);
                } else if (selectedItem.equals(getString(R.string.color_Orange))) {
                    Color4 = Color.rgb(255,165,0);
                    multi = 1;
                    unitPrefix = getString(R.string.kilo);
                } else if (selectedItem.equals(getString(R.string.color_Yellow))) {
                    Color4 = Color.rgb(255,255,0);
                    multi = 0.01;
                    unitPrefix = getString(R.string.mega);
                } else if (selectedItem.equals(getString(R.string.color_Green))) {
                    Color4 = Color.rgb(0,128,0);
                    multi = 0.1;
                    unitPrefix = getString(R.string.mega);
                } else if (selectedItem.equals(getString(R.string.color_Blue))) {
                    Color4 = Color.rgb(0,0,255);
                    multi = 1;
                    unitPrefix = getString(R.string.mega);
                } else if (selectedItem.equals(getString(R.string.color_Violet))) {
                    Color4 = Color.rgb(238,130,238);
                    multi = 0.01;
                    unitPrefix = getString(R.string.giga);
                } else if (selectedItem.equals(getString(R.string.color_Grey))) {
                    Color4 = Color.rgb(128, 128, 128);
                    multi = 0.1;
                    unitPrefix = getString(R.string.giga);
                } else if (selectedItem.equals(getString(R.string.color_White))) {
                    Color4 = Color.rgb(255,255,255);
                    multi = 1;
                    unitPrefix = getString(R.string.giga);
                } else if (selectedItem.equals(getString(R.string.color_Gold))) {
                    Color4 = Color.rgb(255,215,0);
                    multi = 0.1;
                    unitPrefix = "";
                } else {
                    Color4 = Color.rgb(192, 192, 192);
                    multi = 0.01;
                    unitPrefix = "";
                }
                FourStrip.drawBand((float)(width*0.51),(int)(height*0.9166),(float)(width*0.51),(int)(height*0.08333),Color4, getView());
                calculate();
            }
            // Resets only the color and the factor; unitPrefix keeps whatever the last selection
            // set.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color4 = Color.rgb(0,0,0);
                multi=1;
            }
        });

        mFifthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String selectedItem = (String) adapterView.getItemAtPosition(pos);
                // Brown to yellow give 1 to 4 percent, green to grey fall from 0.5 to 0.05
                // percent, gold gives 5 and anything else gives 10.
                if (selectedItem.equals(getString(R.string.color_Brown))) {
                    Color5 = Color.rgb(165,42,42);
                    ratio = 1;
                } else if (selectedItem.equals(getString(R.string.color_Red))) {
                    Color5 = Color.rgb(255,0,0);
                    ratio = 2;
                } else if (selectedItem.equals(getString(R.string.color_Orange))) {
                    Color5 = Color.rgb(255,165,0);
                    ratio = 3;
                } else if (selectedItem.equals(getString(R.string.color_Yellow))) {
                    Color5 = Color.rgb(255,255,0);
                    ratio = 4;
                } else if (selectedItem.equals(getString(R.string.color_Green))) {
                    Color5 = Color.rgb(0,128,0);
                    ratio = 0.5;
                } else if (selectedItem.equals(getString(R.string.color_Blue))) {
                    Color5 = Color.rgb(0,0,255);
                    ratio = 0.25;
                } else if (selectedItem.equals(getString(R.string.color_Violet))) {
                    Color5= Color.rgb(238,130,238);
                    ratio = 0.1;
                } else if (selectedItem.equals(getString(R.string.color_Grey))) {
                    Color5 = Color.rgb(128,128,128);
                    ratio = 0.05;
                } else if (selectedItem.equals(getString(R.string.color_Gold))) {
                    Color5 = Color.rgb(255,215,0);
                    ratio = 5;
                } else {
                    Color5 = Color.rgb(192,192,192);
                    ratio = 10;
                }
                // The tolerance band sits at 0.7 of the width, leaving a gap after the multiplier
                // at 0.51.
                FourStrip.drawBand((float)(width*0.7),(int)(height*0.9166),(float)(width*0.7),(int)(height*0.08333),Color5,getView());
                calculate();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color5 = Color.rgb(165,42,42);
                ratio = 1;
            }
        });

        mSixthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String selectedItem = (String) adapterView.getItemAtPosition(pos);
                // The coefficient goes straight into mTempo as fixed text and is never stored in a
                // field, so calculate does not read it; any color not listed, violet included,
                // falls through to 5.
                if (selectedItem.equals(getString(R.string.color_Brown))) {
                    Color5 = Color.rgb(165,42,42);
                    mTempo.setText(Capacitors.convertNumberEnglishToArabic("100"));
                } else if (selectedItem.equals(getString(R.string.color_Red))) {
                    Color5 = Color.rgb(255,0,0);
                    mTempo.setText(Capacitors.convertNumberEnglishToArabic("50"));
                } else if (selectedItem.equals(getString(R.string.color_Orange))) {
                    Color5 = Color.rgb(255,165,0);
                    mTempo.setText(Capacitors.convertNumberEnglishToArabic("15"));
                } else if (selectedItem.equals(getString(R.string.color_Yellow))) {
                    Color5 = Color.rgb(255,255,0);
                    mTempo.setText(Capacitors.convertNumberEnglishToArabic("25"));
                } else if (selectedItem.equals(getString(R.string.color_Blue))) {
                    Color5 = Color.rgb(0,0,255);
                    mTempo.setText(Capacitors.convertNumberEnglishToArabic("10"));
                } else {
                    Color5 = Color.rgb(238,130,238);
                    mTempo.setText(Capacitors.convertNumberEnglishToArabic("5"));
                }
                // Like the first band, this band passes the full height and 1, here at 0.8 of the
                // width.
                FourStrip.drawBand((float)(width*0.8),height,(float)(width*0.8),1,Color5, getView());
                calculate();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Puts back the text for brown, 100, to match the default color set on the line
                // above.
                Color5 = Color.rgb(165,42,42);
                mTempo.setText(Capacitors.convertNumberEnglishToArabic("100"));
            }
        });

    }
}
