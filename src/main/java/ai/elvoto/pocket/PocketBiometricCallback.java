/*
 * Turns the outcome of one biometric prompt into a status string and hands it, with the request
 * id, to the activity's native completion method.
 */
package ai.elvoto.pocket;

import android.hardware.biometrics.BiometricPrompt;

import text.Messages;

public final class PocketBiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final MainActivity activity;
    public final long requestId;

    public PocketBiometricCallback (MainActivity activity, long requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        String result;
        // Hardware unavailable, no enrolled biometrics and no hardware give "unavailable"; system
        // and user cancel give "cancelled"; any other code gives "failed".
        if (errorCode != BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            if (errorCode != BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                switch (errorCode) {
                    case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED: {
                        result = "cancelled";

                        break;
                    }
                    case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS: {
                        result = "unavailable";

                        break;
                    }

                    case BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT: {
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

        String normalized = null;
        // Only a "failed" result carries text, normalized first; a lockout code, for example,
        // falls to the default branch, so its error string is passed on.
        if (result.equals("failed") && errString != null) {
            String message = errString.toString();
            if (message != null) {
                normalized = Messages.normalize(message);
            }
        }

        this.activity.completePocketBiometric(this.requestId, result, normalized);
    }

    /**
     * Reports "failed" with no message, as this event supplies no error text.
     */
    public final void onAuthenticationFailed() {
        this.activity.completePocketBiometric(this.requestId, "failed", null);
    }

    /**
     * Success sends no message, and the authentication result is not read.
     */
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        this.activity.completePocketBiometric(this.requestId, "success", null);
    }
}
