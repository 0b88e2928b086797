/*
 * Keeps a start time from the elapsed-realtime clock plus a running flag; getCount computes the
 * remainder live while running and returns the frozen value after stop or reset.
 */
package com.cyvorio.teacher.widgets;

import android.os.SystemClock;

/**
 * 倒计时：setTarget 设定秒数，start 之后 getCount 返回剩下的整秒数（向上取整），到时为 0。
 * 用来判断两次点击是否在限定时间内。
 */
public class DebugTapCounter {

	private int target;
	private long startTime;
	private boolean running;
	// stop 之后保留的剩余秒数
	private int stoppedCount;

	public void setTarget(int seconds) {
		target = seconds;
	}

	public void start() {
		// elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
		startTime = SystemClock.elapsedRealtime();
		running = true;
	}

	/**
	 * 停止倒计时，剩余秒数不再变化。
	 */
	public void stop() {
		if (running) {
			// Read before running is cleared, so the live remainder is what gets frozen.
			stoppedCount = getCount();
			running = false;
		}
	}

	/**
	 * 停止并归零。
	 */
	public void reset() {
		running = false;
		stoppedCount = 0;
	}

	public int getCount() {
		if (!running) {
			return stoppedCount;
		}
		long left = target * 1000L - (SystemClock.elapsedRealtime() - startTime);
		// Rounds up: with target 3 and 2.1 s passed, 900 ms are left, giving 1; only at 3 s or
		// later does it return 0.
		return left <= 0 ? 0 : (int) ((left + 999) / 1000);
	}
}
