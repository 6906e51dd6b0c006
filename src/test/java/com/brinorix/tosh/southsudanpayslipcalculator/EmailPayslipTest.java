/*
 * Robolectric tests that reach EmailPayslip as a user would, through DisplayPayslip's generate
 * button, fill in the employee details and press create. A good write must leave a file starting
 * with the PDF header and start a chooser around an ACTION_SEND with a content URI. A failed write
 * must only show the error toast and start nothing. The PDF bytes come from ShadowPdfDocument.
 */
package com.brinorix.tosh.southsudanpayslipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EmailPayslipTest {

    /** FileProvider keeps its roots across tests, but each test has its own external storage. */
    @Before
    public void forgetFileProviderRoots() {
        // Emptying FileProvider's private static cache by reflection makes each test resolve the
        // provider's paths again against its own storage folder. Without this, a later test could
        // get a URI for a root that no longer exists.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Opens EmailPayslip from DisplayPayslip's generate button, types the details and picks March. */
    private static EmailPayslip fillIn(String name) {
        DisplayPayslip payslip = DisplayPayslipTest.open("10000", "500");
        payslip.findViewById(R.id.btnGeneratePayslip).performClick();
        Intent started = shadowOf(payslip).getNextStartedActivity();
        // The generate button passes the payslip's figures on already formatted to two decimals,
        // under GROSS2 and NETPAY2.
        assertEquals("10000.00", started.getStringExtra("GROSS2"));
        assertEquals("7630.00", started.getStringExtra("NETPAY2"));

        EmailPayslip email = Robolectric.buildActivity(EmailPayslip.class, started).setup().get();
        // Setup starts the permission request as an activity. Taking it off the queue here leaves
        // the chooser as the next started activity that the tests read.
        shadowOf(email).getNextStartedActivity(); // the storage permission request
        ((EditText) email.findViewById(R.id.txtName)).setText(name);
        ((EditText) email.findViewById(R.id.txtEmpNo)).setText("E-17");
        ((EditText) email.findViewById(R.id.txtCoName)).setText("Nile Traders");
        ((Spinner) email.findViewById(R.id.monthSelector)).setSelection(2);
        // Lets anything that the typing and the spinner selection posted to the main looper run
        // before create is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        return email;
    }

    @Test
    public void createsThePdfPayslipAndSharesIt() throws Exception {
        EmailPayslip email = fillIn("Ayen Deng");
        email.findViewById(R.id.btnCreatePDF).performClick();

        String year = DateFormat.format("yyyy", new Date()).toString();
        // The file is named from the typed name, the picked month and the current year, in the
        // root of external storage.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Ayen Deng March " + year + " Payslip.pdf");
        assertTrue(pdf.exists());
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF-"));

        Intent chooser = shadowOf(email).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("Emailing Payslip", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.brinorix.tosh.southsudanpayslipcalculator.provider", stream.getAuthority());
    }

    @Test
    public void aPdfThatCannotBeWrittenIsNotShared() {
        // A slash in the name turns the file name into a path inside a folder that does not exist,
        // so opening the file for writing fails.
        EmailPayslip email = fillIn("no such folder/Ayen Deng");
        email.findViewById(R.id.btnCreatePDF).performClick();

        assertEquals("Error creating pdf payslip", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(email).getNextStartedActivity());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "no such folder").exists());
    }

    @Test
    public void aFailedWriteSharesNoFileOfThatNameAlreadyThere() {
        EmailPayslip email = fillIn("Ayen Deng");
        String year = DateFormat.format("yyyy", new Date()).toString();
        // something of the payslip's name already there that can't be written over
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Ayen Deng March " + year + " Payslip.pdf").mkdir());
        email.findViewById(R.id.btnCreatePDF).performClick();

        assertEquals("Error creating pdf payslip", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(email).getNextStartedActivity());
    }
}
