package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

/**
 * Start activity, the first thing the user will see after opening the app (especially after installing)
 */
public class Startmenu extends Activity {

    //Preferences
    SharedPreferences prefs;

    /**
     * Changing the language of the app (also in string.xml)
     * @param language language code, e.g. "de" or "en"
     */
    private void setLanguage(String language) {
        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        // setLocale exists from API 17 on. Older versions assign the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(language.toLowerCase()));
        } else {
            conf.locale = new Locale(language.toLowerCase());
        }
        res.updateConfiguration(conf, dm);
    }

    /**
     * Function called on button click, changes the language of the app and saves it in the global prefs
     */

    private void changeLanguage() {
        Button button = findViewById(R.id.language_butten);
        // The button label doubles as the current language state. "DE" switches to EN, and any
        // other label switches to DE.
        if(((String) button.getText()).equals("DE")) {
            button.setText("EN");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("LANGUAGE","EN");
            editor.apply();
            // This only updates the resources, so views already on screen keep their text. Other
            // screens pick up the language in their own onCreate.
            setLanguage("en");
        }
        else {
            button.setText("DE");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("LANGUAGE","DE");
            editor.apply();
            setLanguage("de");
        }
    }

    /**
     * Open Info menu
     */
    private void openInfoMenu() {
        Intent intent = new Intent(this,Infomenu.class);
        this.startActivity(intent);
    }

    /**
     * Open offline menu
     */
    private void openOfflineMenu() {
        Intent intent = new Intent(this, OfflineMenu.class);
        this.startActivity(intent);
    }

    /**
     * Open online menu
     */
    private void openOnlineLogInMenu() {
        Intent intent = new Intent(this,OnlineModeLogIn.class);
        this.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout layout = new Layout(this);
        super.onCreate(savedInstanceState);
        // The saved language is set before inflating, so the layout comes in that language
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setLanguage(prefs.getString("LANGUAGE", "EN"));
        setContentView(R.layout.startmenu);
        //Set Text sizes


        layout.setLogoTxtSizes();
        layout.setLanguageButtonSizes();


        //Setting the saved app language (english is default)
        String language = prefs.getString("LANGUAGE", "ERROR");
        Button button = findViewById(R.id.language_butten);
        // A missing pref is stored as EN. An unknown stored value matches no case and leaves the
        // label unchanged.
        switch (language) {
            case "ERROR":
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("LANGUAGE","EN");
                editor.apply();
                setLanguage("en");
                button.setText("EN");
                break;
            case "DE":
                setLanguage("de");
                button.setText("DE");
                break;
            case "EN":
                setLanguage("en");
                button.setText("EN");
        }

        //Info button click listener
        //--->Open Info Screen
        Button infoBtn = findViewById(R.id.infoBtn);
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInfoMenu();
            }
        });
        //Offline button click listener
        //--->Open Offline Menu
        Button offlineBtn = findViewById(R.id.offlineBtn);
        offlineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOfflineMenu();
            }
        });


//Online button click listener
        //--->Open Online Menu
        Button onlineBtn = findViewById(R.id.onlineBtn);
        onlineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOnlineLogInMenu();
            }
        });
        //Change language button click listener
        Button languageBtn = findViewById(R.id.language_butten);
        languageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguage();
            }
        });
    }
}
