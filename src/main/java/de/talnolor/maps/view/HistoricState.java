/*
 * States of the historic replay: hidden, shown but idle, and running.
 */
package de.talnolor.maps.view;

enum HistoricState {
    STATE_INVISIBLE, STATE_INITIAL, STATE_START_RUN
}
