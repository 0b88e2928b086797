/*
 * A task that runs a set number of times and is then told it has finished.
 */
package com.solsabex.framework.utils;

public interface RepeatTask  {

    void execute();
    void onFinish();
}
