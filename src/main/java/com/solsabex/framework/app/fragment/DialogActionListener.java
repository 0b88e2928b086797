/*
 * Callback that receives the dialog fragment an action happened on.
 */
package com.solsabex.framework.app.fragment;

public interface DialogActionListener {

    public void onAction(DialogFragment dialogFragment);
}
