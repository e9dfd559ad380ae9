/*
 * Info screen that applies the saved language before inflating the infomenu layout, then sizes its
 * logo, top menu and info text through Layout.
 */
package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.Button;

import java.util.Locale;

public class Infomenu extends Activity{

    SharedPreferences prefs;

    //language de or en only
    private void setLanguage(String lang_code){
        // Changes the resources' configuration in place; the lower-cased code becomes the new
        // locale.
        Resources res=getResources();
        DisplayMetrics dm;
        Configuration conf;
        dm=res.getDisplayMetrics();
        conf=res.getConfiguration();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(lang_code.toLowerCase()));
        }
        else{
            conf.locale=new Locale(lang_code.toLowerCase());
        }
        res.updateConfiguration(conf, dm);

    }
    //get selected language
    private void getLanguage(){
        prefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        // With no saved value, the fallback "ERROR" stores EN and applies English; unknown values
        // change nothing.
        String lang= prefs.getString("LANGUAGE", "ERROR");
        Button theme_button = findViewById(R.id.language_butten);

        switch (lang){
            case "EN":
                setLanguage("en");
                break;
            case "DE":
                setLanguage("de");
                break;
            case "ERROR":
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("LANGUAGE", "EN");
                editor.apply();
                setLanguage("en");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout adjust = new Layout(this);
        // Runs before setContentView so the inflated text uses the chosen language.
        getLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.infomenu);

        adjust.setLogoTxtSizes();
        adjust.setTopMenuTxtSizes();
        adjust.setInfoTxtSizes();
    }
}
