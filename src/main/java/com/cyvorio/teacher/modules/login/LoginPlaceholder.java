/*
 * Declares an empty class in the login package with no members.
 */
package com.cyvorio.teacher.modules.login;

class LoginPlaceholder {
}
