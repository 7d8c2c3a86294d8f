/*
 * Empty package-private class with no fields, methods or behavior.
 */
package de.talnolor.ticketing.fasttrack;

class Placeholder {
}
