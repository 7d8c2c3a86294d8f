/*
 * Runs small control scripts through TicketContext. Actions are added in order, refresh hands over
 * the TemplateContext, and process executes the actions, writing results back into the variables
 * that the tests read with resolve. The tests cover assignment, an early stop after a conditional,
 * a run that resumes after an action returns -1, and PickRule choosing among flattened objects.
 */
package de.talnolor.ticketing.favorites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * How a control script runs its actions: in order, a false conditional skips the rest, a server
 * request suspends the run until it is resumed, &lt;pick&gt; selects a variant.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketContextTest {
    private TemplateContext vars;
    private TicketContext control;

    @Before
    public void setUp() {
        vars = new TemplateContext((TemplateContext) null);
        control = new TicketContext(null);
    }

    /**
     * This is the same builder as in OperationStackTest: Integer entries become operators and all
     * other entries become String operands, pushed in the order given.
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

    @Test
    public void falseConditionalSkipsTheRestOfTheControl() {
        vars.set("age", "12");
        // An age of 12 makes child 1, as the assertion below confirms. The conditional's
        // expression over $(child) then has to come out false for fare to stay unset.
        control.addAction(new AssignAction("child", expr(8, "$(age)", "14")));
        control.addAction(new ConditionalAction(expr(7, "$(child)", "0"), control.getActionList()));
        control.addAction(new AssignAction("fare", expr(1, "0", "4")));
        // Each test hands the variables over with refresh before calling process, so the actions
        // read from and write to vars.
        control.refresh(vars, null, null, null);
        control.process();
        assertEquals("1", vars.resolve("child"));
        assertNull(vars.resolve("fare"));
    }

    @Test
    public void aSuspendedRunGoesOnWhereItStopped() {
        // A one-element array lets the anonymous action change the counter, because captured
        // locals must be effectively final.
        final int[] calls = {0};
        control.addAction(new TicketAction() {
            @Override
            public int execute(TicketContext ticketContext) {
                calls[0]++;
                // Returning -1 makes process stop here, which leaves the following assignment
                // unrun.
                return -1;
            }
        });
        control.addAction(new AssignAction("done", expr(21, "ok")));
        control.refresh(vars, null, null, null);
        control.process();
        assertNull(vars.resolve("done"));
        // The second process continues after the suspending action without calling it again, so
        // calls stays at 1 and done gets its value.
        control.process();
        assertEquals(1, calls[0]);
        assertEquals("2", vars.resolve("done"));
    }

    @Test
    public void pickTakesTheResultOfTheMatchingVariant() {
        vars.set("zone", "B");
        // objects carry an empty marker under their own name, as flattened replies do
        vars.set("fares", "");
        // Each object is flattened into dotted keys, and the second object sits under the fares#2
        // prefix.
        vars.set("fares.id", "A");
        vars.set("fares.price", "250");
        vars.set("fares#2", "");
        vars.set("fares#2.id", "B");
        vars.set("fares#2.price", "310");
        // The zone is B, so only the second object's id matches. Its price of 310, not the first
        // object's 250, is expected in price.
        control.addAction(new PickRule("price", "fares", "id", "zone", "price"));
        control.refresh(vars, null, null, null);
        control.process();
        assertEquals("310", vars.resolve("price"));
    }
}
