package ai.elvoto.pocket;

import android.hardware.biometrics.BiometricPrompt;

import text.Messages;

public final class MainActivity$requestPocketBiometric$1 extends BiometricPrompt.AuthenticationCallback {
    public final MainActivity activity;
    public final long requestId;

    public MainActivity$requestPocketBiometric$1 (MainActivity activity, long requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        // Maps platform error codes to a status. 1 (hardware unavailable), 11 (none enrolled) and
        // 12 (no hardware) give "unavailable". 5 (canceled) and 10 (user canceled) give
        // "cancelled". Any other code gives "failed".
        String result;
        if (errorCode != 1) {
            if (errorCode != 5) {
                switch (errorCode) {
                    case 10: {
                        result = "cancelled";

                        break;
                    }
                    case 11: {
                        result = "unavailable";

                        break;
                    }

                    case 12: {
                        result = "unavailable";

                        break;
                    }

                    default: {
                        result = "failed";
                    }
                }
            } else {
                result = "cancelled";
            }
        } else {
            result = "unavailable";
        }

        // Only a "failed" result with error text has that text normalized.
        String normalized = null;
        if (!result.equals("unavailable") && result.equals("failed") && errString != null) {
            String message = errString.toString();
            if (message != null) {
                normalized = Messages.normalize(message);
            }
        }

        this.activity.completePocketBiometric(this.requestId, result, normalized);
    }

    public final void onAuthenticationFailed() {
        this.activity.completePocketBiometric(this.requestId, "failed", null);
    }

    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        this.activity.completePocketBiometric(this.requestId, "success", null);
    }
}
