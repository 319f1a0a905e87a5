/*
 * Shows the privacy policy text with tappable links, an author line formatted with a version
 * string, and an accept button whose PolicyAcceptListener is handed this activity. Settings are
 * loaded into public fields before the button is wired.
 */
package com.welritor.app;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import app.quiz.json.JsonStore;

import privacy.PolicyAcceptListener;
import com.welritor.permisodearmasdemo.R;

import compat.CompatActivity;

import app.collection.AppConfig;

public class PrivacyPolicyActivity extends CompatActivity {
    public JsonStore settingsStore;
    public AppConfig config;
    public TextView authorView;
    public Button acceptButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // Loaded before the listener is attached, so config is already set by any tap.
        settingsStore = new JsonStore(1, this, "configuration");
        config = settingsStore.loadSettings();

        // Make the links in the policy text clickable
        TextView privacyPolicyView = findViewById(R.id.tv_privacy_policy);
        privacyPolicyView.setMovementMethod(LinkMovementMethod.getInstance());
        authorView = findViewById(R.id.tv_author);
        acceptButton = findViewById(R.id.bt_accept_and_continue);

        // The string resource takes the version text as its format argument.
        authorView.setText(
                getString(
                        R.string.author_nickname2,
                        "2.2.54"
                ));
        acceptButton.setOnClickListener(new PolicyAcceptListener(4, this));
    }
}
