/*
 * Empty marker interface with no methods, usable only as a type tag.
 */
package com.cyvorio.teacher.modules.homework.submit;

public interface ResultMarker {
}
