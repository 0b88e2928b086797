/*
 * Flattens HTML table tags into plain text for Html.fromHtml: a table starts on a new line, each
 * cell ends with a tab and each row ends with a newline, so columns become tab-separated lines.
 * Tag names match case-insensitively, and other tags pass through untouched. Each handler records
 * the output length at its opening and closing tag into blockStart and blockEnd, which whichever
 * tag came last overwrites.
 */
package com.cyvorio.teacher.base.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

class TableTagHandler implements Html.TagHandler {
    private int blockStart;
    private int blockEnd;

    public TableTagHandler() {
    }

    private void handleTable(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            // The newline is appended before the position is recorded, so blockStart points just
            // past it.
            output.append("\n");
            this.blockStart = output.length();
            return;
        }
        this.blockEnd = output.length();
    }

    private void handleTbody(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            this.blockStart = output.length();
            return;
        }
        this.blockEnd = output.length();
    }

    private void handleTr(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            this.blockStart = output.length();
            return;
        }
        // For example, <tr><td>a</td><td>b</td></tr> yields a, tab, b, tab, newline.
        output.append("\n");
        this.blockEnd = output.length();
    }

    private void handleTd(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            this.blockStart = output.length();
            return;
        }
        output.append("\t");
        this.blockEnd = output.length();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("table")) {
            handleTable(opening, tag, output, xmlReader);
        } else if (tag.equalsIgnoreCase("tbody")) {
            handleTbody(opening, tag, output, xmlReader);
        } else if (tag.equalsIgnoreCase("tr")) {
            handleTr(opening, tag, output, xmlReader);
        } else if (tag.equalsIgnoreCase("td")) {
            handleTd(opening, tag, output, xmlReader);
        }
    }
}
