// Stand-in for Play Billing's internal logging and Bundle reading helper (R8 name
// com.google.android.gms.internal.play_billing.p_2): d/e/f log; a reads a service answer's
// response code (6, ERROR, without an answer; 0 without a code), c its debug message.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class p_2 {
    private p_2() {
    }

    public static void d(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static int a(String tag, Bundle answer) {
        if (answer == null) {
            e(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = answer.get("RESPONSE_CODE");
        if (code == null) {
            // Unlike the library, returns 0 without logging the missing code.
            return 0;
        }
        return code instanceof Integer ? (Integer) code : 6;
    }

    public static String c(String tag, Bundle answer) {
        Object message = answer == null ? null : answer.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }
}
