/*
 * A fragment that decodes a four-band resistor colour code, showing the resistance, its tolerance
 * and the upper and lower bounds, and painting each chosen band onto a resistor picture. Four
 * spinners select the first digit, second digit, multiplier and tolerance. Each selection listener
 * updates shared fields (digit strings, multiplier, unit prefix, tolerance percentage and band
 * colour), draws its band through drawBand, then calls calculate. calculate reads all of those
 * fields at once, so it always works from the latest choice of every spinner. onCreateView must
 * run first because it binds the views and captures the locale that calculate restores.
 */
package alnevo.thebos.electroniccomponentscode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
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

public class FourStrip extends Fragment {

    /**
     * Unit suffix shown after the resistance: empty, or the kilo, mega or giga string. calculate
     * also compares against it to scale the value back to plain ohms before applying the
     * tolerance.
     */
    private String unitPrefix = "";
    private Spinner mFirstSpinner;
    private Spinner mSecondSpinner;
    private Spinner mThirdSpinner;
    private Spinner mFourthSpinner;
    private TextView mOhms;
    private TextView mMax;
    private TextView mMin;
    private TextView mRatio;
    /**
     * Captured in onCreateView so calculate can put the process default back after switching it to
     * US.
     */
    private Locale defaultLocale;
    /**
     * First and second digits kept as strings so calculate can join them, for example "4" and "7"
     * into "47".
     */
    private String band1;
    private String band2;
    /**
     * Factor applied to the two-digit number before the unit prefix is added, so with a kilo
     * prefix 0.1 turns 47 into 4.7.
     */
    private double multi;
    /**
     * Tolerance as a percentage, so 5 means plus or minus 5 percent.
     */
    private double ratio;
    private int Color1, Color2, Color3, Color4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout holds controls for more bands than this fragment uses, so the tolerance and
        // tempco spinners, their labels and the sixth-band label are hidden below. The third and
        // fourth labels are renamed to multiplier and tolerance.
        View v = inflater.inflate(R.layout.resistors, container, false);
        mFirstSpinner = v.findViewById(R.id.spinner_first_band);
        mSecondSpinner = v.findViewById(R.id.spinner_second_band);
        mThirdSpinner = v.findViewById(R.id.spinner_third_band);
        mFourthSpinner = v.findViewById(R.id.spinner_multi);
        mOhms = v.findViewById(R.id.ohms);
        mMax = v.findViewById(R.id.max);
        mMin = v.findViewById(R.id.min);
        mRatio = v.findViewById(R.id.ratio);
        defaultLocale = Locale.getDefault();
        Spinner Spinner5 = v.findViewById(R.id.spinner_tolerance);
        Spinner Spinner6 = v.findViewById(R.id.spinner_Tempco);
        TextView Tempo1 = v.findViewById(R.id.tempo1);
        TextView Tempo2 = v.findViewById(R.id.tempo2);
        Spinner5.setVisibility(View.INVISIBLE);
        Spinner6.setVisibility(View.INVISIBLE);
        Tempo1.setVisibility(View.INVISIBLE);
        Tempo2.setVisibility(View.INVISIBLE);
        TextView Text6 = v.findViewById(R.id.sixth_band);
        TextView Text3 = v.findViewById(R.id.third_band);
        Text3.setText(R.string.multi);
        Text6.setVisibility(View.INVISIBLE);
        TextView Text4 = v.findViewById(R.id.fourth_band);
        Text4.setText(R.string.tolerance);
        // Must run after the spinner fields are bound above, because it attaches adapters and
        // listeners to them.
        setupSpinners(v);
        return v;
    }

    private void calculate() {
        // band2 stays null until the second-digit listener first fires. Here the digit is taken as
        // 0 and the multiplier forced to 1, overriding any multiplier already chosen.
        if (band2 == null) {
            band2 = "0";
            multi = 1;
        }
        String Totalband = band1 + band2;
        // Build the formatter with US symbols, then restore the user's locale
        Locale.setDefault(Locale.US);
        // Double.valueOf parses with a fixed dot format that does not depend on the locale, so
        // joined digits such as "47" always parse.
        double TotalResistance = (Double.valueOf(Totalband) * multi);
        // Shows at most four fraction digits and no grouping separators. Because the format object
        // is built while the default is US, it keeps the dot decimal separator after the locale is
        // restored.
        DecimalFormat decimalFormat = new DecimalFormat("##.####");
        Locale.setDefault(defaultLocale);
        mOhms.setText(Capacitors.convertNumberEnglishToArabic(decimalFormat.format(TotalResistance)) + unitPrefix);

        // Scales the displayed figure back to ohms so the tolerance bounds come out in plain ohms.
        // For digits 47, a red multiplier (0.1, kilo) and gold tolerance (5): 4.7 becomes 4700,
        // the spread is 235, the maximum 4935 and the minimum 4465.
        if (unitPrefix.equals(getString(R.string.kilo))) {
            TotalResistance = TotalResistance * 1000;
        } else if (unitPrefix.equals(getString(R.string.mega))) {
            TotalResistance = TotalResistance * 1000000;
        } else if (unitPrefix.equals(getString(R.string.giga))) {
            TotalResistance = TotalResistance * 1E09;
        }

        double TheRatio = TotalResistance * (ratio / 100);
        double MaxRatio = TotalResistance + TheRatio;
        double MinRatio = TotalResistance - TheRatio;
        mMax.setText(Capacitors.convertNumberEnglishToArabic(decimalFormat.format(MaxRatio)));
        mMin.setText(Capacitors.convertNumberEnglishToArabic(decimalFormat.format(MinRatio)));
        // String.valueOf on a double always includes a fraction part, so a tolerance of 5 shows as
        // "5.0".
        mRatio.setText("\u00B1 " + Capacitors.convertNumberEnglishToArabic(String.valueOf(ratio)));

    }

    private void setupSpinners(View v) {
        // The resistor drawable's intrinsic size is the basis for every band position. Each
        // listener draws a vertical line at a fixed fraction of that width.
        ImageView resistorImage = v.findViewById(R.id.horsy);
        resistorImage.setDrawingCacheEnabled(true);
        Drawable resistorDrawable = getResources().getDrawable(R.drawable.resistor);
        int height = resistorDrawable.getIntrinsicHeight();
        int width = resistorDrawable.getIntrinsicWidth();

        // Adapters pull their choices from string-array resources. The listeners compare each
        // selection against colour strings, so those arrays must use the same strings as the
        // colour resources.
        ArrayAdapter<CharSequence> firstBandAdapter = ArrayAdapter.createFromResource(getContext(), R.array.array_band_options, android.R.layout.simple_spinner_item);
        firstBandAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mFirstSpinner.setAdapter(firstBandAdapter);

        ArrayAdapter<CharSequence> multiplierAdapter = ArrayAdapter.createFromResource(getContext(), R.array.array_Multiplier_options, android.R.layout.simple_spinner_item);
        multiplierAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        // The third spinner gets the multiplier choices and the fourth spinner the tolerance
        // choices, whatever their view ids suggest.
        mThirdSpinner.setAdapter(multiplierAdapter);

        ArrayAdapter<CharSequence> secondBandAdapter = ArrayAdapter.createFromResource(getContext(), R.array.array_secondband_options, android.R.layout.simple_spinner_item);
        secondBandAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mSecondSpinner.setAdapter(secondBandAdapter);

        ArrayAdapter<CharSequence> toleranceAdapter = ArrayAdapter.createFromResource(getContext(), R.array.array_Tolerance_options, android.R.layout.simple_spinner_item);
        toleranceAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mFourthSpinner.setAdapter(toleranceAdapter);

        mFirstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selection = (String) adapterView.getItemAtPosition(i);
                // Black is not tested for the first digit. Any selection that matches none of
                // these branches falls through to white and digit 9.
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
                // The first band sits at 35 percent of the width and runs from about 92 percent
                // down to about 8 percent of the height. getView() supplies the fragment root,
                // which drawBand searches for the resistor image.
                drawBand((float) (width * 0.35), (int) (height * 0.9166), (float) (width * 0.35), (int) (height * 0.08333), Color1, getView());
                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Restores the brown/1 default without redrawing or recalculating.
                Color1 = Color.rgb(165, 42, 42);
                band1 = "1";
            }
        });

        mThirdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selection = (String) adapterView.getItemAtPosition(i);
                // Each colour sets a multiplier and prefix whose product equals the power of ten.
                // For example, brown is 0.01 with kilo, which is 10 ohms, so digits 47 display as
                // 0.47 kilo, or 470 ohms. Orange is 1 with kilo, and each of yellow, green, blue,
                // violet, grey and white does the same with mega or giga.
                if (selection.equals(getString(R.string.color_Black))) {
                    Color3 = Color.rgb(0, 0, 0);
                    multi = 1;
                    unitPrefix = "";
                } else if (selection.equals(getString(R.string.color_Brown))) {
                    Color3 = Color.rgb(165, 42, 42);
                    multi = 0.01;
                    unitPrefix = getString(R.string.kilo);
                } else if (selection.equals(getString(R.string.color_Red))) {
                    Color3 = Color.rgb(255, 0, 0);
                    multi = 0.1;
                    unitPrefix = getString(R.string.kilo);
                } else if (selection.equals(getString(R.string.color_Orange))) {
                    Color3 = Color.rgb(255, 165, 0);
                    multi = 1;
                    unitPrefix = getString(R.string.kilo);
                } else if (selection.equals(getString(R.string.color_Yellow))) {
                    Color3 = Color.rgb(255, 255, 0);
                    multi = 0.01;
                    unitPrefix = getString(R.string.mega);
                } else if (selection.equals(getString(R.string.color_Green))) {
                    Color3 = Color.rgb(0, 128, 0);
                    multi = 0.1;
                    unitPrefix = getString(R.string.mega);
                } else if (selection.equals(getString(R.string.color_Blue))) {
                    Color3 = Color.rgb(0, 0, 255);
                    multi = 1;
                    unitPrefix = getString(R.string.mega);
                } else if (selection.equals(getString(R.string.color_Violet))) {
                    Color3 = Color.rgb(238, 130, 238);
                    multi = 0.01;
                    unitPrefix = getString(R.string.giga);
                } else if (selection.equals(getString(R.string.color_Grey))) {
                    Color3 = Color.rgb(128, 128, 128);
                    multi = 0.1;
                    unitPrefix = getString(R.string.giga);
                } else if (selection.equals(getString(R.string.color_White))) {
                    Color3 = Color.rgb(255, 255, 255);
                    multi = 1;
                    unitPrefix = getString(R.string.giga);
                } else if (selection.equals(getString(R.string.color_Gold))) {
                    Color3 = Color.rgb(255, 215, 0);
                    multi = 0.1;
                    unitPrefix = "";
                } else {
                    Color3 = Color.rgb(192, 192, 192);
                    multi = 0.01;
                    unitPrefix = "";
                }
                drawBand((float) (width * 0.55), (int) (height * 0.9166), (float) (width * 0.55), (int) (height * 0.08333), Color3, getView());
                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Resets the multiplier but leaves unitPrefix at its last value. Like the other
                // nothing-selected handlers, it neither redraws nor recalculates.
                Color3 = Color.rgb(0, 0, 0);
                multi = 1;
            }
        });

        mSecondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selection = (String) adapterView.getItemAtPosition(i);
                // The second digit may be 0, so black is accepted here, unlike the first band. Any
                // unmatched choice becomes white and 9.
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
                drawBand((float) (width * 0.45), (int) (height * 0.9166), (float) (width * 0.45), (int) (height * 0.08333), Color2, getView());
                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color2 = Color.rgb(0, 0, 0);
                band2 = "0";
            }
        });

        mFourthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selection = (String) adapterView.getItemAtPosition(i);
                // Tolerance percentages do not follow colour order. Brown to yellow give 1 to 4,
                // green to grey give 0.5 down to 0.05, gold gives 5 and any other choice 10.
                if (selection.equals(getString(R.string.color_Brown))) {
                    Color4 = Color.rgb(165, 42, 42);
                    ratio = 1;
                } else if (selection.equals(getString(R.string.color_Red))) {
                    Color4 = Color.rgb(255, 0, 0);
                    ratio = 2;
                } else if (selection.equals(getString(R.string.color_Orange))) {
                    Color4 = Color.rgb(255, 165, 0);
                    ratio = 3;
                } else if (selection.equals(getString(R.string.color_Yellow))) {
                    Color4 = Color.rgb(255, 255, 0);
                    ratio = 4;
                } else if (selection.equals(getString(R.string.color_Green))) {
                    Color4 = Color.rgb(0, 128, 0);
                    ratio = 0.5;
                } else if (selection.equals(getString(R.string.color_Blue))) {
                    Color4 = Color.rgb(0, 0, 255);
                    ratio = 0.25;
                } else if (selection.equals(getString(R.string.color_Violet))) {
                    Color4 = Color.rgb(238, 130, 238);
                    ratio = 0.1;
                } else if (selection.equals(getString(R.string.color_Grey))) {
                    Color4 = Color.rgb(128, 128, 128);
                    ratio = 0.05;
                } else if (selection.equals(getString(R.string.color_Gold))) {
                    Color4 = Color.rgb(255, 215, 0);
                    ratio = 5;
                } else {
                    Color4 = Color.rgb(192, 192, 192);
                    ratio = 10;
                }
                // The tolerance band is set apart at 80 percent of the width and spans from the
                // full height to y = 1, so it is drawn taller than the three value bands.
                drawBand((float) (width * 0.80), height, (float) (width * 0.80), 1, Color4, getView());
                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Color4 = Color.rgb(165, 42, 42);
                ratio = 1.0;
            }
        });
    }

    /**
     * Paints one vertical band onto the image with id horsy inside v. That image must currently
     * hold a BitmapDrawable, or the cast fails. The new bitmap replaces the image, so later calls
     * draw over earlier ones: bands accumulate, and a new colour at the same x covers the previous
     * line.
     */
    public static void drawBand(float x, int y, float xend, int yend, int color, View v) {

        ImageView resistorImage = v.findViewById(R.id.horsy);
        BitmapDrawable bmpDraw = (BitmapDrawable) resistorImage.getDrawable();
        // Canvas needs a mutable bitmap, so the current pixels are copied into a mutable ARGB_8888
        // bitmap instead of drawing on the drawable's own bitmap.
        Bitmap bmp = bmpDraw.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        // Stroke width is in bitmap pixels, so a band is 10 pixels wide whatever the screen
        // density.
        paint.setStrokeWidth(10);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x, y, xend, yend, paint);
        resistorImage.setImageBitmap(bmp);
    }

}
