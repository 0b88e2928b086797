/*
 * Holder type with no fields or behaviour.
 */
package com.cyvorio.teacher.modules.students.adapter;

class EmptyItemHolder {
}
