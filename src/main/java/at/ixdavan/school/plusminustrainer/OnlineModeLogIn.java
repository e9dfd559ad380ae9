package at.ixdavan.school.plusminustrainer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import at.ixdavan.school.learninglab.usermanagement.LoginCredentials;
import at.ixdavan.school.learninglab.usermanagement.UserManagement;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Log-in at the learning lab's user service. An accepted user goes on to the online exercise.
 */
public class OnlineModeLogIn extends Activity {

    /**
     * This app's id and key at the learning lab; the user service checks hmacClient with them.
     */
    static final int ID_APP = 7;
    static final String APP_HMAC_KEY = "YOUR_APP_HMAC_KEY";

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
     * Asks the user service and waits on its answer; a refusal or a failure shows its message in
     * login_txt and opens nothing
     */
    private void logIn() {
        EditText username_txt = findViewById(R.id.username_txt);
        EditText password_txt = findViewById(R.id.password_txt);
        TextView login_txt = findViewById(R.id.login_txt);

        Future<LoginCredentials> loginCredentialsFuture = new UserManagement().isUserAllowed(
                username_txt.getText().toString(), password_txt.getText().toString(), ID_APP, APP_HMAC_KEY);
        LoginCredentials loginCredentials;
        try {
            loginCredentials = loginCredentialsFuture.get(8000, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
            Log.d("ERROR", "Error in isUserAllowed!");
            login_txt.setText(getResources().getString(R.string.learning_lab_unreachable));
            return;
        }
        if (loginCredentials.isAccepted()) {
            Intent intent = new Intent(this, PracticeMode.class);
            intent.putExtra("idUser", loginCredentials.getIdUser());
            startActivity(intent);
        }
        else {
            login_txt.setText(loginCredentials.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Layout layout = new Layout(this);
        getLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_mode_login);

        layout.setOnlineModeLogInLayout();

        Button login_btn = findViewById(R.id.login_btn);
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
    }
}
