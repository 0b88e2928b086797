/*
 * An empty class with no fields or methods of its own.
 */
package com.cyvorio.teacher.modules.students;

class PlaceholderHolder {
}
