/*
 * Shows the result of a speed round and keeps a top-ten highscore list. onCreate sets the stored
 * language before inflating the layout, reads the right and wrong counts from the intent extras,
 * loads the saved places 1 to 10 from the "MyPref" store into an ordered map and shows the counts
 * and the first four places. When the menu button is pressed with a name entered, the name and its
 * right-answer count go into the same map, which is sorted by score and written back as places 1
 * to 10 before OfflineMenu is opened.
 */
package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeedModeFinish extends Activity {


    /**
     * Both counts come from the extras in onCreate and stay 0 when no extras were sent.
     */
    int counter_right_answers = 0;
    int counter_wrong_answers = 0;

    //Preferences
    SharedPreferences prefs;


    String username;
    /**
     * Highscore store, kept apart from the default prefs, with keys "username_placeN" and
     * "score_placeN" for N from 1 to 10.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    /**
     * Its iteration order matters: fillHighscoreMap inserts place 1 first, so after loading, the
     * map's order is the saved rank order.
     */
    Map<String, Integer> highscore;
    /**
     * Holds the map sorted by ascending score, so the best score is its last entry.
     */
    Map<String, Integer> sorted_highscore;

    /**
     * Changing the language of the app (also in string.xml)
     * @param language language code, e.g. "de" or "en"
     */
    private void setLanguage(String language) {
        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        // Configuration.setLocale only exists from API 17 on; older versions set the public locale
        // field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(language.toLowerCase()));
        } else {
            conf.locale = new Locale(language.toLowerCase());
        }
        // This only changes strings for views inflated later, so it has to run before
        // setContentView.
        res.updateConfiguration(conf, dm);
    }

    /**
     * Loads the global language pref and sets the language to EN if there is no pref and saves it in the pref
     */
    private void getLanguage() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // "ERROR" is only the default for a missing key, not a stored value.
        String language = prefs.getString("LANGUAGE", "ERROR");
        Button button = findViewById(R.id.language_butten);
        // A stored value other than "DE" or "EN" matches no case and leaves the configuration as
        // it is.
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

    /**
     * Loads the saved top 10 usernames and scores from the shared preferences into the highscore map
     */
    private void fillHighscoreMap() {
        // Places are read in order 1 to 10, and a place with no stored username is skipped. A name
        // stored under two places gives one map entry, in the earlier place's position but with
        // the later place's score.
        String username_place1 = sp.getString("username_place1", null);
        // A missing score reads as -1; it only counts when the username at that place exists.
        int score_place1 = sp.getInt("score_place1",-1);
        if(username_place1 != null)
            highscore.put(username_place1,score_place1);
        String username_place2 = sp.getString("username_place2", null);
        int score_place2 = sp.getInt("score_place2",-1);
        if(username_place2 != null)
            highscore.put(username_place2,score_place2);
        String username_place3 = sp.getString("username_place3", null);
        int score_place3 = sp.getInt("score_place3",-1);
        if(username_place3 != null)
            highscore.put(username_place3,score_place3);
        String username_place4 = sp.getString("username_place4", null);
        int score_place4 = sp.getInt("score_place4",-1);
        if(username_place4 != null)
            highscore.put(username_place4,score_place4);
        String username_place5 = sp.getString("username_place5", null);
        int score_place5 = sp.getInt("score_place5",-1);
        if(username_place5 != null)
            highscore.put(username_place5,score_place5);
        String username_place6 = sp.getString("username_place6", null);
        int score_place6 = sp.getInt("score_place6",-1);
        if(username_place6 != null)
            highscore.put(username_place6,score_place6);
        String username_place7 = sp.getString("username_place7", null);
        int score_place7 = sp.getInt("score_place7",-1);
        if(username_place7 != null)
            highscore.put(username_place7,score_place7);
        String username_place8 = sp.getString("username_place8", null);
        int score_place8 = sp.getInt("score_place8",-1);
        if(username_place8 != null)
            highscore.put(username_place8,score_place8);
        String username_place9 = sp.getString("username_place9", null);
        int score_place9 = sp.getInt("score_place9",-1);
        if(username_place9 != null)
            highscore.put(username_place9,score_place9);
        String username_place10 = sp.getString("username_place10", null);
        int score_place10 = sp.getInt("score_place10",-1);
        if(username_place10 != null)
            highscore.put(username_place10,score_place10);
    }



    /**
     * Sort HashMap by Value,
     * @param hm Original HashMap,
     * @return Sorted HashMap(<String, Integer>)
     */
    public static HashMap<String, Integer> sortByValue(HashMap<String, Integer> hm) {

        // Copies the entries into a list so they can be sorted, since a map cannot be sorted in
        // place.
        List<Map.Entry<String, Integer> > list = new LinkedList<>(hm.entrySet());
        // Sort the list
        Collections.sort(list, new Comparator<Map.Entry<String, Integer> >() {
            // Orders by ascending score. Collections.sort is stable, so entries with equal scores
            // keep their order from the map.
            public int compare(Map.Entry<String, Integer> o1,
                               Map.Entry<String, Integer> o2)
            {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        // put data from sorted list to hashmap
        HashMap<String, Integer> temp = new LinkedHashMap<>();
        // Filling a LinkedHashMap keeps the sorted order, even though the declared return type is
        // HashMap.
        for (Map.Entry<String, Integer> aa : list) {
            temp.put(aa.getKey(), aa.getValue());
        }
        return temp;
    }

    /**
     * Sorts the map by score and stores up to ten entries as places 1 to 10, best first. An empty
     * map writes nothing; keys of places beyond the map's size keep their old values.
     */
    private void setAndOrderHighscore() {
        int score = 0;
        String username = "";

        //Sort the highscores and save the 10 best ones in descending order
        if(highscore.size() > 0) {

            // The cast holds because highscore is created as a LinkedHashMap, which is a HashMap.
            sorted_highscore = sortByValue((HashMap) highscore);

            List<Map.Entry<String, Integer>> list =
                    new ArrayList<Map.Entry<String, Integer> >(sorted_highscore.entrySet());

            // k counts places from the end of the ascending list, so k=1 reads the highest score.
            // With 11 entries (10 loaded plus the new one), k=1 reads index 10 and k=10 reads
            // index 1, so the lowest entry at index 0 is not written. With ties, for example A=5
            // at place 1 and a new B=5 added after it, the ascending list is [A, B], so B becomes
            // place 1 and A place 2.
            for(int k=1;k<=list.size();k++) {
                if (k == 1) {
                    Map.Entry<String, Integer> entry = list.get(list.size() - k);
                    username = entry.getKey();
                    score = entry.getValue();
                    editor.putString("username_place1", username);
                    editor.putInt("score_place1", score);

                }
                else if (k == 2) {
                    Map.Entry<String, Integer> entry = list.get(list.size() - k);
                    username = entry.getKey();
                    score = entry.getValue();
                    editor.putString("username_place2", username);
                    editor.putInt("score_place2", score);
                }
                else if (k == 3) {
                    Map.Entry<String, Integer> entry = list.get(list.size() - k);
                    username = entry.getKey();
                    score = entry.getValue();
                    editor.putString("username_place3", username);
                    editor.putInt("score_place3", score);

                }
                else if (k == 4) {
                    Map.Entry<String, Integer> entry = list.get(list.size() - k);
                    username = entry.getKey();
                    score = entry.getValue();
                    editor.putString("username_place4", username);
                    editor.putInt("score_place4", score);

                }
                else if (k == 5) {
                    Map.Entry<String, Integer> entry = list.get(list.size() - k);
                    username = entry.getKey();
                    score = entry.getValue();
                    editor.putString("username_place5", username);
                    editor.putInt("score_place5", score);

                }
                else if (k == 6) {
                    Map.Entry<String, Integer> entry = list.get(list.size() - k);
                    username = entry.getKey();
                    score = entry.getValue();
                    editor.putString("username_place6", username);
                    editor.putInt("score_place6", score);

                }
                else if (k == 7) {
                    Map.Entry<String, Integer> entry = list.get(list.size() - k);
                    username = entry.getKey();
                    score = entry.getValue();
                    editor.putString("username_place7", username);
                    editor.putInt("score_place7", score);

                }
                else if (k == 8) {
                    Map.Entry<String, Integer> entry = list.get(list.size() - k);
                    username = entry.getKey();
                    score = entry.getValue();
                    editor.putString("username_place8", username);
                    editor.putInt("score_place8", score);

                }
                else if (k == 9) {
                    Map.Entry<String, Integer> entry = list.get(list.size() - k);
                    username = entry.getKey();
                    score = entry.getValue();
                    editor.putString("username_place9", username);
                    editor.putInt("score_place9", score);

                }
                else if (k == 10) {
                    Map.Entry<String, Integer> entry = list.get(list.size() - k);
                    username = entry.getKey();
                    score = entry.getValue();
                    editor.putString("username_place10", username);
                    editor.putInt("score_place10", score);

                }
            }

            // commit writes synchronously, so the new places are stored before the next screen is
            // started.
            editor.commit();
        }
    }

    /**
     *Saves the score under the entered username and opens the offline menu
     **/
    private void openOfflineMenu() {
        final EditText edit_username = findViewById(R.id.enter_name_txt);
        // Only an empty field is refused; a name made of spaces passes.
        if(edit_username.getText().toString().isEmpty()) {
            //Shows the hint 'type in username'
            edit_username.setHint(getResources().getString(R.string.type_in_username));
                edit_username.setHintTextColor(Color.RED);
                // After 500 ms the hint goes back to the normal text and gray color.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        edit_username.setHint(getResources().getString(R.string.enter_name));
                        edit_username.setHintTextColor(Color.GRAY);
                    }
                }, 500);
        }
        else {
            username = edit_username.getText().toString();
            // A name already in the map has its score replaced by this round's count, even if that
            // count is lower.
            highscore.put(username, counter_right_answers);
            setAndOrderHighscore();
            Intent intent = new Intent(this, OfflineMenu.class);
            // With this flag an OfflineMenu already in the task is brought to the front instead of
            // a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.startActivity(intent);
        }
    }


    /**
     * Show the correct and wrong answers and the top 4 players in the text views
     */
    private void setHighscoreTxt() {
        //Set answers text
        TextView textRight = findViewById(R.id.speedmode_finish_txt2);
        // Label, two spaces, then the count.
        textRight.setText(getResources().getString(R.string.correct_answers)+"  "+counter_right_answers);
        TextView textWrong = findViewById(R.id.speedmode_finish_txt3);
        textWrong.setText(getResources().getString(R.string.wrong_answers)+"  "+counter_wrong_answers);
        //Set username text
        TextView place1_names_txt = findViewById(R.id.place1_second_txt);
        TextView place1_scores_txt = findViewById(R.id.place1_third_txt);
        TextView place2_names_txt = findViewById(R.id.place2_second_txt);
        TextView place2_scores_txt = findViewById(R.id.place2_third_txt);
        TextView place3_names_txt = findViewById(R.id.place3_second_txt);
        TextView place3_scores_txt = findViewById(R.id.place3_third_txt);
        TextView place4_names_txt = findViewById(R.id.place4_second_txt);
        TextView place4_scores_txt = findViewById(R.id.place4_third_txt);

        // This runs in onCreate, before the current score is added, so it shows the saved places
        // in their stored order. With fewer than four entries, the remaining text views keep their
        // layout text.
        if(!highscore.isEmpty()) {
            int count = 1;
            for (Map.Entry<String, Integer> paar: highscore.entrySet()) {
                if (count ==1) {
                    place1_names_txt.setText(paar.getKey());
                    place1_scores_txt.setText(paar.getValue().toString());
                }
                else if (count == 2) {
                    place2_names_txt.setText(paar.getKey());
                    place2_scores_txt.setText(paar.getValue().toString());
                }
                else if (count == 3) {
                    place3_names_txt.setText(paar.getKey());
                    place3_scores_txt.setText(paar.getValue().toString());
                }
                else if (count == 4) {
                    place4_names_txt.setText(paar.getKey());
                    place4_scores_txt.setText(paar.getValue().toString());
                    // Stops the loop once place 4 is filled, so entries after it are never read.
                    break;
                }
                count++;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout layout = new Layout(this);
        // Runs before setContentView so the layout is inflated in the stored language.
        getLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedmode_finish);

        //Set Text sizes
        layout.setLogoTxtSizes();
        layout.setTopMenuTxtSizes();
        layout.setSpeedModeMenuBtnSize();
        layout.setSpeedmodeFinishTxtSize();
        //Get the previous counter values
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 for a missing key, so an absent count also stays 0.
        if (extras != null) {
            counter_right_answers = extras.getInt("correct_answers");
            counter_wrong_answers = extras.getInt("wrong_answers");
        }

        // Highscores live in "MyPref", apart from the default prefs that hold LANGUAGE.
        sp  = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // One editor is created here and used by setAndOrderHighscore for all its writes.
        editor = sp.edit();
        //Creating hashmap (usernames, scores)
        highscore = new LinkedHashMap<String, Integer>();
        // The map must be filled before setHighscoreTxt, which reads it.
        fillHighscoreMap();
        setHighscoreTxt();

        Button menuBtn = findViewById(R.id.speedmode_menuBtn);
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOfflineMenu();
            }
        });
    }
}
