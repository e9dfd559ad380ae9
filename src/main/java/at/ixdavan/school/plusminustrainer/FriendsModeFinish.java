/*
 * Shows the outcome of a friends-mode game from the intent extras that FriendsMode sets. The text
 * is "congratulation" plus the winner's name, or "undecided" with no name on a draw. Its menu
 * button brings OfflineMenu to the front.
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
import android.widget.TextView;

import java.util.Locale;

public class FriendsModeFinish extends Activity {

    SharedPreferences prefs;

    String player1_name;
    String player2_name;
    boolean player1_win;
    boolean player2_win;
    boolean undecided;

    private void setLanguage(String lang) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            conf.setLocale(new Locale(lang.toLowerCase()));
        else
            conf.locale = new Locale(lang.toLowerCase());

        res.updateConfiguration(conf,dm);
    }

    /**
     * Same language lookup as in FriendsMode. EN is stored as the default when the preference is
     * missing, and any other stored value leaves the locale unchanged.
     */
    private void getLanguage () {
        prefs = PreferenceManager.getDefaultSharedPreferences(FriendsModeFinish.this);
        String check = prefs.getString("LANGUAGE","ERROR");
        final Button language = findViewById(R.id.language_butten);
        switch (check) {
            case "EN":
                setLanguage("en");
                break;
            case "DE":
                setLanguage("de");
                break;
            case "ERROR":
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("LANGUAGE", "EN");
                edit.apply();
                setLanguage("en");
                break;
            default:
                break;
        }
    }

    private void openOfflineMenu() {
        Intent intent = new Intent(this, OfflineMenu.class);
        // REORDER_TO_FRONT brings an existing OfflineMenu in the task to the front instead of
        // stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Layout layout = new Layout(FriendsModeFinish.this);

        // The language is applied before inflation so the congratulation and undecided strings are
        // localized.
        getLanguage();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_mode_finish);
        
        layout.setLogoTxtSizes();
        layout.setTopMenuTxtSizes();
        layout.setFriendsModeFinishLayout();

        // Missing boolean extras read as false. If none of the three flags is set, both texts keep
        // their layout defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            player1_name = extras.getString("player1_name");
            player2_name = extras.getString("player2_name");
            player1_win = extras.getBoolean("player1_win");
            player2_win = extras.getBoolean("player2_win");
            undecided = extras.getBoolean("undecided");
        }

        TextView tv_congratulation = findViewById(R.id.congratulation_txt);
        TextView tv_winner_name = findViewById(R.id.winner_name);

        if (player1_win == true) {
            tv_congratulation.setText(getResources().getString(R.string.congratulation));
            tv_winner_name.setText(player1_name + "!!!");
        }
        else if (player2_win == true) {
            tv_congratulation.setText(getResources().getString(R.string.congratulation));
            tv_winner_name.setText(player2_name + "!!!");
        }
        else if (undecided == true) {
            tv_congratulation.setText(getResources().getString(R.string.undecided));
            tv_winner_name.setText("");
        }

        final Button friendsfinish_MenuBtn = findViewById(R.id.friendsfinish_MenuBtn);
        friendsfinish_MenuBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {openOfflineMenu ();
            }
        });
    }
}
