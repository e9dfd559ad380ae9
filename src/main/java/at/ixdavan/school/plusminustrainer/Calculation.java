/*
 * Builds column addition and subtraction exercises for the host activity and grades the user's
 * answer digit by digit. generateCalculation starts each round: it takes the sign and two numbers
 * either at random or from the web service, computes the solution, clears old input, writes the
 * operands' digits into the layout and shows one solution field per result digit, plus carry
 * fields outside speed mode. The numbers, place digits, sign flags and carry flags it leaves in
 * fields are what checkSolutionAndColorWrongInput later reads, so a check only makes sense after a
 * round has been generated. The check compares the entered digits with the solution's digits; in
 * full mode it also tints wrong fields red and tests carries or borrows, and in online mode it
 * reports the outcome and returns the service's verdict when the service answers in time.
 */
package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import at.ixdavan.school.learninglab.webserviceproblem.ReceivedResult;
import at.ixdavan.school.learninglab.webserviceproblem.WebService;
import at.ixdavan.school.learninglab.webserviceproblem.WebserviceProblem;

import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Holds one exercise at a time in its fields. Views are looked up through class_, the activity
 * passed in, each time a method needs them, so that activity must already show the layout with
 * these ids before generateCalculation or any check runs.
 */
public class Calculation extends Activity {
    /**
     * When true, problems come from the web service, and each full-mode check is reported to it.
     */
    boolean check_online_mode;
    WebService webService;
    WebserviceProblem webserviceProblem;
    ReceivedResult receivedResult;
    /**
     * Id of the problem last fetched online; it is sent back with the result so the answer is tied
     * to that problem.
     */
    int problemId;
    /**
     * Assigned only in online mode; otherwise it keeps its default of 0.
     */
    int idUser_;
    private final Random random = new Random();

    Activity class_;
    boolean check_speed_mode;

    /**
     * The upper operand, shown in the upperDigit views; number2 is the lower one.
     */
    int number1;
    int number2;

    /**
     * Digit 1 is the ones place, 2 the tens and 3 the hundreds, as split by setDigitsOfNumbers;
     * places the number lacks hold 0.
     */
    int number1_digit_1;
    int number1_digit_2;
    int number1_digit_3;

    int number2_digit_1;
    int number2_digit_2;
    int number2_digit_3;

    /**
     * At most one flag is set per problem. generateCalculation clears both first because setSign
     * and setNumbersAndSignOnlineMode only ever set one of them to true.
     */
    boolean sign_minus = false;
    boolean sign_plus = false;

    int solution;
    /**
     * Parsed entries of the four solution fields, ones place first. 33 is not a single digit, so
     * it stands for a field left empty.
     */
    int userinput_digit1 = 33;
    int userinput_digit2 = 33;
    int userinput_digit3 = 33;
    int userinput_digit4 = 33;
    /**
     * Digits of solution in the same order, filled by setCorrectSolutionDigits. Places beyond the
     * solution's length stay 33 so that they match an empty field.
     */
    int correct_input_digit1 = 33;
    int correct_input_digit2 = 33;
    int correct_input_digit3 = 33;
    int correct_input_digit4 = 33;
    boolean solution_is_right;

    /**
     * Which carry fields are shown for the current problem; the carry checks run only for the
     * fields flagged here.
     */
    boolean transfer_digit1_boolean;
    boolean transfer_digit2_boolean;
    boolean transfer_digit3_boolean;

    /**
     * Parsed entries of the carry fields, ones-to-tens carry first; 33 when a field is empty.
     */
    int transfer_digit_1;
    int transfer_digit_2;
    int transfer_digit_3;

    /**
     * idUser is stored only when check_online_mode is true. check_speed_mode turns off the carry
     * fields, colouring and online reporting.
     */
    public Calculation(Activity class_, boolean check_speed_mode, boolean check_online_mode, int idUser)
    {
        this.class_ = class_;
        this.check_speed_mode = check_speed_mode;
        this.check_online_mode = check_online_mode;
        if(check_online_mode)
        {
            this.idUser_ = idUser;
        }
        // Both network calls, fetching a problem and reporting a result, go through this client.
        webService = new WebService();
    }

    /**
     * Picks subtraction or addition with equal chance. It relies on both flags being false
     * beforehand, which generateCalculation ensures.
     */
    private void setSign(){
        if(random.nextBoolean()){
            sign_minus = true;
        }else{
            sign_plus = true;
        }
    }

    /**
     * Generates two random numbers
     * 70% chance to get small numbers (number1 between 3 and 27), 30% chance to get larger numbers (number1 between 3 and 102)
     *
     * In minus mode number2 is limited between 1 and number1-2 (so the solution is always positive)
     *
     * If number2 is zero, it gets replaced by 1
     */
    private void generateRandomNumbers(){
        int maxNumber;

        //2-field calculations 70%
        if(Math.random() < 0.70){
            number1 = (int)(Math.random() * 25 + 3); //number 1 is always between 3 and 27
            if (sign_minus){
                // Example: number1=3 gives nextInt(2), which yields 0 or 1; both end as 1, so the
                // smallest subtraction is 3-1=2.
                number2 = random.nextInt(number1 - 1); //number 2 is between 0 and number1-2
                if(number2 == 0){
                    number2 = number2 + 1; //number 2 is always greater than zero and lower than number1
                }
            }else{
                number2 = (int)(Math.random() * 25 + 2); //number 2 is always between 2 and 26
            }

        //3-field calculation for remaining 30%
        }else{
            // The largest possible sum here is 102+101=203, so a locally generated solution has at
            // most three digits.
            number1 = (int)(Math.random() * 100 + 3); //number 1 is always between 3 and 102
            if (sign_minus){
                number2 = random.nextInt(number1 - 1); //number 2 is between 0 and number1-2
                if(number2 == 0){
                    number2 = number2 + 1; //number 2 is always greater than zero and lower than number1
                }
            }else{
                number2 = (int)(Math.random() * 100 + 2); //number 2 is always between 2 and 101
            }

        }
    }

    /**
     * Any state without sign_minus, including both flags false, is treated as addition.
     */
    private void calculateSolution(){
        if(sign_minus){
            solution = number1 - number2;
        }else{
            solution = number1 + number2;
        }
    }

    public int getSolution(){
        return solution;
    }

    /**
     * Views numbered 1 hold the ones place, so digits are written right to left. For example, 47
     * puts 7 in upperDigit1 and 4 in upperDigit2, and blanks upperDigit3.
     */
    private void drawDigits(){
        TextView upperDigit1Text = class_.findViewById(R.id.upperDigit1);
        TextView upperDigit2Text = class_.findViewById(R.id.upperDigit2);
        TextView upperDigit3Text = class_.findViewById(R.id.upperDigit3);

        TextView lowerDigit1Text = class_.findViewById(R.id.lowerDigit1);
        TextView lowerDigit2Text = class_.findViewById(R.id.lowerDigit2);
        TextView lowerDigit3Text = class_.findViewById(R.id.lowerDigit3);

        // The length of the decimal string decides how many places to show. A number with more
        // than three digits falls into the last branch and shows only its lowest three.
        int number1Length = String.valueOf(number1).length();
        int number2Length = String.valueOf(number2).length();

        if(number1Length == 1){
            // n / 10^k % 10 isolates place k. Math.pow returns a double, so it is cast to int
            // before the integer division.
            upperDigit1Text.setText(Integer.toString(number1/(int)Math.pow(10, 0)%10));
            upperDigit2Text.setText("");
            upperDigit3Text.setText("");
        }else if(number1Length == 2){
            upperDigit1Text.setText(Integer.toString(number1/(int)Math.pow(10, 0)%10));
            upperDigit2Text.setText(Integer.toString(number1/(int)Math.pow(10, 1)%10));
            upperDigit3Text.setText("");
        }else{
            upperDigit1Text.setText(Integer.toString(number1/(int)Math.pow(10, 0)%10));
            upperDigit2Text.setText(Integer.toString(number1/(int)Math.pow(10, 1)%10));
            upperDigit3Text.setText(Integer.toString(number1/(int)Math.pow(10, 2)%10));
        }

        if(number2Length == 1){
            lowerDigit1Text.setText(Integer.toString(number2/(int)Math.pow(10, 0)%10));
            lowerDigit2Text.setText("");
            lowerDigit3Text.setText("");
        }else if(number2Length == 2){
            lowerDigit1Text.setText(Integer.toString(number2/(int)Math.pow(10, 0)%10));
            lowerDigit2Text.setText(Integer.toString(number2/(int)Math.pow(10, 1)%10));
            lowerDigit3Text.setText("");
        }else{
            lowerDigit1Text.setText(Integer.toString(number2/(int)Math.pow(10, 0)%10));
            lowerDigit2Text.setText(Integer.toString(number2/(int)Math.pow(10, 1)%10));
            lowerDigit3Text.setText(Integer.toString(number2/(int)Math.pow(10, 2)%10));
        }
    }

    private void drawSign(){
        TextView signText = class_.findViewById(R.id.sign);

        if(sign_minus){
            signText.setText("-");
        }else{
            signText.setText("+");
        }
    }

    private void setTransferDigitsBooleanFalse()
    {
        transfer_digit1_boolean = false;
        transfer_digit2_boolean = false;
        transfer_digit3_boolean = false;
    }

    /**
     * Must run after the numbers are set and before checkSolutionAndColorWrongInput, which uses
     * these place digits to work out the correct carries.
     */
    private void setDigitsOfNumbers()
    {
        int number1_length = String.valueOf(number1).length();
        int number2_length = String.valueOf(number2).length();

        //digits not present in a shorter number count as zero
        number1_digit_2 = 0;
        number1_digit_3 = 0;
        number2_digit_2 = 0;
        number2_digit_3 = 0;

        // Digit 1 is assigned in every branch, so only the higher places need the reset above.
        if(number1_length == 1){
            number1_digit_1 = number1/(int)Math.pow(10, 0)%10;
        }else if(number1_length == 2){
            number1_digit_1 = number1/(int)Math.pow(10, 0)%10;
            number1_digit_2 = number1/(int)Math.pow(10, 1)%10;
        }else{
            number1_digit_1 = number1/(int)Math.pow(10, 0)%10;
            number1_digit_2 = number1/(int)Math.pow(10, 1)%10;
            number1_digit_3 = number1/(int)Math.pow(10, 2)%10;
        }

        if(number2_length == 1){
            number2_digit_1 = number2/(int)Math.pow(10, 0)%10;
        }else if(number2_length == 2){
            number2_digit_1 = number2/(int)Math.pow(10, 0)%10;
            number2_digit_2 = number2/(int)Math.pow(10, 1)%10;
        }else{
            number2_digit_1 = number2/(int)Math.pow(10, 0)%10;
            number2_digit_2 = number2/(int)Math.pow(10, 1)%10;
            number2_digit_3 = number2/(int)Math.pow(10, 2)%10;
        }
    }

    /**
     * Only switches fields on and sets flags. It relies on setTransferDigitsInvisible and
     * setTransferDigitsBooleanFalse running first, as generateCalculation does. A solution of n
     * digits gets n-1 carry fields, up to three; for example, 58+67=125 has three digits, so
     * fields 1 and 2 appear.
     */
    private void setTransferDigitsVisible()
    {
        EditText transferDigit1 = class_.findViewById(R.id.transferDigit1);
        EditText transferDigit2 = class_.findViewById(R.id.transferDigit2);
        EditText transferDigit3 = class_.findViewById(R.id.transferDigit3);
        int solution_length = String.valueOf(solution).length();
        int number1_length = String.valueOf(number1).length();
        int number2_length = String.valueOf(number2).length();

        if(solution_length == 1)
        {
            // A one-digit result can still need a borrow in the ones place when an operand is
            // longer. For example, 12-5=7 shows field 1, while 3+4=7 shows none.
            if(number1_length > 1 || number2_length > 1)
            {
                transferDigit1.setVisibility(View.VISIBLE);
                transfer_digit1_boolean = true;
            }
        }
        //2 digit solution
        if(solution_length==2)
        {
            transferDigit1.setVisibility(View.VISIBLE);
            transfer_digit1_boolean = true;
        }
        //3 digit solution
        if(solution_length==3)
        {
            transferDigit1.setVisibility(View.VISIBLE);
            transferDigit2.setVisibility(View.VISIBLE);
            transfer_digit1_boolean = true;
            transfer_digit2_boolean = true;
        }
        //4 digit solution
        if(solution_length == 4)
        {
            transferDigit1.setVisibility(View.VISIBLE);
            transferDigit2.setVisibility(View.VISIBLE);
            transferDigit3.setVisibility(View.VISIBLE);
            transfer_digit1_boolean = true;
            transfer_digit2_boolean = true;
            transfer_digit3_boolean = true;
        }
    }

    /**
     * Also empties the carry fields, since clearUserInput empties only the solution fields.
     */
    private void setTransferDigitsInvisible()
    {
        EditText transferDigit1 =  class_.findViewById(R.id.transferDigit1);
        EditText transferDigit2 =  class_.findViewById(R.id.transferDigit2);
        EditText transferDigit3 =  class_.findViewById(R.id.transferDigit3);

        transferDigit1.setVisibility(View.INVISIBLE);
        transferDigit1.setText("");

        transferDigit2.setVisibility(View.INVISIBLE);
        transferDigit2.setText("");

        transferDigit3.setVisibility(View.INVISIBLE);
        transferDigit3.setText("");
    }

    /**
     * Shows one field per solution digit, and lengths above four fall into the last branch. It
     * relies on setSolutionDigitInVisibible running first so that fields left from a longer
     * previous solution are hidden.
     */
    private void setSolutionDigitVisible()
    {

        EditText solutionDigit1 = class_.findViewById(R.id.solutionDigit1);
        EditText solutionDigit2 = class_.findViewById(R.id.solutionDigit2);
        EditText solutionDigit3 = class_.findViewById(R.id.solutionDigit3);
        EditText solutionDigit4 = class_.findViewById(R.id.solutionDigit4);

        int solution_length = String.valueOf(solution).length();

        if(solution_length == 1)
        {
            solutionDigit1.setVisibility(View.VISIBLE);
        }
        else if(solution_length == 2)
        {
            solutionDigit1.setVisibility(View.VISIBLE);
            solutionDigit2.setVisibility(View.VISIBLE);
        }
        else if(solution_length == 3)
        {
            solutionDigit1.setVisibility(View.VISIBLE);
            solutionDigit2.setVisibility(View.VISIBLE);
            solutionDigit3.setVisibility(View.VISIBLE);
        }
        else
        {
            solutionDigit1.setVisibility(View.VISIBLE);
            solutionDigit2.setVisibility(View.VISIBLE);
            solutionDigit3.setVisibility(View.VISIBLE);
            solutionDigit4.setVisibility(View.VISIBLE);
        }
    }

    private void setSolutionDigitInVisibible()
    {
        EditText solutionDigit1 = class_.findViewById(R.id.solutionDigit1);
        EditText solutionDigit2 = class_.findViewById(R.id.solutionDigit2);
        EditText solutionDigit3 = class_.findViewById(R.id.solutionDigit3);
        EditText solutionDigit4 = class_.findViewById(R.id.solutionDigit4);

        solutionDigit1.setVisibility(View.INVISIBLE);
        solutionDigit2.setVisibility(View.INVISIBLE);
        solutionDigit3.setVisibility(View.INVISIBLE);
        solutionDigit4.setVisibility(View.INVISIBLE);
    }

    /**
     * Splits solution into places, ones first. Places past its length keep their previous value,
     * so callers reset them to 33 first, as checkSolutionAndColorWrongInput does. For example, 47
     * sets digit1=7 and digit2=4 and leaves digits 3 and 4 unchanged. A solution longer than four
     * digits sets none of them.
     */
    public void setCorrectSolutionDigits()
    {
        int solution_length = String.valueOf(solution).length();
        //solution has 1 digit
        if(solution_length == 1)
        {
            correct_input_digit1 = solution/(int)Math.pow(10, 0)%10;
        }
        //solution has 2 digits
        else if(solution_length == 2)
        {
            correct_input_digit1 = solution/(int)Math.pow(10, 0)%10;
            correct_input_digit2 = solution/(int)Math.pow(10, 1)%10;
        }
        //solution has 3 digits
        else if(solution_length == 3)
        {
            correct_input_digit1 = solution/(int)Math.pow(10, 0)%10;
            correct_input_digit2 = solution/(int)Math.pow(10, 1)%10;
            correct_input_digit3 = solution/(int)Math.pow(10, 2)%10;
        }
        //solution has 4 digits
        else if(solution_length == 4)
        {
            correct_input_digit1 = solution/(int)Math.pow(10, 0)%10;
            correct_input_digit2 = solution/(int)Math.pow(10, 1)%10;
            correct_input_digit3 = solution/(int)Math.pow(10, 2)%10;
            correct_input_digit4 = solution/(int)Math.pow(10, 3)%10;
        }
    }

    /**
     * Reads the four solution fields, compares them place by place with the solution and returns
     * the verdict. In full mode it also tints wrong fields red and checks any filled-in carry
     * fields; in online mode it then reports the outcome. It needs generateCalculation to have run
     * for the current problem, since it reads the numbers, place digits, sign and carry flags left
     * by that call.
     */
    public boolean checkSolutionAndColorWrongInput()
    {
        EditText solutionDigit1 = class_.findViewById(R.id.solutionDigit1);
        EditText solutionDigit2 = class_.findViewById(R.id.solutionDigit2);
        EditText solutionDigit3 = class_.findViewById(R.id.solutionDigit3);
        EditText solutionDigit4 = class_.findViewById(R.id.solutionDigit4);

        //33 marks an empty or unused digit field
        userinput_digit1 = 33;
        userinput_digit2 = 33;
        userinput_digit3 = 33;
        userinput_digit4 = 33;

        // An empty field keeps 33, so it matches a place the solution does not have and fails
        // against one it does.
        if(solutionDigit1.getText().toString().isEmpty())
        {
        }
        else
        {
            userinput_digit1 = Integer.parseInt(String.valueOf(solutionDigit1.getText()));
        }
        if(solutionDigit2.getText().toString().isEmpty())
        {
        }
        else
        {
            userinput_digit2 = Integer.parseInt(String.valueOf(solutionDigit2.getText()));
        }
        if(solutionDigit3.getText().toString().isEmpty())
        {
        }
        else
        {
            userinput_digit3 = Integer.parseInt(String.valueOf(solutionDigit3.getText()));
        }
        if(solutionDigit4.getText().toString().isEmpty())
        {
        }
        else
        {
            userinput_digit4 = Integer.parseInt(String.valueOf(solutionDigit4.getText()));
        }

        correct_input_digit1 = 33;
        correct_input_digit2 = 33;
        correct_input_digit3 = 33;
        correct_input_digit4 = 33;

        // Must follow the reset above; otherwise places left over from a longer previous solution
        // would still be required.
        setCorrectSolutionDigits();
        //quick and closed exercise mode -> only check solution digits
        if(userinput_digit1 == correct_input_digit1 &&
                userinput_digit2 == correct_input_digit2 &&
                userinput_digit3 == correct_input_digit3 &&
                userinput_digit4 == correct_input_digit4)
        {
            solution_is_right = true;
        }
        else
        {
            solution_is_right = false;
        }
        // Speed mode returns the plain comparison, with no colouring, no carry checks and no
        // online report.
        if(check_speed_mode)
        {
            return solution_is_right;
        }
        //full exercise mode, also check transfer digits
        else
        {
            EditText transferDigit1 = class_.findViewById(R.id.transferDigit1);
            EditText transferDigit2 = class_.findViewById(R.id.transferDigit2);
            EditText transferDigit3 = class_.findViewById(R.id.transferDigit3);

            transfer_digit_1 = 33;
            transfer_digit_2 = 33;
            transfer_digit_3 = 33;

            if (transferDigit1.getText().toString().isEmpty()) {
            } else {
                transfer_digit_1 = Integer.parseInt(String.valueOf(transferDigit1.getText()));
            }
            if (transferDigit2.getText().toString().isEmpty()) {
            } else {
                transfer_digit_2 = Integer.parseInt(String.valueOf(transferDigit2.getText()));
            }
            if (transferDigit3.getText().toString().isEmpty()) {
            } else {
                transfer_digit_3 = Integer.parseInt(String.valueOf(transferDigit3.getText()));
            }

            // solution_is_right is already false for any mismatch here; these checks add the red
            // tint to each wrong field. The tint stays until clearEditTextColors resets it.
            if (userinput_digit1 != correct_input_digit1) {
                solution_is_right = false;
                solutionDigit1.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            }
            if (userinput_digit2 != correct_input_digit2) {
                solution_is_right = false;
                solutionDigit2.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            }
            if (userinput_digit3 != correct_input_digit3) {
                solution_is_right = false;
                solutionDigit3.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            }
            if (userinput_digit4 != correct_input_digit4) {
                solution_is_right = false;
                solutionDigit4.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            }
            // Carry rule for addition: a place carries 1 when its two digits plus any incoming
            // carry reach 10. A carry field left empty (33) is never marked wrong; only a
            // filled-in value that differs is. Example: in 58+67, 8+7=15 carries 1, then 5+6+1=12
            // carries 1 again.
            if (sign_plus) {
                int transfer_digit_1_correct;
                int transfer_digit_2_correct;
                if (this.transfer_digit1_boolean) {
                    if (this.number1_digit_1 + this.number2_digit_1 >= 10) {
                        transfer_digit_1_correct = 1;

                        if (this.transfer_digit_1 != 33 && this.transfer_digit_1 != 1) {
                            solution_is_right = false;
                            transferDigit1.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        }
                    } else {
                        transfer_digit_1_correct = 0;
                        if (this.transfer_digit_1 != 33 && this.transfer_digit_1 != 0) {
                            solution_is_right = false;
                            transferDigit1.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        }
                    }
                } else {
                    // A hidden carry field counts as no carry into the next place.
                    transfer_digit_1_correct = 0;
                }
                if (this.transfer_digit2_boolean) {
                    if (transfer_digit_1_correct != 0) {
                        if (this.number1_digit_2 + this.number2_digit_2 + 1 >= 10) {
                            transfer_digit_2_correct = 1;
                            if (this.transfer_digit_2 != 33 && this.transfer_digit_2 != 1) {
                                solution_is_right = false;
                                transferDigit2.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            }
                        } else {
                            transfer_digit_2_correct = 0;
                            if (this.transfer_digit_2 != 33 && this.transfer_digit_2 != 0) {
                                solution_is_right = false;
                                transferDigit2.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);

                            }
                        }
                    } else {
                        if (this.number1_digit_2 + this.number2_digit_2 >= 10) {
                            transfer_digit_2_correct = 1;
                            if (this.transfer_digit_2 != 33 && this.transfer_digit_2 != 1) {
                                solution_is_right = false;
                                transferDigit2.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            }
                        } else {
                            transfer_digit_2_correct = 0;
                            if (this.transfer_digit_2 != 33 && this.transfer_digit_2 != 0) {
                                solution_is_right = false;
                                transferDigit2.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            }
                        }
                    }
                } else {
                    transfer_digit_2_correct = 0;
                }

                // The third carry is checked but not stored, since no later place depends on it.
                if (this.transfer_digit3_boolean) {
                    if (transfer_digit_2_correct != 0) {
                        if (this.number1_digit_3 + this.number2_digit_3 + 1 >= 10) {
                            if (this.transfer_digit_3 != 33 && this.transfer_digit_3 != 1) {
                                solution_is_right = false;
                                transferDigit3.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            }
                        } else {
                            if (this.transfer_digit_3 != 33 && this.transfer_digit_3 != 0) {
                                solution_is_right = false;
                                transferDigit3.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            }
                        }
                    } else {
                        if (this.number1_digit_3 + this.number2_digit_3 >= 10) {
                            if (this.transfer_digit_3 != 33 && this.transfer_digit_3 != 1) {
                                solution_is_right = false;
                                transferDigit3.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            }
                        } else {
                            if (this.transfer_digit_3 != 33 && this.transfer_digit_3 != 0) {
                                solution_is_right = false;
                                transferDigit3.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            }
                        }
                    }
                }
            }
            else
                {
                    // Borrow rule for subtraction, used for any problem without sign_plus: a place
                    // borrows 1 when its upper digit is smaller than the lower digit plus any
                    // borrow taken by the place below. Example: in 152-17=135, 2<7 borrows 1; then
                    // 5-(1+1)=3 needs none, so field 2 must be 0 or empty.
                    int transfer_digit_1_correct;
                    int transfer_digit_2_correct;
                    if (this.transfer_digit1_boolean) {
                        if (this.number1_digit_1 - this.number2_digit_1 < 0) {
                            transfer_digit_1_correct = 1;
                            if (this.transfer_digit_1 != 33 && this.transfer_digit_1 != 1) {
                                solution_is_right = false;
                                transferDigit1.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            }
                        } else {
                            transfer_digit_1_correct = 0;
                            if (this.transfer_digit_1 != 33 && this.transfer_digit_1 != 0) {
                                solution_is_right = false;
                                transferDigit1.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            }
                        }
                    } else {
                        transfer_digit_1_correct = 0;
                    }
                    // When the ones place borrowed, the tens place must also cover that 1, which
                    // is why the lower digit is increased by 1 in that branch.
                    if (this.transfer_digit2_boolean) {
                        if (transfer_digit_1_correct != 0) {
                            if (this.number1_digit_2 - (this.number2_digit_2 + 1) >= 0) {
                                transfer_digit_2_correct = 0;
                                if (this.transfer_digit_2 != 33 && this.transfer_digit_2 != 0) {
                                    solution_is_right = false;
                                    transferDigit2.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                                }
                            } else {
                                transfer_digit_2_correct = 1;
                                if (this.transfer_digit_2 != 33 && this.transfer_digit_2 != 1) {
                                    solution_is_right = false;
                                    transferDigit2.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                                }
                            }
                        } else {
                            if (this.number1_digit_2 - this.number2_digit_2 >= 0) {
                                transfer_digit_2_correct = 0;
                                if (this.transfer_digit_2 != 33 && this.transfer_digit_2 != 0) {
                                    solution_is_right = false;
                                    transferDigit2.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                                }
                            } else {
                                transfer_digit_2_correct = 1;
                                if (this.transfer_digit_2 != 33 && this.transfer_digit_2 != 1) {
                                    solution_is_right = false;
                                    transferDigit2.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                                }
                            }
                        }
                    } else {
                        transfer_digit_2_correct = 0;
                    }
                    if (this.transfer_digit3_boolean) {
                        if (transfer_digit_2_correct != 0) {
                            if (this.number1_digit_3 - (this.number2_digit_3 + 1) < 0) {
                                if (this.transfer_digit_3 != 33 && this.transfer_digit_3 != 1) {
                                    solution_is_right = false;
                                    transferDigit3.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                                }
                            } else {
                                if (this.transfer_digit_3 != 33 && this.transfer_digit_3 != 0) {
                                    solution_is_right = false;
                                    transferDigit3.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                                }
                            }
                        } else {
                            if (this.number1_digit_3 - this.number2_digit_3 < 0) {
                                if (this.transfer_digit_3 != 33 && this.transfer_digit_3 != 1) {
                                    solution_is_right = false;
                                    transferDigit3.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                                }
                            } else {
                                if (this.transfer_digit_3 != 33 && this.transfer_digit_3 != 0) {
                                    solution_is_right = false;
                                    transferDigit3.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                                }
                            }
                        }
                    }
                }
            // The service sees the solution only when the local check passed; any wrong entry is
            // sent as -1.
            if(check_online_mode)
            {
                //send online result
                int solution;
                if(solution_is_right)
                {
                    solution = this.solution;
                }
                else
                {
                    solution = -1;
                }
                Future<ReceivedResult> receivedResultFuture = webService.receiveResult(idUser_ ,problemId, solution, 1, "test", "test", 2.5f);
                try {
                    // Waits up to 8000 ms on the calling thread. On failure the user is told that
                    // the service could not be reached and gets the local verdict.
                    receivedResult = receivedResultFuture.get(8000, TimeUnit.MILLISECONDS);
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    e.printStackTrace();
                    Log.d("ERROR", "Error in receivedSolution!");
                    Toast.makeText(class_, R.string.learning_lab_unreachable, Toast.LENGTH_LONG).show();
                    return solution_is_right;
                }
                // On success the service's verdict replaces the local one, though the red marks
                // from the local check stay on screen.
                return receivedResult.getsolutionCheck();
            }
            else {
                return solution_is_right;
            }
        }
    }

    /**
     * Resets the tint of all seven fields to black, undoing the red marks. generateCalculation
     * calls it only outside speed mode, the only mode in which marks are set.
     */
    public void clearEditTextColors()
    {
        EditText solutionDigit1 = class_.findViewById(R.id.solutionDigit1);
        EditText solutionDigit2 = class_.findViewById(R.id.solutionDigit2);
        EditText solutionDigit3 = class_.findViewById(R.id.solutionDigit3);
        EditText solutionDigit4 = class_.findViewById(R.id.solutionDigit4);
        EditText transferDigit1 = class_.findViewById(R.id.transferDigit1);
        EditText transferDigit2 = class_.findViewById(R.id.transferDigit2);
        EditText transferDigit3 = class_.findViewById(R.id.transferDigit3);

        solutionDigit1.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        solutionDigit2.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        solutionDigit3.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        solutionDigit4.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        transferDigit1.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        transferDigit2.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        transferDigit3.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Empties only the four solution fields; the carry fields are emptied by
     * setTransferDigitsInvisible.
     */
    public void clearUserInput()
    {
        EditText solutionDigit1 = class_.findViewById(R.id.solutionDigit1);
        EditText solutionDigit2 = class_.findViewById(R.id.solutionDigit2);
        EditText solutionDigit3 = class_.findViewById(R.id.solutionDigit3);
        EditText solutionDigit4 = class_.findViewById(R.id.solutionDigit4);

        solutionDigit1.setText("");
        solutionDigit2.setText("");
        solutionDigit3.setText("");
        solutionDigit4.setText("");
    }

    /**
     * Needs webserviceProblem to be fetched already. An operator other than "+" or "-" leaves both
     * sign flags false, which calculateSolution then treats as addition.
     */
    private void setNumbersAndSignOnlineMode()
    {
        String operator = webserviceProblem.getOperator();
        if(operator.equals("+"))
        {
            sign_plus = true;
        }
        else if(operator.equals("-"))
        {
            sign_minus = true;
        }
        number1 = webserviceProblem.getFirst();
        number2 = webserviceProblem.getSecond();
    }

    /**
     * Starts a new round, and the order matters. The sign and numbers must exist before
     * calculateSolution, the digits must be split before a check, and each hide step runs before
     * its show step so that fields from the previous problem do not stay visible.
     */
    public void generateCalculation()
    {
        sign_minus = false;
        sign_plus = false;
        if(check_online_mode)
        {
            // Online mode blocks for up to 8000 ms while it waits for the problem.
            Future<WebserviceProblem> webserviceProblemFuture = webService.getProblem(idUser_);
            try {
                webserviceProblem = webserviceProblemFuture.get(8000, TimeUnit.MILLISECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                e.printStackTrace();
                Log.d("ERROR", "Error in getProblem!");
                // Without a new problem the screen stays as it is; the next call tries again.
                Toast.makeText(class_, R.string.learning_lab_unreachable, Toast.LENGTH_LONG).show();
                return;
            }

            setNumbersAndSignOnlineMode();
            // Stored so that the answer can be reported against this problem.
            problemId = webserviceProblem.getProblemId();
        }
        else
        {
            setSign();
            generateRandomNumbers();
        }
        calculateSolution();

        Log.d("NUMBER1", "number1 " + number1);
        Log.d("NUMBER2", "number2 " + number2);
        Log.d("SOLUTION", "solution " + solution);

        clearUserInput();
        // Speed mode never colours fields, so there is nothing to reset.
        if(!check_speed_mode)
        {
            clearEditTextColors();
        }

        drawDigits();
        drawSign();
        setDigitsOfNumbers();

        // Speed mode leaves the carry fields and their flags untouched, since no carries are
        // checked there.
        if(!check_speed_mode)
        {
            setTransferDigitsInvisible();
            setTransferDigitsBooleanFalse();
            setTransferDigitsVisible();
        }

        setSolutionDigitInVisibible();
        setSolutionDigitVisible();
    }
}
