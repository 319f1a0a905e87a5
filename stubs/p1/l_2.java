// Stand-in for Play Billing's call to the Play Store for a buy intent with extra params (R8 name
// p1.l_2). There is no Play Store to sell here: the answer is BILLING_UNAVAILABLE.
package p1;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class l_2 implements Callable {
    /**
     * Every argument is ignored.
     */
    public l_2(b_2 client, int apiVersion, String productId, String productType, e_2 params, Bundle extras) {
    }

    l_2() {
    }

    @Override
    public Object call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        answer.putString("DEBUG_MESSAGE", "No Play Store here: purchases are not available.");
        return answer;
    }
}
