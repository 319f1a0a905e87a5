package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities: AppCompat's activity, with its support action bar and fragments.
 */
public class CompatActivity extends AppCompatActivity {
}
