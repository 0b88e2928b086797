/*
 * run does nothing for a null task. Any Throwable, Errors included, is printed and not rethrown.
 */
package com.solsabex.framework.utils;

/**
 * 包装Runnable，捕获并打印运行时抛出的异常
 */
public class SafeRunnable implements Runnable {

    private Runnable task;
    public  SafeRunnable(Runnable runnable){
        task = runnable;
    }

    @Override
    public void run() {
        if (task != null) {
            try {
                task.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
