/*
 * Collects two player names and hands them to FriendsMode. onCreate first applies the saved
 * language through getLanguage and setLanguage, then inflates the layout, sizes it through Layout
 * and binds the play button to openFriendsMode. openFriendsMode checks both EditText fields and
 * flashes a red hint on each empty one for half a second. Only when both hold text does it pass
 * them to startFriendsMode, which launches FriendsMode and closes this screen.
 */
package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Locale;

public class FriendsModeStart extends Activity {

    /**
     * Last names accepted by openFriendsMode, set just before startFriendsMode is called.
     */
    String player1, player2;
    SharedPreferences prefs;

    //language de or en only
    private void setLanguage(String lang_code){
        // Rewrites the app resources' configuration in place, so strings loaded after this call
        // come from the chosen language, including the layout inflated later in onCreate. The code
        // is lower-cased first, so "EN" and "en" give the same locale.
        Resources res=getResources();
        DisplayMetrics dm;
        Configuration conf;
        dm=res.getDisplayMetrics();
        conf=res.getConfiguration();
        // setLocale exists from API 17 on; older devices get the public locale field instead.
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
        // "ERROR" is only the fallback when no LANGUAGE value has been saved yet. A stored value
        // other than EN, DE or ERROR matches no case and leaves the current locale unchanged.
        String lang= prefs.getString("LANGUAGE", "ERROR");
        Button theme_button = findViewById(R.id.language_butten);

        switch (lang){
            case "EN":
                setLanguage("en");
                break;
            case "DE":
                setLanguage("de");
                break;
            // First run: saves EN so later screens find it, then applies English.
            case "ERROR":
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("LANGUAGE", "EN");
                editor.apply();
                setLanguage("en");
                break;
        }
    }
    /**
     * The names travel under the keys player1_name and player2_name. finish() takes this entry
     * form off the back stack, so pressing back in FriendsMode does not show it again.
     */
    public void startFriendsMode(String player1_username, String player2_username){
        Intent friendsMode = new Intent(this, FriendsMode.class);
        Bundle bundle = new Bundle();
        bundle.putString("player1_name", player1_username);
        friendsMode.putExtras(bundle);
        bundle.putString("player2_name", player2_username);
        friendsMode.putExtras(bundle);
        startActivity(friendsMode);
        finish();
    }

    //check if both user names are filled in, otherwise briefly highlight the empty ones
    public void openFriendsMode(){
        EditText player1_username = findViewById(R.id.enter_playername1_txt);
        EditText player2_username = findViewById(R.id.enter_playername2_txt);

        // A name counts as filled when it has at least one character, so a name of only spaces
        // passes. Only the hint is changed, never the text, and a hint shows only while its field
        // is empty.
        if (player1_username.getText().toString().isEmpty() || player2_username.getText().toString().isEmpty()) {
            if(player1_username.getText().toString().isEmpty() && player2_username.getText().toString().isEmpty()){
                player1_username.setHint(getResources().getString(R.string.type_in_username));
                player1_username.setHintTextColor(Color.RED);
                player2_username.setHint(getResources().getString(R.string.type_in_username));
                player2_username.setHintTextColor(Color.RED);
                // After half a second reset the hints
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        player1_username.setHint(getResources().getString(R.string.enter_name));
                        player1_username.setHintTextColor(Color.GRAY);
                        player2_username.setHint(getResources().getString(R.string.enter_name));
                        player2_username.setHintTextColor(Color.GRAY);
                    }
                }, 500);
            }
            else if(player1_username.getText().toString().isEmpty()){
                player1_username.setHint(getResources().getString(R.string.type_in_username));
                player1_username.setHintTextColor(Color.RED);
                // After half a second reset the hint
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        player1_username.setHint(getResources().getString(R.string.enter_name));
                        player1_username.setHintTextColor(Color.GRAY);
                    }
                }, 500);
            }
            else if(player2_username.getText().toString().isEmpty()){
                player2_username.setHint(getResources().getString(R.string.type_in_username));
                player2_username.setHintTextColor(Color.RED);
                // After half a second reset the hint
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        player2_username.setHint(getResources().getString(R.string.enter_name));
                        player2_username.setHintTextColor(Color.GRAY);
                    }
                }, 500);
            }
        }
        else{
            // Text is taken exactly as typed, without trimming.
            player1 = player1_username.getText().toString();
            player2 = player2_username.getText().toString();
            startFriendsMode(player1, player2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout adjust = new Layout(this);
        // Runs before super.onCreate and setContentView, so the layout is inflated with the chosen
        // locale's strings.
        getLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_mode_start);

        adjust.setLogoTxtSizes();
        adjust.setTopMenuTxtSizes();
        adjust.setFriendsModeStartLayout();

        Button FriendsplayBtn = findViewById(R.id.friends_playBtn);
        FriendsplayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFriendsMode();
            }
        });
    }
}
