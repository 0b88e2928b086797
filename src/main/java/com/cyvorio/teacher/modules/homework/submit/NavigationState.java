/*
 * Mutable holder that pairs an active flag, true by default, with a raw stack.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.Stack;

public class NavigationState {
    public boolean active = true;
    public Stack stack;
}
