/*
 * Runnable that, when run, finishes the fragment held by the click listener passed to its
 * constructor.
 */
package com.cyvorio.teacher.modules.homework.assign;

class DelayedRefreshRunnable implements Runnable {
	
	final GrammarBookChildClickListener host;
	
    DelayedRefreshRunnable(GrammarBookChildClickListener refreshlistener) {
            host = refreshlistener;
    }
	@Override
     public void run() {
           host.fragment.finish();
   }
}
