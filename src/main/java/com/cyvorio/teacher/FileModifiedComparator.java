/*
 * Orders files by last-modified time, oldest first, for sorting through the raw Comparator
 * interface.
 */
package com.cyvorio.teacher;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {
    final MainActivity activity;

    FileModifiedComparator(MainActivity activity) {
        this.activity = activity;
    }

    public int compareByModified(File left, File right) {
        // The difference is reduced to -1, 0 or 1; a file modified at 2000 ms against one at 500
        // ms gives 1500, so 1.
        long l = left.lastModified() - right.lastModified();
        if (l > 0)
            return 1;
        else if (l == 0)
            return 0;
        else
            return -1;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Both arguments must be File objects, or the cast throws ClassCastException.
        return compareByModified((File) arg0, (File) arg1);
    }

    @Override
    public boolean equals(Object arg0) {
        return true;
    }

}
