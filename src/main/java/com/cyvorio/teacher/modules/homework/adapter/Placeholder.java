/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.cyvorio.teacher.modules.homework.adapter;

class Placeholder {
}
