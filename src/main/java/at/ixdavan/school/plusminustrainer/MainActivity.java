package at.ixdavan.school.plusminustrainer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Splash screen. It measures the display, sizes its texts, then switches to the start menu after
 * 2.5 seconds.
 */
public class MainActivity extends AppCompatActivity {

    int height;
    int width;
    double screenInches;

    SharedPreferences prefs;

    //runs the redirect to the start menu
    final Handler handler = new Handler();

    //setting up language
    private void setLanguage(String lang_code) {
        Resources res = getResources();
        DisplayMetrics dm;
        Configuration conf;
        dm = res.getDisplayMetrics();
        conf = res.getConfiguration();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(lang_code.toLowerCase()));
        } else {
            conf.locale = new Locale(lang_code.toLowerCase());
        }
        res.updateConfiguration(conf, dm);
    }

    //current language
    private void getLanguage() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String lang = prefs.getString("LANGUAGE", "ERROR");
        Button theme_button = findViewById(R.id.language_butten);

        switch (lang) {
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

    //calculates screensizes
    private void setScreenSize(){

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        //calculate screen size in pixels
        height = dm.heightPixels;
        width = dm.widthPixels;

        //calculate screen size in inches
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);
        // This local shadows the field. The field is written only below, after rounding.
        double screenInches = Math.sqrt(x+y);

        //round screenInches y into single decimal point
        screenInches = Math.round(screenInches*10);
        this.screenInches = screenInches/10;

        Log.d("plusminustrainer", "screensize = " + this.screenInches);
    }

    //adjusting txt and layout start menu and txt sizes in inches
    private void setLayoutSizes(){
        TextView MainlogoTxt = findViewById(R.id.textView1);
        TextView subheadingTxt = findViewById(R.id.textView2);
        TextView messageTxt = findViewById(R.id.textView3);

        // Integer half of the pixel width, e.g. 1080 gives 540. The margins are in pixels, so both
        // texts start at the horizontal middle.
        int centerScreen = width/2;

        // The cast holds only while these views sit in a RelativeLayout. Any other parent makes it
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subheadingTxt.getLayoutParams();
        //middle of the screen starting from left size
        layoutParams.setMargins(centerScreen, 0, 0, 0);
        subheadingTxt.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) messageTxt.getLayoutParams();
        // The negative top margin pulls the message 10 px up toward the subheading.
        layoutParams1.setMargins(centerScreen,-10, 0,0);
        messageTxt.setLayoutParams(layoutParams1);

        //responsible for setting text size of certain element in a function
        //inches >= 8
        if(screenInches >= 8){
            MainlogoTxt.setTextSize(55);
            subheadingTxt.setTextSize(40);
            messageTxt.setTextSize(30);
        }
        //6 <= inches < 8
        else if(screenInches >= 6 && screenInches < 8){
            MainlogoTxt.setTextSize(50);
            subheadingTxt.setTextSize(35);
            messageTxt.setTextSize(25);
        }
        //inches < 6
        else{
            MainlogoTxt.setTextSize(35);
            subheadingTxt.setTextSize(25);
            messageTxt.setTextSize(20);
        }
    }


    //lock the screen orientation to portrait on devices flagged portrait_only
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before the layout is built, because setLayoutSizes relies on width and
        // screenInches being set.
        setScreenSize(); //calls function, calculates screen size
        // portrait_only is a bool resource, so its value follows the resource set chosen for the
        // device.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setLayoutSizes(); //calls function, adjustis layout in real pixels and text size

        // After 2.5 seconds redirect to the start menu
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this, Startmenu.class);
                startActivity(intent);
                finish();
            }
        }, 2500);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the splash drops the pending redirect
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
