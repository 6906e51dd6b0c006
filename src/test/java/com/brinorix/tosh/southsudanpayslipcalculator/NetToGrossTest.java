/*
 * Checks that NetToGross, as the net is typed, shows the gross that leaves that net after NSSF and
 * PAYE. It also checks the PAYE, both pensions and the band's label.
 */
package com.brinorix.tosh.southsudanpayslipcalculator;

import static com.brinorix.tosh.southsudanpayslipcalculator.DisplayPayslipTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetToGrossTest {

    private final NetToGross screen = Robolectric.buildActivity(NetToGross.class).setup().get();

    /** Types the net and checks gross, PAYE, employee and company pension, and the band's label. */
    private void assertGrossedUp(String net, String gross, String paye, String empPension,
            String companyPension, int band) {
        ((EditText) screen.findViewById(R.id.numNet)).setText(net);
        // No button is pressed, so the figures must update from the text change alone.
        assertEquals(gross, text(screen, R.id.txtGross));
        assertEquals(paye, text(screen, R.id.txtPAYE2));
        assertEquals(empPension, text(screen, R.id.txtEmpPension));
        assertEquals(companyPension, text(screen, R.id.txtCompanyPension));
        assertEquals(screen.getString(band), text(screen, R.id.lblPAYE));
    }

    @Test
    public void grossesUpANetInEachBand() {
        // 500 less the 8% employee pension of 40 leaves 460 with no PAYE, and the company pension
        // is 17% of 500.
        assertGrossedUp("460", "500.00", "0.00", "40.00", "85.00", R.string.strNetToGross0);
        // 1739.13 less 139.13 is 1600 taxable, whose PAYE is 10% of the 1000 above 600, which
        // leaves 1500.
        assertGrossedUp("1500", "1739.13", "100.00", "139.13", "295.65", R.string.strNetToGross10);
        assertGrossedUp("5000", "5997.44", "517.65", "479.80", "1019.57", R.string.strNetToGross15);
        // ten digits, past the int range
        assertGrossedUp("10000000000", "12787723436.38", "1764705561.47", "1023017874.91",
                "2173912984.19", R.string.strNetToGross15);
    }

    @Test
    public void clearingTheNetShowsTheFiguresForZero() {
        assertGrossedUp("5000", "5997.44", "517.65", "479.80", "1019.57", R.string.strNetToGross15);
        // An empty field is worked out as zero, and the band label goes back to the zero band.
        assertGrossedUp("", "0.00", "0.00", "0.00", "0.00", R.string.strNetToGross0);
    }
}
