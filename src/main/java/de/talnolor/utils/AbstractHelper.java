/*
 * Declares an empty abstract base class with no fields or methods.
 */
package de.talnolor.utils;

public abstract class AbstractHelper
{

}
