/*
 * Sizes text and controls to the device's physical screen diagonal. The constructor measures that
 * diagonal once, rounds it to one decimal place and keeps it in screenInches, and it also locks
 * the activity to portrait when a boolean resource asks for it. Each set* method reads that stored
 * value, looks up a fixed group of views by id in the held activity and applies one of two or
 * three hard-coded size sets. Apart from screenInches and the activity, the setters share no
 * state, so their call order does not matter. Each one does need its views to be present in the
 * activity's current content view.
 */
package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * The constructor needs an activity whose window manager and resources are already available,
 * because it reads both at once.
 */
public class Layout {

    /**
     * Activity whose views every setter looks up by id and whose orientation the constructor may
     * lock. The setters reach only views in this activity's current content view.
     */
    Activity class_;

    /**
     * Diagonal in inches, rounded to one decimal place. Within this class only the constructor
     * assigns it, and the setters compare it against thresholds of 6, 6.5 and 8. Because of the
     * rounding, a raw 7.96 is stored as 8.0 and takes the large case.
     */
    double screenInches;

    /**
     * Measures the display, stores the rounded diagonal and, when the portrait_only boolean
     * resource is true, requests portrait orientation. Nothing is resized here; the set* methods
     * must be called separately once the views they need are inflated.
     */
    public Layout(Activity class_){
        /* calculate screensize in inches */
        this.class_ = class_;
        // getMetrics on the next line fills this object in place. The pixel counts and dpi values
        // it receives drive every size decision in this class.
        DisplayMetrics dm = new DisplayMetrics();
        class_.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width in inches is pixels divided by horizontal dots per inch. An int divided by a float
        // gives a float, so the fraction survives. Example: 1080 px at 400 dpi is 2.7 in, which
        // squares to 7.29.
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        // Height is worked out the same way with the vertical dpi: 2340 px at 400 dpi is 5.85 in,
        // which squares to 34.2225.
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);
        // The Pythagorean theorem gives the diagonal: sqrt(7.29 + 34.2225) is about 6.443 for the
        // example above.
        screenInches = Math.sqrt(x+y);
        // Scaling by ten before Math.round keeps one decimal place. In the example, 64.43 rounds
        // to the long 64, which is stored back as 64.0.
        screenInches = Math.round(screenInches*10);
        // Dividing by ten restores inches, so the example ends at 6.4. A raw value that rounds
        // onto a threshold, such as 6.46 becoming 6.5, takes the bigger case in the setters.
        screenInches = screenInches / 10;

        /* set orientation of the display */
        if(class_.getResources().getBoolean(R.bool.portrait_only)){
            // Portrait is requested only when the boolean resource is true; otherwise the activity
            // keeps the orientation it already had.
            class_.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Debug log of the rounded diagonal, useful for checking which size case a device falls
        // into.
        Log.d("plusminustrainer", "screensize = "+screenInches);
    }


    /**
     * Returns the rounded diagonal worked out in the constructor. Nothing else in this class
     * changes it, so repeated calls give the same value.
     */
    public double getScreenInches(){
        return screenInches;
    }

    /**
     * Sets the two logo text sizes in sp. Unlike most setters, its middle case starts at 6 inches
     * instead of 6.5. The 6.4-inch example therefore gets the medium 22 and 20 sp here, while most
     * other setters treat it as small.
     */
    public void setLogoTxtSizes(){
        // findViewById returns null when the id is not in the current content view, and the
        // setTextSize calls below would then throw a NullPointerException. Call this method only
        // on a screen that holds both logo texts.
        TextView logotxt1 = class_.findViewById(R.id.logotxt1);
        TextView logotxt2 = class_.findViewById(R.id.logotxt2);

        /* first case, large screen */
        if(screenInches >= 8){
            // Large case, 8.0 inches and up. The first logo line stays two sp bigger than the
            // second, and that gap holds in all three cases.
            logotxt1.setTextSize(27);
            logotxt2.setTextSize(25);

        }
        /* second case, medium screen */
        else if(screenInches >= 6 && screenInches < 8){
            // The < 8 part of the condition always holds here, because the branch before has
            // already taken 8 and above.
            logotxt1.setTextSize(22);
            logotxt2.setTextSize(20);
        }
        /* third case, small screen */
        else{
            // Any value under 6.0, including a reading of zero, ends up in this smallest set.
            logotxt1.setTextSize(18);
            logotxt2.setTextSize(16);
        }
    }

    /**
     * Sets both top menu texts to one shared size and moves the top menu guideline, so text size
     * and guideline position change together in each case.
     */
    public void setTopMenuTxtSizes(){
        TextView topmenutxt1 = class_.findViewById(R.id.topmenutxt1);
        TextView topmenutxt2 = class_.findViewById(R.id.topmenutxt2);
        // A ConstraintLayout guideline. Views constrained to it shift when its end offset changes
        // below.
        Guideline guidelineTopMenu = class_.findViewById(R.id.guidelineTopMenu);

        /* first case, large screen */
        if(screenInches >= 8){
            topmenutxt1.setTextSize(32);
            topmenutxt2.setTextSize(32);
            // setGuidelineEnd takes a distance in pixels from the parent's end edge, not in dp, so
            // the same number gives a different physical distance on displays of different
            // density.
            guidelineTopMenu.setGuidelineEnd(260);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            topmenutxt1.setTextSize(28);
            topmenutxt2.setTextSize(28);
            // A 7.0-inch screen lands here and gets 28 sp text with the guideline 250 px from the
            // end.
            guidelineTopMenu.setGuidelineEnd(250);
        }
        /* third case, small screen */
        else{
            topmenutxt1.setTextSize(22);
            topmenutxt2.setTextSize(22);
            // The small case places the guideline 380 px from the end, further than in either
            // bigger case.
            guidelineTopMenu.setGuidelineEnd(380);
        }
    }

    /**
     * Makes the language button square and sets its text size; width and height always get the
     * same value.
     */
    public void setLanguageButtonSizes(){
        Button language_butten = class_.findViewById(R.id.language_butten);

        /* first case, large screen */
        if(screenInches >= 8){
            // Width and height are written straight into the button's existing layout params. The
            // values are pixels, not dp, so the physical size depends on display density.
            language_butten.getLayoutParams().width = 75;
            language_butten.getLayoutParams().height = 75;
            // Writing params fields does not tell the view that anything changed. requestLayout
            // schedules a new layout pass so the new size is applied.
            language_butten.requestLayout();
            language_butten.setTextSize(22);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            language_butten.getLayoutParams().width = 70;
            language_butten.getLayoutParams().height = 70;
            language_butten.requestLayout();
            language_butten.setTextSize(20);
        }
        /* third case, small screen */
        else{
            // The small case uses 130 px, the largest of the three pixel sizes, together with the
            // smallest text at 16 sp.
            language_butten.getLayoutParams().width = 130;
            language_butten.getLayoutParams().height = 130;
            language_butten.requestLayout();
            language_butten.setTextSize(16);
        }
    }

    /**
     * Sizes the check button's box in pixels and its label in sp for each screen case, in the same
     * way as the language button.
     */
    public void setCheckBtnSize(){
        Button checkBtn = class_.findViewById(R.id.checkBtn);

        /* first case, large screen */
        if(screenInches >= 8){
            // Large case: 180 by 70 px with 28 sp text. The medium case below uses a larger box of
            // 200 by 80 px.
            checkBtn.getLayoutParams().width = 180;
            checkBtn.getLayoutParams().height = 70;
            checkBtn.requestLayout();
            checkBtn.setTextSize(28);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            checkBtn.getLayoutParams().width = 200;
            checkBtn.getLayoutParams().height = 80;
            checkBtn.requestLayout();
            checkBtn.setTextSize(23);
        }
        /* third case, small screen */
        else{
            // Small case: 390 by 170 px with 20 sp text, followed by requestLayout for the same
            // reason as above.
            checkBtn.getLayoutParams().width = 390;
            checkBtn.getLayoutParams().height = 170;
            checkBtn.requestLayout();
            checkBtn.setTextSize(20);
        }
    }


    /**
     * Sets twelve info texts using only two cases split at 6 inches, with no separate large case.
     * An 8-inch screen and the 6.4-inch example therefore get the same sizes here.
     */
    public void setInfoTxtSizes(){
        TextView infotxt1 = class_.findViewById(R.id.infotxt1);
        TextView infotxt2 = class_.findViewById(R.id.infotxt2);
        TextView infotxt3 = class_.findViewById(R.id.infotxt3);
        TextView infotxt4 = class_.findViewById(R.id.infotxt4);
        TextView infotxt5 = class_.findViewById(R.id.infotxt5);
        TextView infotxt6 = class_.findViewById(R.id.infotxt6);
        TextView infotxt7 = class_.findViewById(R.id.infotxt7);
        TextView infotxt8 = class_.findViewById(R.id.infotxt8);
        TextView infotxt9 = class_.findViewById(R.id.infotxt9);
        TextView infotxt10 = class_.findViewById(R.id.infotxt10);
        TextView infotxt11 = class_.findViewById(R.id.infotxt11);
        TextView infotxt12 = class_.findViewById(R.id.infotxt12);


        /* first case, medium and large screens */
        if(screenInches >= 6){
            // From 6 inches up, texts 1, 3, 7 and 10 get 28 sp, text 9 gets 20 sp and the rest get
            // 23 sp.
            infotxt1.setTextSize(28);
            infotxt2.setTextSize(23);
            infotxt3.setTextSize(28);
            infotxt4.setTextSize(23);
            infotxt5.setTextSize(23);
            infotxt6.setTextSize(23);
            infotxt7.setTextSize(28);
            infotxt8.setTextSize(23);
            infotxt9.setTextSize(20);
            infotxt10.setTextSize(28);
            infotxt11.setTextSize(23);
            infotxt12.setTextSize(23);
        }
        /* second case, small screen */
        else{
            // Below 6 inches each value drops: 28 becomes 22, 23 becomes 19 and 20 becomes 16, so
            // the order of sizes between the texts is kept.
            infotxt1.setTextSize(22);
            infotxt2.setTextSize(19);
            infotxt3.setTextSize(22);
            infotxt4.setTextSize(19);
            infotxt5.setTextSize(19);
            infotxt6.setTextSize(19);
            infotxt7.setTextSize(22);
            infotxt8.setTextSize(19);
            infotxt9.setTextSize(16);
            infotxt10.setTextSize(22);
            infotxt11.setTextSize(19);
            infotxt12.setTextSize(19);
        }
    }

    /**
     * Sets the three upper digits, the three lower digits and the sign to one shared size per
     * case, so all seven texts stay equal.
     */
    public void setCalculationTxtSize(){
        TextView upperDigit1 = class_.findViewById(R.id.upperDigit1);
        TextView upperDigit2 = class_.findViewById(R.id.upperDigit2);
        TextView upperDigit3 = class_.findViewById(R.id.upperDigit3);
        TextView lowerDigit1 = class_.findViewById(R.id.lowerDigit1);
        TextView lowerDigit2 = class_.findViewById(R.id.lowerDigit2);
        TextView lowerDigit3 = class_.findViewById(R.id.lowerDigit3);
        TextView sign = class_.findViewById(R.id.sign);

        /* first case, large screen */
        if(screenInches >= 8){
            // Large case: 70 sp for all seven texts. Each smaller case is 10 sp below the one
            // before it.
            upperDigit1.setTextSize(70);
            upperDigit2.setTextSize(70);
            upperDigit3.setTextSize(70);
            lowerDigit1.setTextSize(70);
            lowerDigit2.setTextSize(70);
            lowerDigit3.setTextSize(70);
            sign.setTextSize(70);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            // Medium case, from 6.5 inches up to but not including 8.0: 60 sp.
            upperDigit1.setTextSize(60);
            upperDigit2.setTextSize(60);
            upperDigit3.setTextSize(60);
            lowerDigit1.setTextSize(60);
            lowerDigit2.setTextSize(60);
            lowerDigit3.setTextSize(60);
            sign.setTextSize(60);
        }
        /* third case, small screen */
        else{
            // Under 6.5 inches the size is 50 sp. This threshold differs from setLogoTxtSizes,
            // which already switches to its medium case at 6.
            upperDigit1.setTextSize(50);
            upperDigit2.setTextSize(50);
            upperDigit3.setTextSize(50);
            lowerDigit1.setTextSize(50);
            lowerDigit2.setTextSize(50);
            lowerDigit3.setTextSize(50);
            sign.setTextSize(50);
        }
    }


    /**
     * Sets the four solution input fields to one shared size per case: 65, 55 or 45 sp. Each is 5
     * sp below the matching calculation digit size.
     */
    public void setSolutionTxtSize(){
        // These are EditText fields, which extend TextView, so setTextSize works on them the same
        // way.
        EditText solutionDigit1 = class_.findViewById(R.id.solutionDigit1);
        EditText solutionDigit2 = class_.findViewById(R.id.solutionDigit2);
        EditText solutionDigit3 = class_.findViewById(R.id.solutionDigit3);
        EditText solutionDigit4 = class_.findViewById(R.id.solutionDigit4);

        // 8.0 inches and up: all four fields get 65 sp.
        if(screenInches >= 8){
            solutionDigit1.setTextSize(65);
            solutionDigit2.setTextSize(65);
            solutionDigit3.setTextSize(65);
            solutionDigit4.setTextSize(65);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            solutionDigit1.setTextSize(55);
            solutionDigit2.setTextSize(55);
            solutionDigit3.setTextSize(55);
            solutionDigit4.setTextSize(55);
        }
        /* third case, small screen */
        else{
            // Under 6.5 inches all four fields get 45 sp.
            solutionDigit1.setTextSize(45);
            solutionDigit2.setTextSize(45);
            solutionDigit3.setTextSize(45);
            solutionDigit4.setTextSize(45);
        }
    }

    /**
     * Sizes the speed mode menu button in pixels and its label in sp. Its three size sets match
     * those of the practice and online finish menu button, and its first two match the friends
     * finish menu button.
     */
    public void setSpeedModeMenuBtnSize(){
        Button speedmode_menuBtn = class_.findViewById(R.id.speedmode_menuBtn);

        /* first case, large screen */
        if(screenInches >= 8){
            speedmode_menuBtn.getLayoutParams().width = 200;
            speedmode_menuBtn.getLayoutParams().height = 80;
            speedmode_menuBtn.requestLayout();
            speedmode_menuBtn.setTextSize(28);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            speedmode_menuBtn.getLayoutParams().width = 260;
            speedmode_menuBtn.getLayoutParams().height = 100;
            speedmode_menuBtn.requestLayout();
            speedmode_menuBtn.setTextSize(25);
        }
        /* third case, small screen */
        else{
            // Small case: 500 by 180 px, with the same 25 sp text as the medium case.
            speedmode_menuBtn.getLayoutParams().width = 500;
            speedmode_menuBtn.getLayoutParams().height = 180;
            speedmode_menuBtn.requestLayout();
            speedmode_menuBtn.setTextSize(25);
        }

    }

    /**
     * Sizes the square counter image in pixels and the text of a separate view. The method has no
     * public modifier, so only classes in this package can call it. Like the logo texts, its
     * middle case starts at 6 inches.
     */
    void setSpeedModeCounterSize(){
        // This is an ImageView, so only its box is resized here. The text size is set on the
        // separate countertxt view.
        ImageView counter = class_.findViewById(R.id.counter);
        TextView countertxt = class_.findViewById(R.id.countertxt);

        /* first case, large screen */
        if(screenInches >= 8){
            counter.getLayoutParams().width = 80;
            counter.getLayoutParams().height = 80;
            counter.requestLayout();
            countertxt.setTextSize(30);
        }
        /* second case, medium screen */
        else if(screenInches >= 6 && screenInches < 8){
            // From 6.0 up to but not including 8.0 inches the image is 90 px, bigger than the 80
            // px of the large case.
            counter.getLayoutParams().width = 90;
            counter.getLayoutParams().height = 90;
            counter.requestLayout();
            countertxt.setTextSize(30);
        }
        /* third case, small screen */
        else{
            counter.getLayoutParams().width = 160;
            counter.getLayoutParams().height = 160;
            counter.requestLayout();
            // countertxt gets 30 sp in every case, so only the image size depends on the screen.
            countertxt.setTextSize(30);
        }
    }

    /**
     * Sizes the menu button used on the practice and online finish screens, with the same three
     * size sets as the speed mode menu button.
     */
    public void setPracticeAndOnlineFinishMenuBtnSize(){
        Button practice_and_online_mode_menuBtn = class_.findViewById(R.id.practice_and_online_mode_menuBtn);

        /* first case, large screen */
        if(screenInches >= 8){
            practice_and_online_mode_menuBtn.getLayoutParams().width = 200;
            practice_and_online_mode_menuBtn.getLayoutParams().height = 80;
            practice_and_online_mode_menuBtn.requestLayout();
            practice_and_online_mode_menuBtn.setTextSize(28);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            practice_and_online_mode_menuBtn.getLayoutParams().width = 260;
            practice_and_online_mode_menuBtn.getLayoutParams().height = 100;
            practice_and_online_mode_menuBtn.requestLayout();
            practice_and_online_mode_menuBtn.setTextSize(25);
        }
        /* third case, small screen */
        else{
            // Small case: 500 by 180 px with 25 sp text.
            practice_and_online_mode_menuBtn.getLayoutParams().width = 500;
            practice_and_online_mode_menuBtn.getLayoutParams().height = 180;
            practice_and_online_mode_menuBtn.requestLayout();
            practice_and_online_mode_menuBtn.setTextSize(25);
        }

    }

    /**
     * Sets the three texts of the practice and online finish screen; in every case the first text
     * is the largest.
     */
    public void setPracticeAndOnlineFinishTxtSize(){
        TextView txt1 = class_.findViewById(R.id.txt1);
        TextView txt2 = class_.findViewById(R.id.txt2);
        TextView txt3 = class_.findViewById(R.id.txt3);


        /* first case, large screen */
        if(screenInches >= 8){
            txt1.setTextSize(42);
            // txt2 and txt3 stay at 35 sp in both the large and medium cases. Only txt1 changes
            // between those cases, from 42 to 40.
            txt2.setTextSize(35);
            txt3.setTextSize(35);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            txt1.setTextSize(40);
            txt2.setTextSize(35);
            txt3.setTextSize(35);
        }
        /* third case, small screen */
        else{
            // Under 6.5 inches the first text gets 30 sp and the other two get 24.
            txt1.setTextSize(30);
            txt2.setTextSize(24);
            txt3.setTextSize(24);
        }
    }

    /**
     * Sets up the speed mode finish screen: four heading texts, a four-by-three grid of place
     * texts and the name input. All twelve place texts share one size per case.
     */
    public void setSpeedmodeFinishTxtSize(){
        TextView speedmode_finish_txt1 = class_.findViewById(R.id.speedmode_finish_txt1);
        TextView speedmode_finish_txt2 = class_.findViewById(R.id.speedmode_finish_txt2);
        TextView speedmode_finish_txt3 = class_.findViewById(R.id.speedmode_finish_txt3);
        TextView speedmode_finish_txt4 = class_.findViewById(R.id.speedmode_finish_txt4);
        TextView place1_first_txt = class_.findViewById(R.id.place1_first_txt);
        TextView place1_second_txt = class_.findViewById(R.id.place1_second_txt);
        TextView place1_third_txt = class_.findViewById(R.id.place1_third_txt);
        TextView place2_first_txt = class_.findViewById(R.id.place2_first_txt);
        TextView place2_second_txt = class_.findViewById(R.id.place2_second_txt);
        TextView place2_third_txt = class_.findViewById(R.id.place2_third_txt);
        TextView place3_first_txt = class_.findViewById(R.id.place3_first_txt);
        TextView place3_second_txt = class_.findViewById(R.id.place3_second_txt);
        TextView place3_third_txt = class_.findViewById(R.id.place3_third_txt);
        TextView place4_first_txt = class_.findViewById(R.id.place4_first_txt);
        TextView place4_second_txt = class_.findViewById(R.id.place4_second_txt);
        TextView place4_third_txt = class_.findViewById(R.id.place4_third_txt);
        // An EditText that gets 22 sp in both bigger cases and 20 sp on small screens.
        EditText enter_name_txt = class_.findViewById(R.id.enter_name_txt);



        /* first case, large screen */
        if(screenInches >= 8){
            // Large case: place texts get 25 sp, below the 28 sp of the medium case. A 7.0-inch
            // screen therefore shows them larger than an 8.0-inch one.
            speedmode_finish_txt1.setTextSize(35);
            speedmode_finish_txt2.setTextSize(25);
            speedmode_finish_txt3.setTextSize(25);
            speedmode_finish_txt4.setTextSize(32);
            place1_first_txt.setTextSize(25);
            place1_second_txt.setTextSize(25);
            place1_third_txt.setTextSize(25);
            place2_first_txt.setTextSize(25);
            place2_second_txt.setTextSize(25);
            place2_third_txt.setTextSize(25);
            place3_first_txt.setTextSize(25);
            place3_second_txt.setTextSize(25);
            place3_third_txt.setTextSize(25);
            place4_first_txt.setTextSize(25);
            place4_second_txt.setTextSize(25);
            place4_third_txt.setTextSize(25);
            enter_name_txt.setTextSize(22);

        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            speedmode_finish_txt1.setTextSize(35);
            speedmode_finish_txt2.setTextSize(28);
            speedmode_finish_txt3.setTextSize(28);
            speedmode_finish_txt4.setTextSize(35);
            place1_first_txt.setTextSize(28);
            place1_second_txt.setTextSize(28);
            place1_third_txt.setTextSize(28);
            place2_first_txt.setTextSize(28);
            place2_second_txt.setTextSize(28);
            place2_third_txt.setTextSize(28);
            place3_first_txt.setTextSize(28);
            place3_second_txt.setTextSize(28);
            place3_third_txt.setTextSize(28);
            place4_first_txt.setTextSize(28);
            place4_second_txt.setTextSize(28);
            place4_third_txt.setTextSize(28);
            enter_name_txt.setTextSize(22);
        }
        /* third case, small screen */
        else{
            // Under 6.5 inches, headings 1 and 4 get 30 sp and the other headings and all place
            // texts get 24 sp.
            speedmode_finish_txt1.setTextSize(30);
            speedmode_finish_txt2.setTextSize(24);
            speedmode_finish_txt3.setTextSize(24);
            speedmode_finish_txt4.setTextSize(30);
            place1_first_txt.setTextSize(24);
            place1_second_txt.setTextSize(24);
            place1_third_txt.setTextSize(24);
            place2_first_txt.setTextSize(24);
            place2_second_txt.setTextSize(24);
            place2_third_txt.setTextSize(24);
            place3_first_txt.setTextSize(24);
            place3_second_txt.setTextSize(24);
            place3_third_txt.setTextSize(24);
            place4_first_txt.setTextSize(24);
            place4_second_txt.setTextSize(24);
            place4_third_txt.setTextSize(24);
            enter_name_txt.setTextSize(20);
        }
    }

    /**
     * Sets the highscore heading and a ten-by-three grid of place texts. All thirty place texts
     * share one size per case, using the same 25, 28 and 24 sp pattern as the speed mode finish
     * screen.
     */
    public void setHighscoreTxtSize(){
        TextView place1_first_txt_highscore = class_.findViewById(R.id.place1_first_txt_highscore);
        TextView place1_second_txt_highscore = class_.findViewById(R.id.place1_second_txt_highscore);
        TextView place1_third_txt_highscore = class_.findViewById(R.id.place1_third_txt_highscore);
        TextView place2_first_txt_highscore = class_.findViewById(R.id.place2_first_txt_highscore);
        TextView place2_second_txt_highscore = class_.findViewById(R.id.place2_second_txt_highscore);
        TextView place2_third_txt_highscore = class_.findViewById(R.id.place2_third_txt_highscore);
        TextView place3_first_txt_highscore = class_.findViewById(R.id.place3_first_txt_highscore);
        TextView place3_second_txt_highscore = class_.findViewById(R.id.place3_second_txt_highscore);
        TextView place3_third_txt_highscore = class_.findViewById(R.id.place3_third_txt_highscore);
        TextView place4_first_txt_highscore = class_.findViewById(R.id.place4_first_txt_highscore);
        TextView place4_second_txt_highscore = class_.findViewById(R.id.place4_second_txt_highscore);
        TextView place4_third_txt_highscore = class_.findViewById(R.id.place4_third_txt_highscore);
        TextView place5_first_txt_highscore = class_.findViewById(R.id.place5_first_txt_highscore);
        TextView place5_second_txt_highscore = class_.findViewById(R.id.place5_second_txt_highscore);
        TextView place5_third_txt_highscore = class_.findViewById(R.id.place5_third_txt_highscore);
        TextView place6_first_txt_highscore = class_.findViewById(R.id.place6_first_txt_highscore);
        TextView place6_second_txt_highscore = class_.findViewById(R.id.place6_second_txt_highscore);
        TextView place6_third_txt_highscore = class_.findViewById(R.id.place6_third_txt_highscore);
        TextView place7_first_txt_highscore = class_.findViewById(R.id.place7_first_txt_highscore);
        TextView place7_second_txt_highscore = class_.findViewById(R.id.place7_second_txt_highscore);
        TextView place7_third_txt_highscore = class_.findViewById(R.id.place7_third_txt_highscore);
        TextView place8_first_txt_highscore = class_.findViewById(R.id.place8_first_txt_highscore);
        TextView place8_second_txt_highscore = class_.findViewById(R.id.place8_second_txt_highscore);
        TextView place8_third_txt_highscore = class_.findViewById(R.id.place8_third_txt_highscore);
        TextView place9_first_txt_highscore = class_.findViewById(R.id.place9_first_txt_highscore);
        TextView place9_second_txt_highscore = class_.findViewById(R.id.place9_second_txt_highscore);
        TextView place9_third_txt_highscore = class_.findViewById(R.id.place9_third_txt_highscore);
        TextView place10_first_txt_highscore = class_.findViewById(R.id.place10_first_txt_highscore);
        TextView place10_second_txt_highscore = class_.findViewById(R.id.place10_second_txt_highscore);
        TextView place10_third_txt_highscore = class_.findViewById(R.id.place10_third_txt_highscore);
        // The heading is looked up last but sized first in each case below. The order of the
        // setTextSize calls does not matter, since each one touches a different view.
        TextView highscore_txt = class_.findViewById(R.id.highscore_txt);



        /* first case, large screen */
        if(screenInches >= 8){
            // Large case: heading 32 sp, place texts 25 sp.
            highscore_txt.setTextSize(32);
            place1_first_txt_highscore.setTextSize(25);
            place1_second_txt_highscore.setTextSize(25);
            place1_third_txt_highscore.setTextSize(25);
            place2_first_txt_highscore.setTextSize(25);
            place2_second_txt_highscore.setTextSize(25);
            place2_third_txt_highscore.setTextSize(25);
            place3_first_txt_highscore.setTextSize(25);
            place3_second_txt_highscore.setTextSize(25);
            place3_third_txt_highscore.setTextSize(25);
            place4_first_txt_highscore.setTextSize(25);
            place4_second_txt_highscore.setTextSize(25);
            place4_third_txt_highscore.setTextSize(25);
            place5_first_txt_highscore.setTextSize(25);
            place5_second_txt_highscore.setTextSize(25);
            place5_third_txt_highscore.setTextSize(25);
            place6_first_txt_highscore.setTextSize(25);
            place6_second_txt_highscore.setTextSize(25);
            place6_third_txt_highscore.setTextSize(25);
            place7_first_txt_highscore.setTextSize(25);
            place7_second_txt_highscore.setTextSize(25);
            place7_third_txt_highscore.setTextSize(25);
            place8_first_txt_highscore.setTextSize(25);
            place8_second_txt_highscore.setTextSize(25);
            place8_third_txt_highscore.setTextSize(25);
            place9_first_txt_highscore.setTextSize(25);
            place9_second_txt_highscore.setTextSize(25);
            place9_third_txt_highscore.setTextSize(25);
            place10_first_txt_highscore.setTextSize(25);
            place10_second_txt_highscore.setTextSize(25);
            place10_third_txt_highscore.setTextSize(25);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            // Medium case: heading 35 sp and place texts 28 sp, both larger than in the large
            // case.
            highscore_txt.setTextSize(35);
            place1_first_txt_highscore.setTextSize(28);
            place1_second_txt_highscore.setTextSize(28);
            place1_third_txt_highscore.setTextSize(28);
            place2_first_txt_highscore.setTextSize(28);
            place2_second_txt_highscore.setTextSize(28);
            place2_third_txt_highscore.setTextSize(28);
            place3_first_txt_highscore.setTextSize(28);
            place3_second_txt_highscore.setTextSize(28);
            place3_third_txt_highscore.setTextSize(28);
            place4_first_txt_highscore.setTextSize(28);
            place4_second_txt_highscore.setTextSize(28);
            place4_third_txt_highscore.setTextSize(28);
            place5_first_txt_highscore.setTextSize(28);
            place5_second_txt_highscore.setTextSize(28);
            place5_third_txt_highscore.setTextSize(28);
            place6_first_txt_highscore.setTextSize(28);
            place6_second_txt_highscore.setTextSize(28);
            place6_third_txt_highscore.setTextSize(28);
            place7_first_txt_highscore.setTextSize(28);
            place7_second_txt_highscore.setTextSize(28);
            place7_third_txt_highscore.setTextSize(28);
            place8_first_txt_highscore.setTextSize(28);
            place8_second_txt_highscore.setTextSize(28);
            place8_third_txt_highscore.setTextSize(28);
            place9_first_txt_highscore.setTextSize(28);
            place9_second_txt_highscore.setTextSize(28);
            place9_third_txt_highscore.setTextSize(28);
            place10_first_txt_highscore.setTextSize(28);
            place10_second_txt_highscore.setTextSize(28);
            place10_third_txt_highscore.setTextSize(28);
        }
        /* third case, small screen */
        else{
            // Small case: heading 30 sp and place texts 24 sp.
            highscore_txt.setTextSize(30);
            place1_first_txt_highscore.setTextSize(24);
            place1_second_txt_highscore.setTextSize(24);
            place1_third_txt_highscore.setTextSize(24);
            place2_first_txt_highscore.setTextSize(24);
            place2_second_txt_highscore.setTextSize(24);
            place2_third_txt_highscore.setTextSize(24);
            place3_first_txt_highscore.setTextSize(24);
            place3_second_txt_highscore.setTextSize(24);
            place3_third_txt_highscore.setTextSize(24);
            place4_first_txt_highscore.setTextSize(24);
            place4_second_txt_highscore.setTextSize(24);
            place4_third_txt_highscore.setTextSize(24);
            place5_first_txt_highscore.setTextSize(24);
            place5_second_txt_highscore.setTextSize(24);
            place5_third_txt_highscore.setTextSize(24);
            place6_first_txt_highscore.setTextSize(24);
            place6_second_txt_highscore.setTextSize(24);
            place6_third_txt_highscore.setTextSize(24);
            place7_first_txt_highscore.setTextSize(24);
            place7_second_txt_highscore.setTextSize(24);
            place7_third_txt_highscore.setTextSize(24);
            place8_first_txt_highscore.setTextSize(24);
            place8_second_txt_highscore.setTextSize(24);
            place8_third_txt_highscore.setTextSize(24);
            place9_first_txt_highscore.setTextSize(24);
            place9_second_txt_highscore.setTextSize(24);
            place9_third_txt_highscore.setTextSize(24);
            place10_first_txt_highscore.setTextSize(24);
            place10_second_txt_highscore.setTextSize(24);
            place10_third_txt_highscore.setTextSize(24);
        }
    }

    /**
     * Sizes the answer and solution texts and the finish and next buttons of the practice and
     * online mode screen. Both buttons always get the same box and text size.
     */
    public void setPracticeAndOnlineModeLayouts(){
        TextView correct_answer_txt = class_.findViewById(R.id.correct_answer_txt);
        TextView solution_txt = class_.findViewById(R.id.solution_txt);
        Button finishBtn = class_.findViewById(R.id.finishBtn);
        Button nextBtn = class_.findViewById(R.id.nextBtn);


        /* first case, large screen */
        if(screenInches >= 8){
            correct_answer_txt.setTextSize(38);
            solution_txt.setTextSize(40);
            // Each button's box size is written into its own layout params in pixels and then
            // applied with requestLayout, one button at a time.
            finishBtn.getLayoutParams().width = 180;
            finishBtn.getLayoutParams().height = 70;
            finishBtn.requestLayout();
            nextBtn.getLayoutParams().width = 180;
            nextBtn.getLayoutParams().height =70;
            nextBtn.requestLayout();
            finishBtn.setTextSize(30);
            nextBtn.setTextSize(30);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            // A 7.0-inch screen gets 35 and 38 sp texts and two 250 by 100 px buttons with 25 sp
            // labels.
            correct_answer_txt.setTextSize(35);
            solution_txt.setTextSize(38);
            finishBtn.getLayoutParams().width = 250;
            finishBtn.getLayoutParams().height = 100;
            finishBtn.requestLayout();
            nextBtn.getLayoutParams().width = 250;
            nextBtn.getLayoutParams().height =100;
            nextBtn.requestLayout();
            finishBtn.setTextSize(25);
            nextBtn.setTextSize(25);
        }
        /* third case, small screen */
        else{
            // Small case: the solution text stays large at 36 sp while the answer text drops to 27
            // sp.
            correct_answer_txt.setTextSize(27);
            solution_txt.setTextSize(36);
            finishBtn.getLayoutParams().width = 390;
            finishBtn.getLayoutParams().height = 170;
            finishBtn.requestLayout();
            nextBtn.getLayoutParams().width = 390;
            nextBtn.getLayoutParams().height =170;
            nextBtn.requestLayout();
            finishBtn.setTextSize(22);
            nextBtn.setTextSize(22);
        }
    }

    /**
     * Sizes the two result images in pixels. The right image is always square, and the wrong image
     * is always wider than it is tall.
     */
    public void setCorrectWrongImageView(){
        ImageView image_right = class_.findViewById(R.id.image_right);
        ImageView image_wrong = class_.findViewById(R.id.image_wrong);


        /* first case, large screen */
        if(screenInches >= 8){
            // The large and medium cases use identical sizes: 250 by 250 px and 350 by 200 px.
            // Only screens under 6.5 inches get different values.
            image_right.getLayoutParams().height = 250;
            image_right.getLayoutParams().width = 250;
            image_wrong.getLayoutParams().height = 200;
            image_wrong.getLayoutParams().width = 350;
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            image_right.getLayoutParams().height = 250;
            image_right.getLayoutParams().width = 250;
            image_wrong.getLayoutParams().height = 200;
            image_wrong.getLayoutParams().width = 350;
        }
        /* third case, small screen */
        else{
            // Under 6.5 inches both images get larger: 500 by 500 px and 650 by 450 px.
            image_right.getLayoutParams().height = 500;
            image_right.getLayoutParams().width = 500;
            image_wrong.getLayoutParams().height = 450;
            image_wrong.getLayoutParams().width = 650;
        }
    }

    /**
     * Sizes the two player labels, the two name inputs and the play button of the friends mode
     * start screen. Both players always get the same sizes.
     */
    public void setFriendsModeStartLayout(){
        TextView player1_txt = class_.findViewById(R.id.player1_txt);
        EditText enter_playername1_txt = class_.findViewById(R.id.enter_playername1_txt);
        TextView player2_txt = class_.findViewById(R.id.player2_txt);
        EditText enter_playername2_txt = class_.findViewById(R.id.enter_playername2_txt);
        Button friends_playBtn = class_.findViewById(R.id.friends_playBtn);



        /* first case, large screen */
        if(screenInches >= 8){
            // Large case: labels 30 sp, inputs 22 sp, and a 200 by 80 px play button with 28 sp
            // text.
            player1_txt.setTextSize(30);
            enter_playername1_txt.setTextSize(22);
            player2_txt.setTextSize(30);
            enter_playername2_txt.setTextSize(22);
            friends_playBtn.getLayoutParams().width = 200;
            friends_playBtn.getLayoutParams().height = 80;
            friends_playBtn.requestLayout();
            friends_playBtn.setTextSize(28);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            player1_txt.setTextSize(25);
            enter_playername1_txt.setTextSize(22);
            player2_txt.setTextSize(25);
            enter_playername2_txt.setTextSize(22);
            friends_playBtn.getLayoutParams().width = 260;
            friends_playBtn.getLayoutParams().height = 100;
            friends_playBtn.requestLayout();
            friends_playBtn.setTextSize(25);
        }
        /* third case, small screen */
        else{
            // Under 6.5 inches the player labels get 28 sp, larger than the 25 sp of the medium
            // case, while the play button grows to 520 by 200 px.
            player1_txt.setTextSize(28);
            enter_playername1_txt.setTextSize(20);
            player2_txt.setTextSize(28);
            enter_playername2_txt.setTextSize(20);
            friends_playBtn.getLayoutParams().width = 520;
            friends_playBtn.getLayoutParams().height = 200;
            friends_playBtn.requestLayout();
            friends_playBtn.setTextSize(25);
        }
    }

    /**
     * Sizes two mirrored player areas plus a shared counter. Each player has number1, sign,
     * number2 and equal texts, a count text with its own box size, a label and four buttons. In
     * each case both players get identical values.
     */
    public void setFriendsModeLayout(){
        // Here counter_friends is a Button. It is sized as a square and applied with
        // requestLayout, like the other buttons.
        Button counter_friends = class_.findViewById(R.id.counter_friends);
        TextView player1_number1 = class_.findViewById(R.id.player1_number1);
        TextView player1_sign = class_.findViewById(R.id.player1_sign);
        TextView player1_number2 = class_.findViewById(R.id.player1_number2);
        TextView player1_equal = class_.findViewById(R.id.player1_equal);
        TextView player1_cnt_txt = class_.findViewById(R.id.player1_cnt_txt);
        TextView which_player1 = class_.findViewById(R.id.which_player1);
        Button player1_btn1 = class_.findViewById(R.id.player1_btn1);
        Button player1_btn2 = class_.findViewById(R.id.player1_btn2);
        Button player1_btn3 = class_.findViewById(R.id.player1_btn3);
        Button player1_btn4 = class_.findViewById(R.id.player1_btn4);

        TextView player2_number1 = class_.findViewById(R.id.player2_number1);
        TextView player2_sign = class_.findViewById(R.id.player2_sign);
        TextView player2_number2 = class_.findViewById(R.id.player2_number2);
        TextView player2_equal = class_.findViewById(R.id.player2_equal);
        TextView player2_cnt_txt = class_.findViewById(R.id.player2_cnt_txt);
        TextView which_player2 = class_.findViewById(R.id.which_player2);
        Button player2_btn1 = class_.findViewById(R.id.player2_btn1);
        Button player2_btn2 = class_.findViewById(R.id.player2_btn2);
        Button player2_btn3 = class_.findViewById(R.id.player2_btn3);
        Button player2_btn4 = class_.findViewById(R.id.player2_btn4);



        /* first case, large screen */
        if(screenInches >= 8){
            // Large case: a 110 px square counter with 25 sp text.
            counter_friends.getLayoutParams().width = 110;
            counter_friends.getLayoutParams().height = 110;
            counter_friends.requestLayout();
            counter_friends.setTextSize(25);

            which_player1.setTextSize(20);
            which_player2.setTextSize(20);

            player1_number1.setTextSize(55);
            player1_sign.setTextSize(55);
            player1_number2.setTextSize(55);
            player1_equal.setTextSize(55);
            player1_cnt_txt.setTextSize(28);
            // The cast requires the count text's parent to be a ConstraintLayout; with any other
            // parent it throws ClassCastException.
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) player1_cnt_txt.getLayoutParams();
            params1.height = 70;
            params1.width = 110;
            // setLayoutParams hands the changed params back to the view and triggers a new layout
            // itself, so this path needs no separate requestLayout.
            player1_cnt_txt.setLayoutParams(params1);

            // Each of player one's four buttons gets 33 sp and a 250 by 100 px box, through the
            // same cast and setLayoutParams steps.
            player1_btn1.setTextSize(33);
            ConstraintLayout.LayoutParams params_btn1 = (ConstraintLayout.LayoutParams) player1_btn1.getLayoutParams();
            params_btn1.height = 100;
            params_btn1.width = 250;
            player1_btn1.setLayoutParams(params_btn1);

            player1_btn2.setTextSize(33);
            ConstraintLayout.LayoutParams params_btn2 = (ConstraintLayout.LayoutParams) player1_btn2.getLayoutParams();
            params_btn2.height = 100;
            params_btn2.width = 250;
            player1_btn2.setLayoutParams(params_btn2);

            player1_btn3.setTextSize(33);
            ConstraintLayout.LayoutParams params_btn3 = (ConstraintLayout.LayoutParams) player1_btn3.getLayoutParams();
            params_btn3.height = 100;
            params_btn3.width = 250;
            player1_btn3.setLayoutParams(params_btn3);

            player1_btn4.setTextSize(33);
            ConstraintLayout.LayoutParams params_btn4 = (ConstraintLayout.LayoutParams) player1_btn4.getLayoutParams();
            params_btn4.height = 100;
            params_btn4.width = 250;
            player1_btn4.setLayoutParams(params_btn4);



            // Player two repeats player one's values exactly. Changing one side without the other
            // would make the two halves differ.
            player2_number1.setTextSize(55);
            player2_sign.setTextSize(55);
            player2_number2.setTextSize(55);
            player2_equal.setTextSize(55);
            player2_cnt_txt.setTextSize(28);
            ConstraintLayout.LayoutParams params_p2_cnt = (ConstraintLayout.LayoutParams) player2_cnt_txt.getLayoutParams();
            params_p2_cnt.height = 70;
            params_p2_cnt.width = 110;
            player2_cnt_txt.setLayoutParams(params_p2_cnt);

            player2_btn1.setTextSize(33);
            ConstraintLayout.LayoutParams params_p2_btn1 = (ConstraintLayout.LayoutParams) player2_btn1.getLayoutParams();
            params_p2_btn1.height = 100;
            params_p2_btn1.width = 250;
            player2_btn1.setLayoutParams(params_p2_btn1);

            player2_btn2.setTextSize(33);
            ConstraintLayout.LayoutParams params_p2_btn2 = (ConstraintLayout.LayoutParams) player2_btn2.getLayoutParams();
            params_p2_btn2.height = 100;
            params_p2_btn2.width = 250;
            player2_btn2.setLayoutParams(params_p2_btn2);

            player2_btn3.setTextSize(33);
            ConstraintLayout.LayoutParams params_p2_btn3 = (ConstraintLayout.LayoutParams) player2_btn3.getLayoutParams();
            params_p2_btn3.height = 100;
            params_p2_btn3.width = 250;
            player2_btn3.setLayoutParams(params_p2_btn3);

            player2_btn4.setTextSize(33);
            ConstraintLayout.LayoutParams params_p2_btn4 = (ConstraintLayout.LayoutParams) player2_btn4.getLayoutParams();
            params_p2_btn4.height = 100;
            params_p2_btn4.width = 250;
            player2_btn4.setLayoutParams(params_p2_btn4);

        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            // Medium case: the counter grows to 115 px, above the 110 px of the large case, while
            // its text drops to 22 sp.
            counter_friends.getLayoutParams().width = 115;
            counter_friends.getLayoutParams().height = 115;
            counter_friends.requestLayout();
            counter_friends.setTextSize(22);

            which_player1.setTextSize(18);
            which_player2.setTextSize(18);

            player1_number1.setTextSize(45);
            player1_sign.setTextSize(45);
            player1_number2.setTextSize(45);
            player1_equal.setTextSize(45);
            player1_cnt_txt.setTextSize(28);
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) player1_cnt_txt.getLayoutParams();
            // A 7.0-inch screen gets a 100 by 60 px count box and 280 by 100 px buttons with 32 sp
            // text.
            params1.height = 60;
            params1.width = 100;
            player1_cnt_txt.setLayoutParams(params1);

            player1_btn1.setTextSize(32);
            ConstraintLayout.LayoutParams params_btn1 = (ConstraintLayout.LayoutParams) player1_btn1.getLayoutParams();
            params_btn1.height = 100;
            params_btn1.width = 280;
            player1_btn1.setLayoutParams(params_btn1);

            player1_btn2.setTextSize(32);
            ConstraintLayout.LayoutParams params_btn2 = (ConstraintLayout.LayoutParams) player1_btn2.getLayoutParams();
            params_btn2.height = 100;
            params_btn2.width = 280;
            player1_btn2.setLayoutParams(params_btn2);

            player1_btn3.setTextSize(32);
            ConstraintLayout.LayoutParams params_btn3 = (ConstraintLayout.LayoutParams) player1_btn3.getLayoutParams();
            params_btn3.height = 100;
            params_btn3.width = 280;
            player1_btn3.setLayoutParams(params_btn3);

            player1_btn4.setTextSize(32);
            ConstraintLayout.LayoutParams params_btn4 = (ConstraintLayout.LayoutParams) player1_btn4.getLayoutParams();
            params_btn4.height = 100;
            params_btn4.width = 280;
            player1_btn4.setLayoutParams(params_btn4);


            player2_number1.setTextSize(45);
            player2_sign.setTextSize(45);
            player2_number2.setTextSize(45);
            player2_equal.setTextSize(45);
            player2_cnt_txt.setTextSize(28);
            ConstraintLayout.LayoutParams params_p2_cnt = (ConstraintLayout.LayoutParams) player2_cnt_txt.getLayoutParams();
            params_p2_cnt.height = 60;
            params_p2_cnt.width = 100;
            player2_cnt_txt.setLayoutParams(params_p2_cnt);

            player2_btn1.setTextSize(32);
            ConstraintLayout.LayoutParams params_p2_btn1 = (ConstraintLayout.LayoutParams) player2_btn1.getLayoutParams();
            params_p2_btn1.height = 100;
            params_p2_btn1.width = 280;
            player2_btn1.setLayoutParams(params_p2_btn1);

            player2_btn2.setTextSize(32);
            ConstraintLayout.LayoutParams params_p2_btn2 = (ConstraintLayout.LayoutParams) player2_btn2.getLayoutParams();
            params_p2_btn2.height = 100;
            params_p2_btn2.width = 280;
            player2_btn2.setLayoutParams(params_p2_btn2);

            player2_btn3.setTextSize(32);
            ConstraintLayout.LayoutParams params_p2_btn3 = (ConstraintLayout.LayoutParams) player2_btn3.getLayoutParams();
            params_p2_btn3.height = 100;
            params_p2_btn3.width = 280;
            player2_btn3.setLayoutParams(params_p2_btn3);

            player2_btn4.setTextSize(32);
            ConstraintLayout.LayoutParams params_p2_btn4 = (ConstraintLayout.LayoutParams) player2_btn4.getLayoutParams();
            params_p2_btn4.height = 100;
            params_p2_btn4.width = 280;
            player2_btn4.setLayoutParams(params_p2_btn4);

        }
        /* third case, small screen */
        else{
            // Under 6.5 inches: a 210 px counter with 20 sp text, 12 sp player labels and 38 sp
            // number, sign and equal texts.
            counter_friends.getLayoutParams().width = 210;
            counter_friends.getLayoutParams().height = 210;
            counter_friends.requestLayout();
            counter_friends.setTextSize(20);

            which_player1.setTextSize(12);
            which_player2.setTextSize(12);

            player1_number1.setTextSize(38);
            player1_sign.setTextSize(38);
            player1_number2.setTextSize(38);
            player1_equal.setTextSize(38);
            player1_cnt_txt.setTextSize(25);
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) player1_cnt_txt.getLayoutParams();
            // The small-case count box is 200 by 120 px, twice the medium size in each direction.
            // The buttons follow at 450 by 200 px.
            params1.height = 120;
            params1.width = 200;
            player1_cnt_txt.setLayoutParams(params1);

            player1_btn1.setTextSize(25);
            ConstraintLayout.LayoutParams params_btn1 = (ConstraintLayout.LayoutParams) player1_btn1.getLayoutParams();
            params_btn1.height = 200;
            params_btn1.width = 450;
            player1_btn1.setLayoutParams(params_btn1);

            player1_btn2.setTextSize(25);
            ConstraintLayout.LayoutParams params_btn2 = (ConstraintLayout.LayoutParams) player1_btn2.getLayoutParams();
            params_btn2.height = 200;
            params_btn2.width = 450;
            player1_btn2.setLayoutParams(params_btn2);

            player1_btn3.setTextSize(25);
            ConstraintLayout.LayoutParams params_btn3 = (ConstraintLayout.LayoutParams) player1_btn3.getLayoutParams();
            params_btn3.height = 200;
            params_btn3.width = 450;
            player1_btn3.setLayoutParams(params_btn3);

            player1_btn4.setTextSize(25);
            ConstraintLayout.LayoutParams params_btn4 = (ConstraintLayout.LayoutParams) player1_btn4.getLayoutParams();
            params_btn4.height = 200;
            params_btn4.width = 450;
            player1_btn4.setLayoutParams(params_btn4);


            player2_number1.setTextSize(38);
            player2_sign.setTextSize(38);
            player2_number2.setTextSize(38);
            player2_equal.setTextSize(38);
            player2_cnt_txt.setTextSize(25);
            ConstraintLayout.LayoutParams params_p2_cnt = (ConstraintLayout.LayoutParams) player2_cnt_txt.getLayoutParams();
            params_p2_cnt.height = 120;
            params_p2_cnt.width = 200;
            player2_cnt_txt.setLayoutParams(params_p2_cnt);

            player2_btn1.setTextSize(25);
            ConstraintLayout.LayoutParams params_p2_btn1 = (ConstraintLayout.LayoutParams) player2_btn1.getLayoutParams();
            params_p2_btn1.height = 200;
            params_p2_btn1.width = 450;
            player2_btn1.setLayoutParams(params_p2_btn1);

            player2_btn2.setTextSize(25);
            ConstraintLayout.LayoutParams params_p2_btn2 = (ConstraintLayout.LayoutParams) player2_btn2.getLayoutParams();
            params_p2_btn2.height = 200;
            params_p2_btn2.width = 450;
            player2_btn2.setLayoutParams(params_p2_btn2);

            player2_btn3.setTextSize(25);
            ConstraintLayout.LayoutParams params_p2_btn3 = (ConstraintLayout.LayoutParams) player2_btn3.getLayoutParams();
            params_p2_btn3.height = 200;
            params_p2_btn3.width = 450;
            player2_btn3.setLayoutParams(params_p2_btn3);

            player2_btn4.setTextSize(25);
            ConstraintLayout.LayoutParams params_p2_btn4 = (ConstraintLayout.LayoutParams) player2_btn4.getLayoutParams();
            params_p2_btn4.height = 200;
            params_p2_btn4.width = 450;
            player2_btn4.setLayoutParams(params_p2_btn4);

        }
    }

    /**
     * Sizes the congratulation and winner texts, which always share a size, and the menu button of
     * the friends mode finish screen.
     */
    public void setFriendsModeFinishLayout(){
        TextView congratulation_txt = class_.findViewById(R.id.congratulation_txt);
        TextView winner_name = class_.findViewById(R.id.winner_name);
        Button friendsfinish_MenuBtn = class_.findViewById(R.id.friendsfinish_MenuBtn);

        /* first case, large screen */
        if(screenInches >= 8){
            // Large case: both texts 50 sp, and a 200 by 80 px menu button with 28 sp text.
            congratulation_txt.setTextSize(50);
            winner_name.setTextSize(50);
            friendsfinish_MenuBtn.getLayoutParams().width = 200;
            friendsfinish_MenuBtn.getLayoutParams().height = 80;
            friendsfinish_MenuBtn.requestLayout();
            friendsfinish_MenuBtn.setTextSize(28);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            congratulation_txt.setTextSize(38);
            winner_name.setTextSize(38);
            friendsfinish_MenuBtn.getLayoutParams().width = 260;
            friendsfinish_MenuBtn.getLayoutParams().height = 100;
            friendsfinish_MenuBtn.requestLayout();
            friendsfinish_MenuBtn.setTextSize(25);
        }
        /* third case, small screen */
        else{
            // Under 6.5 inches both texts drop to 25 sp, half the large size, while the button
            // grows to 520 by 200 px.
            congratulation_txt.setTextSize(25);
            winner_name.setTextSize(25);
            friendsfinish_MenuBtn.getLayoutParams().width = 520;
            friendsfinish_MenuBtn.getLayoutParams().height = 200;
            friendsfinish_MenuBtn.requestLayout();
            friendsfinish_MenuBtn.setTextSize(25);
        }
    }

    /**
     * Sizes the login screen's two inputs, its heading, two further texts and the login button.
     * The two further texts are underlined in every case.
     */
    public void setOnlineModeLogInLayout(){
        TextView login_txt = class_.findViewById(R.id.login_txt);
        TextView create_new_account_txt = class_.findViewById(R.id.create_new_account_txt);
        TextView reset_password_txt = class_.findViewById(R.id.reset_password_txt);
        // username_txt and password_txt are EditText inputs that always share one size.
        EditText username_txt = class_.findViewById(R.id.username_txt);
        EditText password_txt = class_.findViewById(R.id.password_txt);
        Button login_btn = class_.findViewById(R.id.login_btn);

        /* first case, large screen */
        if(screenInches >= 8){
            username_txt.setTextSize(25);
            password_txt.setTextSize(25);
            login_txt.setTextSize(35);
            create_new_account_txt.setTextSize(15);
            // OR-ing in UNDERLINE_TEXT_FLAG keeps any paint flags already set and adds the
            // underline. Running it again leaves the flags unchanged.
            create_new_account_txt.setPaintFlags(create_new_account_txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            reset_password_txt.setTextSize(15);
            reset_password_txt.setPaintFlags(reset_password_txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Large-case login button: 220 by 80 px. The medium case makes it wider but shorter,
            // at 240 by 75 px.
            login_btn.getLayoutParams().width = 220;
            login_btn.getLayoutParams().height = 80;
            login_btn.requestLayout();
            login_btn.setTextSize(28);
        }
        /* second case, medium screen */
        else if(screenInches >= 6.5 && screenInches < 8){
            username_txt.setTextSize(25);
            password_txt.setTextSize(25);
            login_txt.setTextSize(33);
            // The two underlined texts get 12 sp in both the medium and small cases, and 15 sp
            // only from 8 inches up.
            create_new_account_txt.setTextSize(12);
            create_new_account_txt.setPaintFlags(create_new_account_txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            reset_password_txt.setTextSize(12);
            reset_password_txt.setPaintFlags(reset_password_txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            login_btn.getLayoutParams().width = 240;
            login_btn.getLayoutParams().height = 75;
            login_btn.requestLayout();
            login_btn.setTextSize(25);
        }
        /* third case, small screen */
        else{
            // Small case: inputs 20 sp, heading 28 sp, and a 520 by 180 px login button with 25 sp
            // text.
            username_txt.setTextSize(20);
            password_txt.setTextSize(20);
            login_txt.setTextSize(28);
            create_new_account_txt.setTextSize(12);
            create_new_account_txt.setPaintFlags(create_new_account_txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            reset_password_txt.setTextSize(12);
            reset_password_txt.setPaintFlags(reset_password_txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            login_btn.getLayoutParams().width = 520;
            login_btn.getLayoutParams().height = 180;
            login_btn.requestLayout();
            login_btn.setTextSize(25);
        }
    }
}
