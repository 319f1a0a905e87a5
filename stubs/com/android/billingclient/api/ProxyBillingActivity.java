// Stand-in for Play Billing's ProxyBillingActivity, which shows the Play Store's buy screen. The
// stand-in store refuses every purchase flow, so it is never started.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
