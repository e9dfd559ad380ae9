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
 * Practice mode: one written sum at a time with carry fields, at the user's own pace. Started with
 * an "idUser" extra (by the online login) it is the online exercise, whose problems and verdicts
 * come from the learning lab's web service.
 */
public class PracticeMode extends Activity {

    int counter_right_answers = 0;
    int counter_wrong_answers = 0;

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

    /**
     * Grades digits and carries (wrong fields are tinted red), shows the verdict and the solution
     */
    private void checkSolution(Calculation calculation) {
        TextView correct_answer_txt = findViewById(R.id.correct_answer_txt);
        TextView solution_txt = findViewById(R.id.solution_txt);
        if (calculation.checkSolutionAndColorWrongInput()) {
            counter_right_answers++;
            correct_answer_txt.setText(getResources().getString(R.string.correct));
        }
        else {
            counter_wrong_answers++;
            correct_answer_txt.setText(getResources().getString(R.string.wrong));
        }
        solution_txt.setText(getResources().getString(R.string.solution) + "  " + calculation.getSolution());
    }

    /**
     * Opens the results screen with both counts and closes the exercise
     */
    private void openPracticeAndOnlineModeFinish() {
        Intent intent = new Intent(this, PracticeAndOnlineModeFinish.class);
        intent.putExtra("correct_answers", counter_right_answers);
        intent.putExtra("wrong_answers", counter_wrong_answers);
        this.startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout layout = new Layout(this);
        getLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.practice_mode);

        //Set Text sizes
        layout.setLogoTxtSizes();
        layout.setTopMenuTxtSizes();
        layout.setCheckBtnSize();
        layout.setCalculationTxtSize();
        layout.setSolutionTxtSize();
        layout.setPracticeAndOnlineModeLayouts();

        // Full exercise mode; online when the login handed over the user's id
        final Calculation calculation = new Calculation(this, false, getIntent().hasExtra("idUser"),
                getIntent().getIntExtra("idUser", 0));
        calculation.generateCalculation();

        Button checkBtn = findViewById(R.id.checkBtn);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSolution(calculation);
            }
        });

        Button nextBtn = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) findViewById(R.id.correct_answer_txt)).setText("");
                ((TextView) findViewById(R.id.solution_txt)).setText("");
                calculation.generateCalculation();
            }
        });

        Button finishBtn = findViewById(R.id.finishBtn);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPracticeAndOnlineModeFinish();
            }
        });
    }
}
