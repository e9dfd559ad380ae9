/*
 * Menu of the offline game modes. onCreate reads the screen size from Layout and applies the saved
 * language before inflating the offlinemenu layout. It then sizes the logo and top menu text and
 * binds four buttons to speed mode, highscore, practice mode and the friends mode name entry. Each
 * open method only starts its activity and never finishes this one, so going back returns here.
 */
package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

public class OfflineMenu extends Activity{

    /**
     * Screen diagonal as reported by Layout, stored in onCreate.
     */
    double screenInches;
    SharedPreferences prefs;

    /**
     * set the fitting language layout are loaded
     */
    private void setLanguage(String lang_code){
        // Rewrites the shared resources configuration, so any text loaded afterwards uses the
        // lower-cased code.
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

    /**
     * obtain the previously selected language using shared preference
     */
    private void getLanguage(){
        prefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        // "ERROR" only appears when LANGUAGE was never saved; values other than EN, DE or ERROR
        // keep the current locale.
        String lang= prefs.getString("LANGUAGE", "ERROR");
        Button theme_button = findViewById(R.id.language_butten);

        switch (lang){
            case "EN":
                setLanguage("en");
                break;
            case "DE":
                setLanguage("de");
                break;
            // First run: stores EN for every later screen, then applies English.
            case "ERROR":
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("LANGUAGE", "EN");
                editor.apply();
                setLanguage("en");
                break;
        }
    }

    /**
     * start the speed mode of the offlineMenu, from where the offlineMenu can get called afterwards again
     */
    private void openSpeedMode(){
        Intent openSpeedMode = new Intent(this, SpeedMode.class);
        startActivity(openSpeedMode);
    }

    /**
     ** start the highscore mode, in which the local ranking is shown
     */
    private void openHighscore(){
        Intent highscore = new Intent(this, Highscore.class);
        startActivity(highscore);
    }private void openPracticeMode() {

        // Practice mode, like the other modes, is started on top of this menu.
        Intent PracticeMode = new Intent(this, PracticeMode.class);
        startActivity(PracticeMode);

    }

    private void openFriendsModeStart(){
        // Opens the name entry screen rather than FriendsMode itself, because FriendsMode is
        // started with two player names.
        Intent start = new Intent(this, FriendsModeStart.class);
        startActivity(start);
    }

    /**
     * after start of activity offlinemenu, is directly called where the screen layout sizes are set
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout adjust = new Layout(this);
        // Read before the content view exists; the text sizing calls on the same Layout come only
        // after setContentView.
        screenInches = adjust.getScreenInches();
        getLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.offlinemenu);

        adjust.setLogoTxtSizes();
        adjust.setTopMenuTxtSizes();

        // Listeners are attached after setContentView, because findViewById only finds views of
        // the inflated layout.
        Button SpeedModeBtn = findViewById(R.id.speedModeBtn);
        SpeedModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpeedMode();
            }
        });

        Button HighscoreBtn = findViewById(R.id.HighscoreBtn);
        HighscoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHighscore();
            }
        });

        Button PracticeBtn = findViewById(R.id.PracticeBtn);
        PracticeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPracticeMode();
            }
        });

        Button FriendsBtn = findViewById(R.id.FriendsBtn);
        FriendsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFriendsModeStart();
            }
        });
    }
}
