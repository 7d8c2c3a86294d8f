/*
 * Evaluates an expression kept as a flat list of entries in prefix order: operators pushed with
 * codes below 40 and string operands pushed with code 40. evaluate walks the list from its end to
 * its start, expands each operand's $(...) variables through a TemplateContext, and replaces each
 * operator by its result, marking the entries it used as consumed. The value left on the first
 * entry is the result, so the pushes must form one complete prefix expression. Evaluation rewrites
 * the entries, so a second evaluate on the same stack throws.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.utils.DisplayFormatter;

import java.util.Vector;

/** An evaluator of expressions stored in prefix order. */
public final class OperationStack {
    /**
     * Holds StackEntry objects in push order; the first entry is the root of the expression.
     */
    Vector operations= new Vector();
    private AppContext context;

    public OperationStack(AppContext c) {
        context = c;
    }

    /** Test if the stack is empty. */
    public boolean isEmpty() {
        return operations.isEmpty();
    }

    /** Add an operation to the stack.
     * @param opcode the opcode of the operator - 20..39 for unary operators, 0..19 for binary operators
     */
    public void pushOperator(int opcode) {
        if (opcode>=40) throw new IllegalArgumentException("illegal expression type");
        push(opcode,null);
    }

    /** Add an operand to the stack.
     * @param val the operand value
     */
    public void pushOperand(String val) {
        if (val == null) throw new IllegalArgumentException("operand must not be null");
        push(40,val);
    }

    private void push(int opcode, String val) {
        StackEntry se= new StackEntry(this, opcode, val);
        operations.addElement(se);
    }

    /** Get the result of the expression.
     * @param typer the source for variables
     */
    public String evaluate(TemplateContext typer) {
        // Walking backwards means every operand of an operator, which prefix order puts to its
        // right, is already evaluated when the operator is reached. For pushes of codes 3 and 1...
        // rather codes 1 (add) and 3 (multiply), then "2", "3", "4": the three operands are
        // evaluated, the multiply at index 1 takes "2" and "3" to give "6", and the add at index 0
        // takes "6" and skips the two consumed entries to reach "4", giving "10".
        for (int i= operations.size()-1; i >= 0; i--) {
            StackEntry first= (StackEntry) operations.elementAt(i);
            if (first.type == 40) {         //  operand - expand its variables
                String r= typer.tryExpand(first.operand);
                if (r == null) {
                    throw new IllegalArgumentException("invalid operand - " + first.operand);
                }
                first.operand= r;
                first.type= 50;  //  evaluated
            } else {
                if (first.type < 20) {      //  binary operator - two operands
                    // go through the stack and find the relevant operands
                    int j= i+2;
                    while (j < operations.size() && ((StackEntry) operations.elementAt(j)).type != 50) j++;
                    // The loop above finds the second operand as the next evaluated entry from i+2
                    // on, skipping consumed ones; the first operand must be the entry right after
                    // the operator, or the expression is malformed.
                    if (j >= operations.size() || ((StackEntry) operations.elementAt(i+1)).type != 50) throw new IllegalStateException("bad child expression (2-op)");
                    first.operand= applyBinary(first.type, ((StackEntry) operations.elementAt(i+1)).operand, ((StackEntry) operations.elementAt(j)).operand);
                    first.type= 50;
                    ((StackEntry) operations.elementAt(i+1)).type= 51;   //  consumed - so it doesn't disturb the normal evaluation
                    ((StackEntry) operations.elementAt(j)).type= 51; }
                else if (first.type < 40) { //  unary operator - one operand
                    if (i+1 >= operations.size() || ((StackEntry) operations.elementAt(i+1)).type != 50) throw new IllegalStateException("bad child expression (1-op)");
                    first.operand= applyUnary(first.type, ((StackEntry) operations.elementAt(i+1)).operand);
                    first.type= 50;
                    ((StackEntry) operations.elementAt(i+1)).type= 51; }
                else throw new IllegalStateException("illegal re-evaluation of expression");
            }
        }
        // final expression value should now be reachable as the first element
        return ((StackEntry) operations.firstElement()).operand;
    }

    /**
     * Applies codes 20 to 24. Code 20 is logical not, where only "0" counts as false: "0" gives
     * "1" and any other non-empty text gives "0". Code 21 gives the length, 22 trims, 23
     * lowercases and 24 formats a date.
     */
    private String applyUnary(int opcode, String op1) {
        if (op1 == null) throw new IllegalArgumentException("invalid unary operand");
        switch (opcode) {
            case 20:
                if (op1.length() == 0) throw new IllegalArgumentException("empty logical operand");
                op1= (op1.equals("0") ? "1" : "0");
                break;
            case 21:    op1= ""+op1.length(); break;
            case 22:    op1= op1.trim(); break;
            case 23:    op1= op1.toLowerCase(); break;
            case 24:
                // only valid dates are formatted, anything else is passed through
                try {
                    parseDate(op1);
                }
                catch (NumberFormatException e) {
                    break;
                }
                // Reached only when parseDate accepted the strict four-digit-year form; an operand
                // such as "tomorrow" is returned unchanged.
                op1= DisplayFormatter.formatDate(context.getContext(), DateTime.parse(op1));
                break;
            default:    throw new IllegalArgumentException("bad unary operation");
        }
        return op1;
    }

    /**
     * Applies codes 1 to 14. Arithmetic and ordering parse both operands as int: code 4 truncates,
     * so "7" and "2" give "3", and results wrap like Java int. Codes 5 and 6 are and/or with "0"
     * as false, 7 compares text, 8 and 9 are less-than and less-or-equal, 10 is greater-or-equal
     * on times or dates, and 11 tests containment. Parse and division-by-zero failures are
     * rethrown with a fixed message, dropping the original one.
     */
    private String applyBinary(int opcode, String op1, String op2) {
        if (op1 == null || op2 == null) throw new IllegalArgumentException("invalid binary operand");
        try {
            switch (opcode) {
                case 1: op1= ""+(Integer.parseInt(op1) + Integer.parseInt(op2)); break;
                case 2: op1= ""+(Integer.parseInt(op1) - Integer.parseInt(op2)); break;
                case 3: op1= ""+(Integer.parseInt(op1) * Integer.parseInt(op2)); break;
                case 4: op1= ""+(Integer.parseInt(op1) / Integer.parseInt(op2)); break;
                case 5:
                    if (op1.length() == 0 || op2.length() == 0) throw new IllegalArgumentException("empty logical operand");
                    op1= (op1.equals("0") || op2.equals("0") ? "0" : "1");
                    break;
                case 6:
                    if (op1.length() == 0 || op2.length() == 0) throw new IllegalArgumentException("empty logical operand");
                    op1= (op1.equals("0") && op2.equals("0") ? "0" : "1");
                    break;
                case 7: op1= (op1.equals(op2) ? "1" : "0"); break;
                case 8: op1= (Integer.parseInt(op1) < Integer.parseInt(op2) ? "1" : "0"); break;
                case 9: op1= (Integer.parseInt(op1) <= Integer.parseInt(op2) ? "1" : "0"); break;
                case 10:
                    op1= compareDateTimes(op1, op2);
                    break;
                case 11:
                    op1= (op1.indexOf(op2) >= 0 ? "1" : "0");
                    break;
                case 12:
                    // Tests bit op2 of op1: "5" and "2" give "1" because 5 & 4 is 4.
                    op1= ((Integer.parseInt(op1) & (1 << Integer.parseInt(op2))) != 0 ? "1" : "0");
                    break;
                case 13:
                {
                    // Keeps the text before the first occurrence of op2, while code 14 keeps the
                    // text after it. If op2 doesn't occur, op1 is returned unchanged, so "a-b"
                    // with "-" gives "a" here and "b" below.
                    int x= op1.indexOf(op2);
                    if (x >= 0) op1= op1.substring(0, x);
                    break;
                }
                case 14:
                {
                    int x= op1.indexOf(op2);
                    if (x >= 0) op1= op1.substring(x+op2.length());
                    break;
                }
                default:
                    throw new IllegalArgumentException("bad binary operation");
            }
        }
        catch (NumberFormatException e) {
            throw new NumberFormatException("wrong operand format");
        }
        catch (ArithmeticException e) {
            throw new ArithmeticException("bad arithmetics");
        }
        return op1;
    }

    /**
     * Accepts only two digits, a colon and two digits, with hours below 24 and minutes below 60.
     * It returns minutes since midnight, so "09:30" gives 570.
     */
    private int parseTime(String tim)
    {
        if (tim.length() != 5 || tim.charAt(2) != ':'
                || !Character.isDigit(tim.charAt(0)) || !Character.isDigit(tim.charAt(1))
                || !Character.isDigit(tim.charAt(3)) || !Character.isDigit(tim.charAt(4)))
            throw new NumberFormatException();
        int hour= Integer.parseInt(tim.substring(0, 2));
        if (hour >= 24) throw new NumberFormatException();
        int min= Integer.parseInt(tim.substring(3, 5));
        if (min >= 60) throw new NumberFormatException();
        return 60*hour + min;
    }

    /**
     * Accepts only four digits, dash, two digits, dash, two digits, and checks month and day
     * ranges. It packs year*10000 + month*100 + day, so numeric order matches calendar order. Day
     * 29 of month 2 is accepted whenever the year is divisible by 4.
     */
    private long parseDate(String dat)
    {
        if (dat.length() != 10 || dat.charAt(4) != '-' || dat.charAt(7) != '-'
            || !Character.isDigit(dat.charAt(0)) || !Character.isDigit(dat.charAt(1))
            || !Character.isDigit(dat.charAt(2)) || !Character.isDigit(dat.charAt(3))
            || !Character.isDigit(dat.charAt(5)) || !Character.isDigit(dat.charAt(6))
            || !Character.isDigit(dat.charAt(8)) || !Character.isDigit(dat.charAt(9)))
            throw new NumberFormatException();
        int year= Integer.parseInt(dat.substring(0, 4));
        int month= Integer.parseInt(dat.substring(5, 7));
        if (month == 0 || month > 12) throw new NumberFormatException();
        int day= Integer.parseInt(dat.substring(8, 10));
        if (day == 0 || day > 31) throw new NumberFormatException();
        if (day == 31 && (month==2 || month==4 || month==6 || month==9 || month==11)) throw new NumberFormatException();
        if (day == 30 && month==2) throw new NumberFormatException();
        if (day == 29 && month==2 && (year % 4) != 0) throw new NumberFormatException();
        return 10000*year + 100*month + day;
    }

    /**
     * The first operand picks the kind: a colon at index 2 means both are times, and anything else
     * means both are dates; a second operand of the other kind fails its parse. The result is "1"
     * when op1 is at or after op2.
     */
    private String compareDateTimes(String op1, String op2) {
        if (op1.charAt(2) == ':') {
            int t1 = parseTime(op1);
            int t2 = parseTime(op2);
            return t1>=t2 ? "1" : "0";
        } else {
            long d1 = parseDate(op1);
            long d2 = parseDate(op2);
            return d1>=d2 ? "1" : "0";
        }
    }
}
