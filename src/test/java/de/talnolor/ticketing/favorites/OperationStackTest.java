/*
 * Checks how OperationStack evaluates prefix expressions that are built one entry at a time. Each
 * test pushes integer operator codes and string operands through expr, then evaluates them against
 * the TemplateContext filled in setUp, where $(name) references expand to the values set there.
 * The tests cover arithmetic, logic, string, date and variable-lookup results, and the exceptions
 * thrown for unusable operands.
 */
package de.talnolor.ticketing.favorites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The expression rules of the ticket scripts: an operator takes the evaluated entries after it
 * (prefix order), operands are expanded from the script variables.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationStackTest {
    private TemplateContext vars;

    @Before
    public void setUp() {
        // The cast tells the compiler which constructor overload receives the null.
        vars = new TemplateContext((TemplateContext) null);
        vars.set("price", "5");
        vars.set("zone", "abc-def");
    }

    /**
     * Autoboxed int arguments arrive as Integer and become operators. Every other entry is cast to
     * String and pushed as an operand, so an argument of any other type fails with
     * ClassCastException. Entries are pushed in the order given, which is the prefix order that
     * evaluate reads.
     */
    private static OperationStack expr(Object... entries) {
        OperationStack stack = new OperationStack(null);
        for (Object entry : entries) {
            if (entry instanceof Integer) {
                stack.pushOperator((Integer) entry);
            } else {
                stack.pushOperand((String) entry);
            }
        }
        return stack;
    }

    /**
     * Prefix trace for the first case: the outer operator takes $(price) = 5 and the nested 3 and
     * 4, which give 12, so the result is 17. In the second case the inner operator turns 5 and 2
     * into 3, and the outer one divides that by 2, leaving 1.
     */
    @Test
    public void nestedArithmeticUsesVariables() {
        // price + 3 * 4
        assertEquals("17", expr(1, "$(price)", 3, "3", "4").evaluate(vars));
        // (price - 2) / 2 rounds down
        assertEquals("1", expr(4, 2, "$(price)", "2", "2").evaluate(vars));
    }

    @Test
    public void logicTreatsZeroAsFalseAndRejectsEmptyOperands() {
        // A lone operand of 0 is expected to give 1, and the next two cases expect 0 and 1. The
        // operand "x" counts as a usable non-empty value.
        assertEquals("1", expr(20, "0").evaluate(vars));
        assertEquals("0", expr(5, "1", "0").evaluate(vars));
        assertEquals("1", expr(6, "0", "x").evaluate(vars));
        // An empty logical operand has to throw IllegalArgumentException; if evaluation returns
        // normally, fail() ends the test.
        try {
            expr(5, "", "1").evaluate(vars);
            fail();
        } catch (IllegalArgumentException expected) {
            // empty logical operand
        }
    }

    @Test
    public void stringFunctions() {
        // These expected parts and counts hold only if $(zone) is expanded to abc-def before each
        // function runs.
        assertEquals("abc", expr(13, "$(zone)", "-").evaluate(vars));
        assertEquals("def", expr(14, "$(zone)", "-").evaluate(vars));
        assertEquals("1", expr(11, "$(zone)", "c-d").evaluate(vars));
        assertEquals("7", expr(21, "$(zone)").evaluate(vars));
        // Plain literal operands work here as well, with no variable lookup.
        assertEquals("1", expr(12, "5", "2").evaluate(vars));
    }

    @Test
    public void laterComparesDatesAndTimes() {
        // The first pair uses a leap day in a leap year, so both dates parse, and the expected 1
        // means the first is later. The times 08:15 and 09:00 give 0 because the first is earlier.
        assertEquals("1", expr(10, "2024-02-29", "2024-02-28").evaluate(vars));
        assertEquals("0", expr(10, "08:15", "09:00").evaluate(vars));
        try {
            // That year has no 29 February, so parsing fails. The exception must carry the exact
            // message checked below.
            expr(10, "2023-02-29", "2023-01-01").evaluate(vars);
            fail();
        } catch (NumberFormatException expected) {
            assertEquals("wrong operand format", expected.getMessage());
        }
    }

    @Test
    public void convdatePassesAnythingButADateThrough() {
        // An operand that is not a date comes back unchanged rather than raising an error.
        assertEquals("soon", expr(24, "soon").evaluate(vars));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownVariableIsAnError() {
        // Only price and zone are set, so the lookup of $(nothing) throws instead of yielding an
        // operand.
        expr(1, "$(nothing)", "1").evaluate(vars);
    }
}
