/*
 * Wraps a private list of objects that starts empty on construction.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.ArrayList;
import java.util.List;

public class SubmitStore {
    private List<Object> items = new ArrayList<>();
}
