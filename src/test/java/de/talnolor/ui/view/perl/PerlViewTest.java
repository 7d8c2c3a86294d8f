/*
 * Checks how PerlView.lineStyleFor picks a line style from a leg's GIS type: walk and transfer
 * legs are dotted, a bike leg is solid, and a null leg gets no line.
 */
package de.talnolor.ui.view.perl;

import static org.junit.Assert.assertEquals;

import de.talnolor.app.AppSettings;
import de.talnolor.data.FootWalk;
import de.talnolor.data.TalnolorDataTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class PerlViewTest {

    /**
     * Builds a FootWalk through java.lang.reflect.Proxy, which needs FootWalk to be an interface.
     * The proxy answers getGisType with the given type and returns null from every other method.
     */
    private static FootWalk walk(final TalnolorDataTypes.IVGisType type) {
        return (FootWalk) Proxy.newProxyInstance(FootWalk.class.getClassLoader(), new Class<?>[]{FootWalk.class},
                (proxy, method, args) -> "getGisType".equals(method.getName()) ? type : null);
    }

    @Test
    public void walksAndTransfersAreDottedOtherLegsSolidAndNoLegNoLine() {
        AppSettings.init(RuntimeEnvironment.getApplication());
        assertEquals(LineStyle.NONE, PerlView.lineStyleFor(null));
        assertEquals(LineStyle.DOTTED, PerlView.lineStyleFor(walk(TalnolorDataTypes.IVGisType.WALK)));
        assertEquals(LineStyle.DOTTED, PerlView.lineStyleFor(walk(TalnolorDataTypes.IVGisType.TRANSFER)));
        assertEquals(LineStyle.SOLID, PerlView.lineStyleFor(walk(TalnolorDataTypes.IVGisType.BIKE)));
    }
}
