/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.cyvorio.teacher.modules.homework;

public interface Marker {

}
