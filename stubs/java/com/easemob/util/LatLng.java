/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) map point: only the type, which
 * LocationClickListener keeps and reads nothing from.
 */
package com.easemob.util;

public class LatLng {
}
