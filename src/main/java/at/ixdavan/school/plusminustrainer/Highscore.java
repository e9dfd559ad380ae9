/*
 * Shows a ten-place local ranking read from the "MyPref" preferences file. onCreate applies the
 * saved language, inflates the highscore layout and sizes its text through Layout. It then opens
 * "MyPref" into sp and calls setHighscore, which needs sp set first. setHighscore maps each place
 * to a pair of TextViews and fills the pair from the keys username_placeN and score_placeN. The
 * language setting is kept in the default preferences, a different file from the ranking.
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
import android.widget.TextView;

import java.util.Locale;

public class Highscore extends Activity {

    /**
     * Ranking store, opened in onCreate and null until then.
     */
    SharedPreferences sp;
    /**
     * Default preferences, used here only for the LANGUAGE key.
     */
    SharedPreferences prefs;

    //language de or en only
    private void setLanguage(String lang_code){
        // Changes the resources' configuration in place, so resources loaded afterwards use the
        // lower-cased language code.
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
        // With nothing saved, the fallback "ERROR" stores EN and applies English; any other
        // unknown value leaves the locale unchanged.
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

    void setHighscore(){

        // Place n (1 to 10) uses index 2*(n-1) for the name and 2*(n-1)+1 for the score; for place
        // 3 that is place[4] and place[5].
        TextView [] place = new TextView[20];//player and score, tenplaces

        place[0] = findViewById(R.id.place1_second_txt_highscore);
        place[1] = findViewById(R.id.place1_third_txt_highscore);
        place[2] = findViewById(R.id.place2_second_txt_highscore);
        place[3] = findViewById(R.id.place2_third_txt_highscore);
        place[4] = findViewById(R.id.place3_second_txt_highscore);
        place[5] = findViewById(R.id.place3_third_txt_highscore);
        place[6] = findViewById(R.id.place4_second_txt_highscore);
        place[7] = findViewById(R.id.place4_third_txt_highscore);
        place[8] = findViewById(R.id.place5_second_txt_highscore);
        place[9] = findViewById(R.id.place5_third_txt_highscore);
        place[10] = findViewById(R.id.place6_second_txt_highscore);
        place[11] = findViewById(R.id.place6_third_txt_highscore);
        place[12] = findViewById(R.id.place7_second_txt_highscore);
        place[13] = findViewById(R.id.place7_third_txt_highscore);
        place[14] = findViewById(R.id.place8_second_txt_highscore);
        place[15] = findViewById(R.id.place8_third_txt_highscore);
        place[16] = findViewById(R.id.place9_second_txt_highscore);
        place[17] = findViewById(R.id.place9_third_txt_highscore);
        place[18] = findViewById(R.id.place10_second_txt_highscore);
        place[19] = findViewById(R.id.place10_third_txt_highscore);

        // A place is shown only when its name key exists; otherwise its two views keep the
        // layout's own text. If a name were stored without a score, the default -1 would appear as
        // "-1".
        String username = sp.getString("username_place1", null);
        int score = sp.getInt("score_place1", -1);
        if(username != null) {
            place[0].setText(username);
            place[1].setText(Integer.toString(score));
        }

        // Places 2 to 10 repeat the same pattern, moving the array index on by two each time.
        username = sp.getString("username_place2", null);
        score = sp.getInt("score_place2", -1);
        if(username != null) {
            place[2].setText(username);
            place[3].setText(Integer.toString(score));
        }

        username = sp.getString("username_place3", null);
        score = sp.getInt("score_place3", -1);
        if(username != null) {
            place[4].setText(username);
            place[5].setText(Integer.toString(score));
        }

        username = sp.getString("username_place4", null);
        score = sp.getInt("score_place4", -1);
        if(username != null) {
            place[6].setText(username);
            place[7].setText(Integer.toString(score));
        }

        username = sp.getString("username_place5", null);
        score = sp.getInt("score_place5", -1);
        if(username != null) {
            place[8].setText(username);
            place[9].setText(Integer.toString(score));
        }

        username = sp.getString("username_place6", null);
        score = sp.getInt("score_place6", -1);
        if(username != null) {
            place[10].setText(username);
            place[11].setText(Integer.toString(score));
        }

        username = sp.getString("username_place7", null);
        score = sp.getInt("score_place7", -1);
        if(username != null) {
            place[12].setText(username);
            place[13].setText(Integer.toString(score));
        }

        username = sp.getString("username_place8", null);
        score = sp.getInt("score_place8", -1);
        if(username != null) {
            place[14].setText(username);
            place[15].setText(Integer.toString(score));
        }

        username = sp.getString("username_place9", null);
        score = sp.getInt("score_place9", -1);
        if(username != null) {
            place[16].setText(username);
            place[17].setText(Integer.toString(score));
        }

        // The last place fills place[18] and place[19], the end of the 20-slot array.
        username = sp.getString("username_place10", null);
        score = sp.getInt("score_place10", -1);
        if(username != null) {
            place[18].setText(username);
            place[19].setText(Integer.toString(score));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout adjust = new Layout(this);
        // Applied before setContentView so the ranking labels are inflated in the chosen language.
        getLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.highscore);

        adjust.setLogoTxtSizes();
        adjust.setTopMenuTxtSizes();
        adjust.setHighscoreTxtSize();

        // Must come before setHighscore, which reads every place from sp.
        sp = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        setHighscore();
    }
}
