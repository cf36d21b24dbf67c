/*
 * Acts as a launch screen that settles the language setting and then hands off to MainActivity. On
 * the first launch, tracked by the my_first_time flag in the private MyPrefsFile store, it writes
 * language_key into the default shared preferences and clears the flag. On later launches it
 * switches this context's locale instead. Either way it starts MainActivity and closes itself.
 */
package alnevo.thebos.electroniccomponentscode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        String displayLanguage = Locale.getDefault().getDisplayLanguage();
        // my_first_time defaults to true, so an install with no stored flag takes the first-launch
        // branch.
        if (pref.getBoolean("my_first_time", true)) {
            // language_key becomes 1 for an Arabic display language and 2 for any other.
            if(displayLanguage.equals("العربية")){
                editor.putInt("language_key",1);
                editor.apply();
            }else{
                editor.putInt("language_key",2);
                editor.apply();
            }
            pref.edit().putBoolean("my_first_time", false).apply();
        }else {
            // Later launches pick ar or en from the current display language, not from the stored
            // language_key.
            if(displayLanguage.equals("العربية")){
                changeLang("ar");
            }else{
                changeLang("en");
            }
        }
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // finish() removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }



    /**
     * Sets the default Locale and pushes a configuration carrying it into the base context's
     * resources, so later resource lookups through that context use ar or en.
     */
    private void changeLang(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }
}
