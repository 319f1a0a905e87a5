// Stand-in for the log entry Play Billing sends to its transport (its ApiFailure/ApiSuccess
// protos, R8 name com.google.android.gms.internal.play_billing.b2_2): the failure reason, the
// operation and the response code; a success entry has reason and code 0.
package com.google.android.gms.internal.play_billing;

public final class b2_2 {
    public final int reason;
    public final int operation;
    public final int responseCode;

    public b2_2(int reason, int operation, int responseCode) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "operation " + operation + ", reason " + reason + ", response " + responseCode;
    }
}
