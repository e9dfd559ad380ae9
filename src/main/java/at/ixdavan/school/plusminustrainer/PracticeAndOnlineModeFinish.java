package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

/**
 * Results screen of the practice mode and of the online exercise: both counts and the way back to
 * the offline menu.
 */
public class PracticeAndOnlineModeFinish extends Activity {

    //Preferences
    SharedPreferences prefs;

    /**
     * Changing the language of the app (also in string.xml)
     * @param language language code, e.g. "de" or "en"
     */
    private void setLanguage(String language) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(language.toLowerCase()));
        res.updateConfiguration(conf, dm);
    }

    /**
     * Loads the global language pref and sets the language to EN if there is no pref and saves it in the pref
     */
    private void getLanguage() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String language = prefs.getString("LANGUAGE", "ERROR");
        switch (language) {
            case "ERROR":
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("LANGUAGE","EN");
                editor.apply();
                setLanguage("en");
                break;
            case "DE":
                setLanguage("de");
                break;
            case "EN":
                setLanguage("en");
        }
    }

    private void openOfflineMenu() {
        Intent intent = new Intent(this, OfflineMenu.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout layout = new Layout(this);
        getLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.practice_and_online_mode_finish);

        //Set Text sizes
        layout.setLogoTxtSizes();
        layout.setTopMenuTxtSizes();
        layout.setPracticeAndOnlineFinishTxtSize();
        layout.setPracticeAndOnlineFinishMenuBtnSize();

        TextView txt2 = findViewById(R.id.txt2);
        TextView txt3 = findViewById(R.id.txt3);
        txt2.setText(getResources().getString(R.string.correct_answers) + "  " + getIntent().getIntExtra("correct_answers", 0));
        txt3.setText(getResources().getString(R.string.wrong_answers) + "  " + getIntent().getIntExtra("wrong_answers", 0));

        Button menuBtn = findViewById(R.id.practice_and_online_mode_menuBtn);
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOfflineMenu();
            }
        });
    }
}
