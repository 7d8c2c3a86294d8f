/*
 * Empty package-private class with no members or behavior.
 */
package de.talnolor.arriva;

class ArrivaPlaceholder {}
