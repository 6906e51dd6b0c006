/*
 * Robolectric tests that start DisplayPayslip with GROSS and TOTDED string extras and read the
 * figures it shows. They check a full worked payslip, the PAYE bands, the dropping of tax under
 * one, and the hand-off to PayslipGraph. The open and text helpers are static and package-visible,
 * so the other screens' tests reuse them to build a payslip or read a TextView.
 */
package com.brinorix.tosh.southsudanpayslipcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DisplayPayslipTest {

    /**
     * Builds the activity through create, start and resume, with the extras as strings, the form
     * MainActivity sends, so DisplayPayslip's own parsing runs here too.
     */
    static DisplayPayslip open(String gross, String totded) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayPayslip.class)
                .putExtra("GROSS", gross).putExtra("TOTDED", totded);
        return Robolectric.buildActivity(DisplayPayslip.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePayslipWorkedOutFromGrossAndOtherDeductions() {
        DisplayPayslip payslip = open("10000", "500");

        assertEquals("10000.00", text(payslip, R.id.numGrossEarnings));
        // Taxable is gross less the 8% NSSF: 10000 − 800 = 9200.
        assertEquals("9200.00", text(payslip, R.id.numTaxable));
        assertEquals("1070.00", text(payslip, R.id.numPAYE));
        assertEquals("800.00", text(payslip, R.id.numNSSF));
        assertEquals("Other Deductions", text(payslip, R.id.lblOtherDed));
        assertEquals("500.00", text(payslip, R.id.numOtherDed));
        // Net is gross less PAYE, NSSF and other deductions: 10000 − 1070 − 800 − 500 = 7630.
        assertEquals("7630.00", text(payslip, R.id.numNetPay));
        // The expected month comes from today's date when the test runs, so it is not a fixed
        // string.
        assertEquals(DateFormat.format("MMMM yyyy", new Date()).toString(), text(payslip, R.id.txtMonth));
    }

    @Test
    public void taxesEachBandAndDropsPayeUnderOne() {
        // gross 600: taxable 552, in the untaxed band
        assertEquals("0.00", text(open("600", "0"), R.id.numPAYE));
        // gross 5000: taxable 4600, 10% of the 4000 above 600
        assertEquals("400.00", text(open("5000", "0"), R.id.numPAYE));
        // gross 658: taxable 605.36, whose 0.54 of tax is dropped
        DisplayPayslip small = open("658", "0");
        // 658 × 0.92 = 605.36, and 10% of the 5.36 above 600 is 0.536, which shows as no tax
        // because it is under one.
        assertEquals("605.36", text(small, R.id.numTaxable));
        assertEquals("0.00", text(small, R.id.numPAYE));
        // With no PAYE, net equals taxable, that is 658 less 52.64 of NSSF.
        assertEquals("605.36", text(small, R.id.numNetPay));
        // gross of ten digits, past the int range: taxable 9200000000
        assertEquals("9200000000.00", text(open("10000000000", "0"), R.id.numTaxable));
    }

    @Test
    public void graphButtonOpensTheGraphOfFixedShares() {
        DisplayPayslip payslip = open("10000", "500");
        payslip.findViewById(R.id.btnViewGraph).performClick();

        Intent started = shadowOf(payslip).getNextStartedActivity();
        assertEquals(PayslipGraph.class.getName(), started.getComponent().getClassName());
        // The graph is built from the very intent DisplayPayslip started, so its extras reach
        // PayslipGraph as they would in the app.
        PayslipGraph graph = Robolectric.buildActivity(PayslipGraph.class, started).setup().get();
        assertEquals(50, ((ProgressBar) graph.findViewById(R.id.stats_progressbar2)).getProgress());
        assertEquals(30, ((ProgressBar) graph.findViewById(R.id.stats_progressbar3)).getProgress());
        assertEquals(20, ((ProgressBar) graph.findViewById(R.id.stats_progressbar4)).getProgress());
    }
}
