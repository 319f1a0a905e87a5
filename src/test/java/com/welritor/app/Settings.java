package com.welritor.app;

import android.content.Context;

import app.collection.AppConfig;
import app.quiz.json.JsonStore;

/** The settings file as the tests need it before Home starts. */
final class Settings {
    private Settings() {
    }

    /** Saves the privacy policy as accepted, as PrivacyPolicyActivity's accept button does. */
    static void acceptPolicy(Context context) {
        // Same store and name the policy screen writes, so Home reads the policy as accepted.
        JsonStore settings = new JsonStore(1, context, "configuration");
        AppConfig config = settings.loadSettings();
        config.privacyPolicies = true;
        settings.saveSettings(config);
    }
}
