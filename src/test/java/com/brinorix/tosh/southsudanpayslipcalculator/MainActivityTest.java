/*
 * Robolectric tests of MainActivity's buttons. Calculate must send both typed fields as string
 * extras, with an empty other-deductions field sent as "0", and each of the other buttons must
 * start its own screen.
 */
package com.brinorix.tosh.southsudanpayslipcalculator;

import static com.brinorix.tosh.southsudanpayslipcalculator.DisplayPayslipTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns the next intent the click started, or null if it started none; each call takes that
     * intent off Robolectric's queue.
     */
    private Intent click(int button) {
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void calculateOpensThePayslipOfBothFields() {
        ((EditText) main.findViewById(R.id.numGross)).setText("10000");
        ((EditText) main.findViewById(R.id.numTotded)).setText("500");
        Intent started = click(R.id.btnCalculatePayslip);

        // The extras hold the text as typed, not reformatted numbers.
        assertEquals("10000", started.getStringExtra("GROSS"));
        assertEquals("500", started.getStringExtra("TOTDED"));
        DisplayPayslip payslip = Robolectric.buildActivity(DisplayPayslip.class, started).setup().get();
        assertEquals("7630.00", text(payslip, R.id.numNetPay));
    }

    @Test
    public void emptyOtherDeductionsAreSentAsZero() {
        ((EditText) main.findViewById(R.id.numGross)).setText("10000");
        assertEquals("0", click(R.id.btnCalculatePayslip).getStringExtra("TOTDED"));
    }

    @Test
    public void buttonsOpenTheOtherScreens() {
        assertEquals(NetToGross.class.getName(), click(R.id.btnNetToGross).getComponent().getClassName());
        assertEquals(PAYERates.class.getName(), click(R.id.btnPAYERates).getComponent().getClassName());
        assertEquals(Notes.class.getName(), click(R.id.btnNotes).getComponent().getClassName());
    }
}
