/*
 * Activity that shows terms text from the server. onCreate inflates the layout, keeps the text
 * view and then starts getTerms, which sends an encrypted time offset through a Retrofit request
 * and writes the returned text into that view when the call succeeds. attachBaseContext pins the
 * font scale so the text size does not follow the system setting.
 */
package com.ixvoria.api.userTearm;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.others.WebServicesInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUserTearm extends AppCompatActivity {

    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tearm);
        textView = findViewById(R.id.txt_tearm);
        // Runs after textView is assigned because the response callback writes into it.
        getTerms();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the current configuration so only the copy's font scale changes before it is
        // applied as an override.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        // ignore the system font size setting
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    private void getTerms() {
        long deviceTime = System.currentTimeMillis();
        String appTime = Utils.getStringPreference(this, BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TIME, "");
        // Sends the time elapsed since the stored app time, for example 1000500 - 1000000 = 500;
        // the stored value must parse as a long, so the empty default throws
        // NumberFormatException.
        deviceTime = deviceTime - Long.parseLong(appTime);

        WebServicesInterface.GET_TEARM apiService = WebService.getClientAPI_PAKHSH_V3().create(WebServicesInterface.GET_TEARM.class);
        // The offset is turned into a decimal string and passed through the shared CryptoManager
        // before it is sent; enqueue runs the call in the background and returns at once.
        apiService.get(CryptoManager.getShared().encrypt("" + deviceTime)).enqueue(new Callback<ResponseTearm>() {
            @Override
            public void onResponse(Call<ResponseTearm> call, Response<ResponseTearm> response) {
                // Both the HTTP status and the code in the body must be 200; any other result
                // leaves the text view as the layout set it.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        textView.setText(response.body().getResponse());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseTearm> call, Throwable t) {
                // Failures are only logged, so the screen keeps its initial text and nothing
                // retries.
                t.printStackTrace();
            }
        });
    }
}
