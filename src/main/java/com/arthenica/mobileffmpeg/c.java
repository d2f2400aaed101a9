/*
 * Declares an empty interface with no methods, which a_2 takes as its callback type.
 */
package com.arthenica.mobileffmpeg;

public interface c {
}
