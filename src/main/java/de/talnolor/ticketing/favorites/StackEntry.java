/*
 * One expression entry: its kind code, operand text and owning stack.
 */
package de.talnolor.ticketing.favorites;

final class StackEntry {
    final OperationStack stack;
    int type;
    String operand;
    StackEntry(OperationStack st, int tp, String opd) {
        stack= st;
        type= tp;
        operand= opd; }
}
