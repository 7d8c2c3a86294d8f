/*
 * Empty class with no members.
 */
package de.talnolor.ticketing.favorites;

class Placeholder {
}
