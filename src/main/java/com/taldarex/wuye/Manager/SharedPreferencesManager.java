/*
 * Declares a class with no fields or methods, so it keeps no state and does no work.
 */
package com.taldarex.wuye.Manager;

public class SharedPreferencesManager {
}
