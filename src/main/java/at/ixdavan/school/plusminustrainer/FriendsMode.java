/*
 * Runs a two-player plus/minus quiz on one landscape screen, with one task and four answer buttons
 * per player. For each player, updateNumbers chains setSign, generateNumbers, setSolution,
 * generateWrongSolutions and showNumbers, which fills that player's fields and writes them to the
 * views. A tap goes through checkAnswer into colorButtonsAndCnt, which scores the button text
 * against the stored solution before the next task overwrites it. The counter button zeroes both
 * scores and starts a 60-second countdown. When the countdown ends, the scores are compared and
 * the names and outcome go to FriendsModeFinish; back cancels the countdown instead.
 */
package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;


public class FriendsMode extends Activity {

    /**
     * Shared by both players for signs, subtrahends and wrong answers.
     */
    private final Random random = new Random();
    SharedPreferences prefs;

    /**
     * updateNumbersPlayer1 clears both flags and then sets exactly one of them, so every task has
     * a single sign; the player2_ fields below work the same way.
     */
    boolean player1_sign_plus = false;
    boolean player1_sign_minus = false;
    /**
     * Score of correct taps, reset to 0 by startGame and compared at the end of the countdown.
     */
    int player1_cnt = 0;
    int player1_number1;
    int player1_number2;
    int player1_solution;
    int player1_wrong_solution1;
    int player1_wrong_solution2;
    int player1_wrong_solution3;
    String player1_name;

    boolean player2_sign_plus = false;
    boolean player2_sign_minus = false;
    int player2_cnt = 0;
    int player2_number1;
    int player2_number2;
    int player2_solution;
    int player2_wrong_solution1;
    int player2_wrong_solution2;
    int player2_wrong_solution3;
    String player2_name;

    /**
     * Seconds shown on the counter button. Each tick shows the value and then decrements it, so
     * the first tick shows 60.
     */
    public int counter = 60;
    /**
     * Set by onBackPressed so that a later tick cancels the countdown.
     */
    boolean finish = false;
    //Countdown of the game once started, stopped when the game is left
    CountDownTimer timer;

    /**
     * Applies the language code to this activity's resources. It must run before setContentView so
     * that the inflated layout picks up the localized strings.
     */
    private void setLanguage(String lang) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // setLocale is used from API 17 on; older versions assign the locale field directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            conf.setLocale(new Locale(lang.toLowerCase()));
        else
            conf.locale = new Locale(lang.toLowerCase());

        res.updateConfiguration(conf,dm);
    }

    /**
     * Reads the "LANGUAGE" preference and applies EN or DE.
     */
    private void getLanguage () {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String check = prefs.getString("LANGUAGE","ERROR");
        final Button language = findViewById(R.id.language_butten);
        switch (check) {
            case "EN":
                setLanguage("en");
                break;
            case "DE":
                setLanguage("de");
                break;
            // No stored value yet: EN is saved as the default and applied.
            case "ERROR":
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("LANGUAGE", "EN");
                edit.apply();
                setLanguage("en");
                break;
            // Any other stored value leaves the current locale unchanged.
            default:
                break;
        }
    }

    /**
     * Turns the two scores into exactly one of three flags. For example, 7 against 5 sets
     * player1_win, and 6 against 6 sets undecided. It then starts the result screen and closes
     * this one.
     */
    private void openFriendsModeFinish() {
        //if player1 won
        boolean player1_win = false;
        boolean player2_win = false;
        boolean undecided = false;

        if (player1_cnt > player2_cnt) {
            player1_win = true;
        //if player2 won
        } else if (player1_cnt < player2_cnt) {
            player2_win = true;
        //another option -> undecided / remis
        } else {
            undecided = true;
        }

        Intent intent = new Intent(this, FriendsModeFinish.class);

        // Each putExtras call merges its bundle into the intent's extras, so all five keys reach
        // FriendsModeFinish.
        Bundle bundle = new Bundle();
        bundle.putString("player1_name", player1_name);
        intent.putExtras(bundle);

        bundle = new Bundle();
        bundle.putString("player2_name", player2_name);
        intent.putExtras(bundle);

        bundle = new Bundle();
        bundle.putBoolean("player1_win", player1_win);
        intent.putExtras(bundle);

        bundle = new Bundle();
        bundle.putBoolean("player2_win", player2_win);
        intent.putExtras(bundle);

        bundle = new Bundle();
        bundle.putBoolean("undecided", undecided);
        intent.putExtras(bundle);

        startActivity(intent);
        // Closing this activity keeps back on the result screen from returning to a finished game.
        finish();
    }

    /**
     * The countdown runs for 60 s with a tick about every 1000 ms, and each tick writes the
     * remaining seconds onto the start button.
     */
    void startCounter () {
        final Button counter_friends_txt = findViewById(R.id.counter_friends);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // After back, the next tick stops the timer, so onFinish does not open the result
                // screen.
                if(finish){
                    cancel();
                }
                counter_friends_txt.setText(String.valueOf(counter));
                counter--;
            }
            @Override
            public void onFinish() {
                // Reached only if the timer was never cancelled, meaning the full minute ran out.
                openFriendsModeFinish();
            }
        }.start();

    }

    /**
     * Sets exactly one sign flag, so callers must clear both flags first.
     */
    private void setSignPlayer1() {
        //getting random true or false value
        if (random.nextBoolean()) {
            //minus
            player1_sign_minus = true;
        }
        else {
            //plus
            player1_sign_plus = true;
        }
    }

    private void setSignPlayer2() {
        //getting random true or false value
        if (random.nextBoolean()) {
            //minus
            player2_sign_minus = true;
        }
        else {
            //plus
            player2_sign_plus = true;
        }
    }

    /**
     * About 80% of tasks use the small range. The first number is 3–17, and in an addition the
     * second number is 2–16. The other tasks use 3–52 for the first number and 2–51 for the
     * second.
     */
    private void generateNumbersPlayer1() {
        //for easy calculation
        if(Math.random() < 0.8) {
            //number 1 -> 3 to 17
            player1_number1 = (int)(Math.random() * 15 + 3);

            // nextInt(n1 - 1) gives 0..n1-2, and 0 is raised to 1, so the second number is 1..n1-2
            // and the result is at least 2. For example, n1 = 10 gives 1..8 and a result of 2..9.
            // The smallest first number, 3, gives nextInt(2), which always ends as 1.
            if (player1_sign_minus == true) {
                //only minus from positive numbers -> positive result
                player1_number2 = random.nextInt(player1_number1 - 1);
                if (player1_number2 == 0) {
                    //changes 0 -> 1
                    player1_number2 = player1_number2 + 1;
                }
            }
            else {
                player1_number2 = (int) ((Math.random() * 15) + 2);
            }
        }
        //random number
        else {
            //number 1 -> 3 to 52
            player1_number1 = (int)(Math.random() * 50 + 3);

            if (player1_sign_minus == true) {
                //only minus from positive numbers -> positive result
                player1_number2 = random.nextInt(player1_number1 - 1);
                if (player1_number2 == 0) {
                    //changes 0 -> 1
                    player1_number2 = player1_number2 + 1;
                }
            }
            else {
                player1_number2 = (int)((Math.random() * 50) + 2);
            }
        }
    }

    /**
     * Same ranges and rules as generateNumbersPlayer1, for player 2.
     */
    private void generateNumbersPlayer2() {
        //for easy calculation
        if(Math.random() < 0.8) {
            //number 1 -> 3 to 17
            player2_number1 = (int)(Math.random() * 15 + 3);

            if (player2_sign_minus == true) {
                //only minus from positive numbers -> positive result
                player2_number2 = random.nextInt(player2_number1 - 1);
                if (player2_number2 == 0) {
                    //changes 0 -> 1
                    player2_number2 = player2_number2 + 1;
                }
            }
            else {
                player2_number2 = (int) ((Math.random() * 15) + 2);
            }
        }
        //random number
        else {
            //number 1 -> 3 to 52
            player2_number1 = (int)(Math.random() * 50 + 3);

            if (player2_sign_minus == true) {
                //only minus from positive numbers -> positive result
                player2_number2 = random.nextInt(player2_number1 - 1);
                if (player2_number2 == 0) {
                    //changes 0 -> 1
                    player2_number2 = player2_number2 + 1;
                }
            }
            else {
                player2_number2 = (int)((Math.random() * 50) + 2);
            }
        }
    }

    /**
     * Plus is tested first; otherwise the minus flag set by setSignPlayer1 applies.
     */
    private void setSolutionPlayer1() {
        //plus
        if(player1_sign_plus == true) {
            player1_solution = player1_number1 + player1_number2;
        }
        //minus
        else {
            player1_solution = player1_number1 - player1_number2;
        }

    }

    private void setSolutionPlayer2() {
        //plus
        if (player2_sign_plus == true) {
            player2_solution = player2_number1 + player2_number2;
        }
        //minus
        else {
            player2_solution = player2_number1 - player2_number2;
        }
    }

    /**
     * Builds three distinct wrong answers. The minus rule keeps the solution at 2 or more, and
     * that keeps every nextInt bound positive.
     */
    private void generateWrongSolutionsPlayer1() {
        //wrong solution1 -> other range
        player1_wrong_solution1 = random.nextInt(player1_solution + 20) + 0;
        while (player1_wrong_solution1 == player1_solution) {
            player1_wrong_solution1 = random.nextInt(player1_solution + 20) + 0;
        }

        //wrong solution2 -> close to the solution
        player1_wrong_solution2 = random.nextInt((player1_solution + 5) - player1_solution) + player1_solution;
        while (player1_wrong_solution2 == player1_solution || player1_wrong_solution2 == player1_wrong_solution1) {
            player1_wrong_solution2 = random.nextInt((player1_solution + 5) - player1_solution) + player1_solution;
        }

        //wrong solution3 -> close to the solution
        int lower_bound;
        // Clamps the lower bound at 0 so the third wrong answer never goes negative. For example,
        // a solution of 3 gives the range 0..2, and a solution of 12 gives 7..11.
        if (player1_solution - 5 < 0) {
            lower_bound = 0;
        }
        else {
            lower_bound = player1_solution - 5;
        }

        // The range ends at solution-1, so this answer can never equal the solution or the second
        // wrong answer. The loop only needs to get past the first wrong answer, and the range
        // always has at least two values.
        player1_wrong_solution3 = random.nextInt(player1_solution - lower_bound) + lower_bound;
        while (player1_wrong_solution3 == player1_solution || player1_wrong_solution3 == player1_wrong_solution1 || player1_wrong_solution3 == player1_wrong_solution2) {
            player1_wrong_solution3 = random.nextInt(player1_solution - lower_bound) + lower_bound;
        }

    }

    /**
     * Same three-answer scheme as generateWrongSolutionsPlayer1, for player 2.
     */
    private void generateWrongSolutionsPlayer2() {
        //wrong solution1 -> other range
        player2_wrong_solution1 = random.nextInt(player2_solution + 20) + 0;
        while (player2_wrong_solution1 == player2_solution) {
            player2_wrong_solution1 = random.nextInt(player2_solution + 20) + 0;
        }

        //wrong solution2 -> close to the solution
        player2_wrong_solution2 = random.nextInt((player2_solution + 5) - player2_solution) + player2_solution;
        while (player2_wrong_solution2 == player2_solution || player2_wrong_solution2 == player2_wrong_solution1) {
            player2_wrong_solution2 = random.nextInt((player2_solution + 5) - player2_solution) + player2_solution;
        }

        //wrong solution3 -> close to the solution
        int lower_bound;
        if (player2_solution - 5 < 0) {
            lower_bound = 0;
        }
        else {
            lower_bound = player2_solution - 5;
        }

        player2_wrong_solution3 = random.nextInt(player2_solution - lower_bound) + lower_bound;
        while (player2_wrong_solution3 == player2_solution || player2_wrong_solution3 == player2_wrong_solution1 || player2_wrong_solution3 == player2_wrong_solution2) {
            player2_wrong_solution3 = random.nextInt(player2_solution - lower_bound) + lower_bound;
        }

    }

    /**
     * Writes the task and the current score to player 1's views. It then places the solution on
     * one randomly chosen button, and the wrong answers fill the other buttons in their fixed
     * order.
     */
    private void showNumbersPlayer1() {
        TextView tv_number1 = findViewById(R.id.player1_number1);
        TextView tv_sign = findViewById(R.id.player1_sign);
        TextView tv_number2 = findViewById(R.id.player1_number2);
        TextView tv_cnt = findViewById(R.id.player1_cnt_txt);
        Button button1 = findViewById(R.id.player1_btn1);
        Button button2 = findViewById(R.id.player1_btn2);
        Button button3 = findViewById(R.id.player1_btn3);
        Button button4 = findViewById(R.id.player1_btn4);

        //set number 1
        tv_number1.setText(Integer.toString(player1_number1));
        //set sign
        if(player1_sign_plus == true) {
            tv_sign.setText("+");
        }
        else {
            tv_sign.setText("-");
        }
        tv_number2.setText(Integer.toString(player1_number2));

        tv_cnt.setText(Integer.toString(player1_cnt));

        //random variable for all answers 1-4
        int rdm_answer;
        //new random for the order of the answers
        Random rand = new Random();
        // A value of 1–4 picks which button holds the solution. For example, 3 puts the solution
        // on button 3 and the wrong answers on buttons 1, 2 and 4.
        rdm_answer = rand.nextInt(4) + 1;

        if(rdm_answer == 1) {
            button1.setText(Integer.toString(player1_solution));
            button2.setText(Integer.toString(player1_wrong_solution1));
            button3.setText(Integer.toString(player1_wrong_solution2));
            button4.setText(Integer.toString(player1_wrong_solution3));
        }
        else if (rdm_answer == 2) {
            button1.setText(Integer.toString(player1_wrong_solution1));
            button2.setText(Integer.toString(player1_solution));
            button3.setText(Integer.toString(player1_wrong_solution2));
            button4.setText(Integer.toString(player1_wrong_solution3));
        }
        else if (rdm_answer == 3) {
            button1.setText(Integer.toString(player1_wrong_solution1));
            button2.setText(Integer.toString(player1_wrong_solution2));
            button3.setText(Integer.toString(player1_solution));
            button4.setText(Integer.toString(player1_wrong_solution3));
        }
        else {
            button1.setText(Integer.toString(player1_wrong_solution1));
            button2.setText(Integer.toString(player1_wrong_solution2));
            button3.setText(Integer.toString(player1_wrong_solution3));
            button4.setText(Integer.toString(player1_solution));
        }
    }

    /**
     * Mirrors showNumbersPlayer1 for player 2's views.
     */
    private void showNumbersPlayer2() {
        TextView tv_number1 = findViewById(R.id.player2_number1);
        TextView tv_sign = findViewById(R.id.player2_sign);
        TextView tv_number2 = findViewById(R.id.player2_number2);
        TextView tv_cnt = findViewById(R.id.player2_cnt_txt);
        Button button1 = findViewById(R.id.player2_btn1);
        Button button2 = findViewById(R.id.player2_btn2);
        Button button3 = findViewById(R.id.player2_btn3);
        Button button4 = findViewById(R.id.player2_btn4);

        //set number 1
        tv_number1.setText(Integer.toString(player2_number1));
        //set sign
        if(player2_sign_plus == true) {
            tv_sign.setText("+");
        }
        else {
            tv_sign.setText("-");
        }
        tv_number2.setText(Integer.toString(player2_number2));

        tv_cnt.setText(Integer.toString(player2_cnt));

        //random variable for all answers 1-4
        int rdm_answer;
        //new random for the order of the answers
        Random rand = new Random();
        rdm_answer = rand.nextInt(4) + 1;

        if(rdm_answer == 1) {
            button1.setText(Integer.toString(player2_solution));
            button2.setText(Integer.toString(player2_wrong_solution1));
            button3.setText(Integer.toString(player2_wrong_solution2));
            button4.setText(Integer.toString(player2_wrong_solution3));
        }
        else if (rdm_answer == 2) {
            button1.setText(Integer.toString(player2_wrong_solution1));
            button2.setText(Integer.toString(player2_solution));
            button3.setText(Integer.toString(player2_wrong_solution2));
            button4.setText(Integer.toString(player2_wrong_solution3));
        }
        else if (rdm_answer == 3) {
            button1.setText(Integer.toString(player2_wrong_solution1));
            button2.setText(Integer.toString(player2_wrong_solution2));
            button3.setText(Integer.toString(player2_solution));
            button4.setText(Integer.toString(player2_wrong_solution3));
        }
        else {
            button1.setText(Integer.toString(player2_wrong_solution1));
            button2.setText(Integer.toString(player2_wrong_solution2));
            button3.setText(Integer.toString(player2_wrong_solution3));
            button4.setText(Integer.toString(player2_solution));
        }
    }

    /**
     * Both flags are cleared first because setSignPlayer1 only sets one of them. Without the
     * reset, both could be true after a few tasks. The steps must run in this order, since each
     * one reads the fields the previous one wrote.
     */
    private void updateNumbersPlayer1() {
        //set bool back to false
        player1_sign_plus = false;
        player1_sign_minus = false;

        setSignPlayer1();
        generateNumbersPlayer1();
        setSolutionPlayer1();
        generateWrongSolutionsPlayer1();
        showNumbersPlayer1();
    }

    /**
     * Same task chain as updateNumbersPlayer1, for player 2's fields.
     */
    private void updateNumbersPlayer2() {
        //set bool back to false
        player2_sign_plus = false;
        player2_sign_minus = false;

        setSignPlayer2();
        generateNumbersPlayer2();
        setSolutionPlayer2();
        generateWrongSolutionsPlayer2();
        showNumbersPlayer2();
    }

    /**
     * Checks the tapped button by parsing its text, which showNumbersPlayer1 wrote from an int. A
     * correct answer flashes the true drawable and adds a point; a wrong one flashes the wrong
     * drawable. Either way the base drawable comes back after 100 ms.
     */
    private void colorButtonsAndCntPlayer1(final Button btn) {
        Drawable true_button = getResources().getDrawable(R.drawable.friendsmode_true_btn);
        Drawable wrong_button = getResources().getDrawable(R.drawable.friendsmode_wrong_btn);
        Drawable base_button = getResources().getDrawable(R.drawable.button_offlinemenu1);

        //check right answer
        String check_btn = (String) btn.getText();
        // The text has to be read before updateNumbersPlayer1 rewrites the buttons, which is why
        // checkAnswerPlayer1 calls this method first.
        if(Integer.parseInt(check_btn) == player1_solution) {
            //btn == right button
            btn.setBackground(true_button);
            //set color back after 100 ms -> default button color
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn.setBackground(base_button);
                }
            }, 100);

            player1_cnt += 1;
        }
        //not the right answer
        else {
            //btn == wrong button
            btn.setBackground(wrong_button);
            //set color back after 100 ms -> default button color
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn.setBackground(base_button);
                }
            }, 100);
        }
    }

    /**
     * Same check and flash as colorButtonsAndCntPlayer1, scoring for player 2.
     */
    private void colorButtonsAndCntPlayer2(final Button btn) {
        Drawable true_button = getResources().getDrawable(R.drawable.friendsmode_true_btn);
        Drawable wrong_button = getResources().getDrawable(R.drawable.friendsmode_wrong_btn);
        Drawable base_button = getResources().getDrawable(R.drawable.button_offlinemenu1);

        //check right answer
        String check_btn = (String) btn.getText();
        if(Integer.parseInt(check_btn) == player2_solution) {
            //btn == right button
            btn.setBackground(true_button);
            //set color back after 100 ms -> default button color
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn.setBackground(base_button);
                }
            }, 100);

            player2_cnt += 1;
        }
        //not the right answer
        else {
            //btn == wrong button
            btn.setBackground(wrong_button);
            //set color back after 100 ms -> default button color
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn.setBackground(base_button);
                }
            }, 100);
        }
    }

    /**
     * Maps a button index of 1–4 to player 1's button, scores the tap and deals a new task. Any
     * other index does nothing.
     */
    private void checkAnswerPlayer1(int answer) {
        if (answer == 1) {
            Button btn1 = findViewById(R.id.player1_btn1);
            //check button and color
            colorButtonsAndCntPlayer1(btn1);
            updateNumbersPlayer1();
        }
        else if (answer == 2) {
            Button btn2 = findViewById(R.id.player1_btn2);
            //check button and color
            colorButtonsAndCntPlayer1(btn2);
            updateNumbersPlayer1();
        }
        else if (answer == 3) {
            Button btn3 = findViewById(R.id.player1_btn3);
            //check button and color
            colorButtonsAndCntPlayer1(btn3);
            updateNumbersPlayer1();
        }
        else if (answer == 4) {
            Button btn4 = findViewById(R.id.player1_btn4);
            //check button and color
            colorButtonsAndCntPlayer1(btn4);
            updateNumbersPlayer1();
        }
    }

    /**
     * Player 2 counterpart of checkAnswerPlayer1.
     */
    private void checkAnswerPlayer2(int answer) {
        if (answer == 1) {
            Button btn1 = findViewById(R.id.player2_btn1);
            //check button and color
            colorButtonsAndCntPlayer2(btn1);
            updateNumbersPlayer2();
        }
        else if (answer == 2) {
            Button btn2 = findViewById(R.id.player2_btn2);
            //check button and color
            colorButtonsAndCntPlayer2(btn2);
            updateNumbersPlayer2();
        }
        else if (answer == 3) {
            Button btn3 = findViewById(R.id.player2_btn3);
            //check button and color
            colorButtonsAndCntPlayer2(btn3);
            updateNumbersPlayer2();
        }
        else if (answer == 4) {
            Button btn4 = findViewById(R.id.player2_btn4);
            //check button and color
            colorButtonsAndCntPlayer2(btn4);
            updateNumbersPlayer2();
        }
    }

    /**
     * Disabling the button keeps a second tap from starting another timer.
     */
    public void startGame(Button start_button) {
        start_button.setEnabled(false);
        start_button.setBackground(getResources().getDrawable(R.drawable.counter));


        // Answer buttons already work before the start, so the scores are zeroed here to discard
        // any taps made earlier.
        player1_cnt = 0;
        player2_cnt = 0;

        startCounter();
        updateNumbersPlayer1();
        updateNumbersPlayer2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout layout = new Layout(FriendsMode.this);

        // The orientation is locked and the language applied before super.onCreate and inflation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getLanguage();
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.friends_mode);
        layout.setFriendsModeLayout();

        // Names are optional; without extras they stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            player1_name = extras.getString("player1_name");
            player2_name = extras.getString("player2_name");
        }

        // First tasks are dealt right away so the answer buttons show numbers before the game
        // starts.
        updateNumbersPlayer1();
        updateNumbersPlayer2();

        final Button player1_btn1_ = findViewById(R.id.player1_btn1);
        player1_btn1_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswerPlayer1(1);
            }
        });

        final Button player1_btn2_ = findViewById(R.id.player1_btn2);
        player1_btn2_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswerPlayer1(2);
            }
        });

        final Button player1_btn3_ = findViewById(R.id.player1_btn3);
        player1_btn3_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswerPlayer1(3);
            }
        });

        final Button player1_btn4_ = findViewById(R.id.player1_btn4);
        player1_btn4_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswerPlayer1(4);
            }
        });

        final Button player2_btn1_ = findViewById(R.id.player2_btn1);
        player2_btn1_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswerPlayer2(1);
            }
        });

        final Button player2_btn2_ = findViewById(R.id.player2_btn2);
        player2_btn2_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswerPlayer2(2);
            }
        });

        final Button player2_btn3_ = findViewById(R.id.player2_btn3);
        player2_btn3_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswerPlayer2(3);
            }
        });

        final Button player2_btn4_ = findViewById(R.id.player2_btn4);
        player2_btn4_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswerPlayer2(4);
            }
        });

        // The countdown view doubles as the start button.
        final Button start_button = findViewById(R.id.counter_friends);
        start_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startGame(start_button);
            }
        });

    }

    //if a player press return -> stop counter and dont open other activity
    @Override
    public void onBackPressed () {
        // A tick still pending sees this flag and cancels.
        finish = true;
        // In the last second no tick comes before onFinish, so the timer is cancelled here too.
        if (timer != null) {
            timer.cancel();
        }
        // Leaves without opening the result screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // A game destroyed without back (rotation, system finish) stops its countdown too.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
