/*
 * Groups two hash maps, two lists and a package-visible SubmitStore, each created empty when the
 * cache is built.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubmitStateCache {
    private HashMap questionMap = new HashMap<>();
    private HashMap groupMap = new HashMap<>();
    private List pendingList = new ArrayList<>();
    private List historyList = new ArrayList<>();
    SubmitStore store = new SubmitStore();
}
