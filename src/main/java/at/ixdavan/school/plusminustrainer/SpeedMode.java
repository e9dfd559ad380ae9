package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Activity for the speed mode game
 */
public class SpeedMode extends Activity {

    //Counters

    public int counter = 60;
    int counter_right_answers = 0;
    int counter_wrong_answers = 0;
    boolean finish = false;

   //Preferences
    SharedPreferences prefs;

    //Countdown of this round, stopped when the game is left
    CountDownTimer timer;

    //Symbols for correct and wrong answer
    ImageView imv_right_symbol;
    ImageView imv_wrong_symbol;
    //Screen size in inches
    double screenInches;

    /**
     * Changing the language of the app (also in string.xml)
     * @param language language code, e.g. "de" or "en"
     */
    private void setLanguage(String language) {
        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(language.toLowerCase()));
        } else {
            conf.locale = new Locale(language.toLowerCase());
        }
        res.updateConfiguration(conf, dm);
    }

    /**
     * Loads the global language pref and sets the language to EN if there is no pref and saves it in the pref
     */
    private void getLanguage() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String language = prefs.getString("LANGUAGE", "ERROR");
        Button button = findViewById(R.id.language_butten);
        // A missing pref (the "ERROR" default) is stored as EN. Any other unknown value matches no
        // case and leaves the locale unchanged.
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
     * Setting up speedmode finish activity
     */
    private void openSpeedModeFinish() {
        Intent intent = new Intent(this,SpeedModeFinish.class);
        Bundle extras = new Bundle();
        // These keys must match the ones SpeedModeFinish.onCreate reads. The same bundle is added
        // twice, and the second putExtras carries both values.
        extras.putInt("correct_answers", counter_right_answers);
        intent.putExtras(extras);
        extras.putInt("wrong_answers", counter_wrong_answers);
        intent.putExtras(extras);
        this.startActivity(intent);
        // Closes the game so back from the results screen does not return to a round that is over.
        finish();
    }


    /**
     * Function for starting the counter of the speed mode
     */
    void startCounter() {
        final TextView countertxt = findViewById(R.id.countertxt);
        // Sixty-second countdown with one tick per second. The first tick fires right away, so the
        // label starts at 60 and counts down before onFinish opens the results.
        timer = new CountDownTimer(60000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                //When the activity was left --> cancel the speedmode timer
                if(finish) {
                    // Cancelling also stops onFinish from running, so leaving with back does not
                    // open the results screen afterwards.
                    this.cancel();
                }
                //Update counter txt
                countertxt.setText(String.valueOf(counter));
                // Decremented after display, so the label always shows the value before this tick.
                counter--;
            }

            @Override
            public void onFinish() {
                openSpeedModeFinish();
            }
        }.start();
    }

    /**
     * Clear userinput and generate new calculation with feadback in icon form if the answer was right or wrong
     */
    private void updateCalculation(Calculation calculation) {
        //Check if the user wrote the correct value and color the cells
        boolean right_answer = calculation.checkSolutionAndColorWrongInput();
        imv_right_symbol = findViewById(R.id.image_right);
        imv_wrong_symbol= findViewById(R.id.image_wrong);
        //Show icons depending if the answer was right or wrong (icon disappears after 500 millisec)
        if(right_answer) {
            // Each check click counts exactly one right or one wrong answer. Only the right count
            // becomes the highscore score.
            counter_right_answers++;
            imv_right_symbol.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    imv_right_symbol.setVisibility(View.GONE);
                }
            }, 500);
        }
        else {
            counter_wrong_answers++;
            imv_wrong_symbol.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    imv_wrong_symbol.setVisibility(View.GONE);
                }
            }, 500);

        }
        //Reset calculation and update ui
        calculation.clearUserInput();
        calculation.generateCalculation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout layout = new Layout(this);
        screenInches = layout.getScreenInches();

        // Runs before super.onCreate and setContentView so the layout is inflated with the strings
        // of the stored language.
        getLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedmode);

        //Set Text sizes
        layout.setLogoTxtSizes();
        layout.setTopMenuTxtSizes();
        layout.setCorrectWrongImageView();
        layout.setSpeedModeCounterSize();
        layout.setCheckBtnSize();
        layout.setCalculationTxtSize();
        layout.setSolutionTxtSize();
        startCounter();

        // Create a calculation for this activity
        final Calculation calculation = new Calculation(this,true,false,0);
        //Generate the first calculation
        calculation.generateCalculation();
        Button checkBtn = findViewById(R.id.checkBtn);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCalculation(calculation);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The timer is cancelled here and not only on its next tick, as in the last second no
        // tick comes before onFinish would open the results screen.
        finish = true;
        timer.cancel();
        finish();
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed without back (rotation, system finish) stops its round too.
        timer.cancel();
        super.onDestroy();
    }

}
