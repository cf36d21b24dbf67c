/*
 * Main screen: it shows one strip fragment (four, five or six) in a single container and opens the
 * capacitor and delta/star conversion screens as separate activities. The public methods taking a
 * View fit the signature of layout onClick handlers.
 */
package alnevo.thebos.electroniccomponentscode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the strip shown before, so the default is
        // added only on first creation.
        if (savedInstanceState == null) {
            showStrip(new FourStrip());
        }
    }

    private void showStrip(Fragment strip) {
        // replace drops whatever strip the container holds. With no back stack, Back does not
        // return to an earlier strip.
        getSupportFragmentManager().beginTransaction().replace(R.id.strip_container, strip).commit();
    }

    public void fourStrip(View v) {
        showStrip(new FourStrip());
    }

    public void fiveStrip(View v) {
        showStrip(new FiveStrip());
    }

    public void sixStrip(View v) {
        showStrip(new SixStrip());
    }

    public void capacitors(View v) {
        // Each conversion screen starts as its own activity above this one.
        startActivity(new Intent(this, Capacitors.class));
    }

    public void deltaToStar(View v) {
        startActivity(new Intent(this, DeltaToStar.class));
    }

    public void starToDelta(View v) {
        startActivity(new Intent(this, StarToDelta.class));
    }

    public void deltaToStarComplex(View v) {
        startActivity(new Intent(this, DeltaToStarComplex.class));
    }

    public void starToDeltaComplex(View v) {
        startActivity(new Intent(this, StarToDeltaComplex.class));
    }
}
