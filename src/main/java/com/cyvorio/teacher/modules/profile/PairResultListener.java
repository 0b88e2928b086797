/*
 * Callback for pairing: asks to retry, or reports a code's result.
 */
package com.cyvorio.teacher.modules.profile;

public interface PairResultListener {

    public void onRetry();

    public void onResult(String paircode, String result);

}
