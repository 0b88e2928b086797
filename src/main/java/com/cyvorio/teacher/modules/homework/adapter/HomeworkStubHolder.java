/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cyvorio.teacher.modules.homework.adapter;

class HomeworkStubHolder {
}
