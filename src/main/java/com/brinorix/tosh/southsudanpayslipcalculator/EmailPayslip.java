/*
 * Collects employee name, number and company name, lets the user pick the payslip month, and turns
 * the figures from DisplayPayslip into a one-page PDF that is then offered through a share
 * chooser. onCreate copies the incoming extras into the *Str2 fields, fills the month spinner,
 * loads a banner and a rewarded ad, and asks for storage permissions. onItemSelected overwrites
 * monthStr2 with the chosen month and the current year. createPDF reads the text fields and those
 * strings, draws the page and writes it to external storage. When the write succeeds, it launches
 * an ACTION_SEND chooser for the file.
 */
package com.brinorix.tosh.southsudanpayslipcalculator;

import android.Manifest;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class EmailPayslip extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Bound in onCreate but read only when createPDF runs, so whatever they hold at that moment
     * goes into the PDF and its file name.
     */
    private EditText myName;
    private EditText myEmpNo;
    private EditText myConame;
    /**
     * monthStr holds just the picked month name. monthStr2 holds the label used for both the
     * heading and the file name: first the month from the intent, then the spinner choice.
     */
    public String monthStr;
    public String monthStr2;
    /**
     * Values passed from DisplayPayslip; createPDF pads them in place.
     */
    public String grossStr2;
    public String taxableStr2;
    public String PAYEStr2;
    public String NSIFStr2;
    public String totdedStr2;
    public String netpayStr2;
    /**
     * Used by the ad callbacks below; the not-loaded message in displayRewarded logs under the
     * literal "TAG" instead.
     */
    private static final String TAG = "Main Activity";
    private RewardedAd rewardedAd;
    private InterstitialAd mInterstitial;


    /**
     * Spinner positions index into this array because the adapter below is built from it.
     */
    String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October",
            "November", "December"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_payslip);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdView bannerAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

        // Use an activity context to get the rewarded video instance.
        rewardedAd = new RewardedAd(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Loading is asynchronous. On success the ad is shown straight away through
        // displayRewarded; on failure only a log line is written and the screen stays usable.
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                super.onRewardedAdLoaded();
                Log.i(TAG, "onRewardedAdLoaded");
                displayRewarded();
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                super.onRewardedAdFailedToLoad(errorCode);
                Log.i(TAG, "onRewardedAdFailedToLoad");
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

        myName = findViewById(R.id.txtName);
        myEmpNo = findViewById(R.id.txtEmpNo);
        myConame = findViewById(R.id.txtCoName);

        //get information from intent
        Intent payslipData = getIntent();
        String gross2Str = payslipData.getStringExtra("GROSS2");
        String taxable2Str = payslipData.getStringExtra("TAXABLE2");
        String paye2Str = payslipData.getStringExtra("PAYE2");
        String NSIF2Str = payslipData.getStringExtra("NSIF2");
        String totded2Str = payslipData.getStringExtra("TOTDED2");
        String netpay2Str = payslipData.getStringExtra("NETPAY2");
        String month2Str = payslipData.getStringExtra("MONTH2");

        // String.valueOf on a missing extra yields the text "null" rather than a null reference,
        // so that word would be printed in the PDF instead of causing a crash.
        grossStr2 = String.valueOf(gross2Str);
        taxableStr2 = String.valueOf(taxable2Str);
        PAYEStr2 = String.valueOf(paye2Str);
        NSIFStr2 = String.valueOf(NSIF2Str);
        totdedStr2 = String.valueOf(totded2Str);
        netpayStr2 = String.valueOf(netpay2Str);
        monthStr2 = String.valueOf(month2Str);

        final Spinner spinner = findViewById(R.id.monthSelector);
        spinner.setOnItemSelectedListener(this);

        // The same one-line layout serves both the closed spinner and its drop-down.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, months);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner.setAdapter(adapter);


        // Asks for storage read and write with request code 0 as soon as the screen opens, because
        // createPDF later writes to the external storage root.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

    }
    /**
     * Shows the rewarded ad only if it has loaded. The callbacks only log or call super, and
     * earning the reward changes nothing here, so the PDF flow does not depend on the ad.
     */
    public void displayRewarded() {
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    super.onRewardedAdOpened();
                    Log.i(TAG, "onRewardedAdOpened");
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    super.onRewardedAdClosed();
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    // User earned reward.

                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    // Ad failed to display.
                    super.onRewardedAdFailedToShow(errorCode);
                    Log.i(TAG, "onRewardedAdFailedToShow");
                }
            };
            rewardedAd.show(this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }

    /**
     * After a pick, the PDF heading and file name use the chosen month with the current year. For
     * example, position 2 gives months[2], "March", followed by a space and the year.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
        String year = (String) DateFormat.format("yyyy", new Date());
        monthStr = months[position];
        monthStr2 = monthStr + " " + year ;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Draws text and ruling at fixed coordinates on a 300 x 600 page numbered 1, writes the file,
     * then shares it. Each call creates its own PdfDocument and closes it after writing.
     */
    public void createPDF(View view) {

        //create blank pdf document
        PdfDocument document = new PdfDocument();

        //start a page

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(300,600,1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        // headingPaint and linePaint keep the default Paint settings; boxPaint strokes the outer
        // border with width 1 and anti-aliasing.
        Paint headingPaint = new Paint();
        Paint boldPaint = new Paint();
        boldPaint.setTextSize(8);
        boldPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint textPaint = new Paint();
        textPaint.setTextSize(9);
        Paint boxPaint = new Paint();
        boxPaint.setStrokeWidth(1);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setAntiAlias(true);
        Paint linePaint = new Paint();

        //text and values for pdf
        String coname = myConame.getText().toString();
        // monthStr2 is either the intent label or the spinner choice, whichever was set last.
        String empmonth = "Payslip For   " + monthStr2;
        String empemployno = "Employment No   " + myEmpNo.getText().toString();
        String empname = "Name   " + myName.getText().toString();
        String employeeName = myName.getText().toString();

        //format values so they are properly aligned in the pdf
        grossStr2 = String.format("%10s",grossStr2);
        NSIFStr2 = String.format("%10s",NSIFStr2);
        taxableStr2 = String.format("%10s",taxableStr2);
        PAYEStr2 = String.format("%10s",PAYEStr2);
        totdedStr2 = String.format("%10s",totdedStr2);
        netpayStr2 = String.format("%10s",netpayStr2);

        // Left-justifies the description in 60 columns and right-justifies the amount heading in
        // 20, all drawn as one string at x 17.
        String stringFormat = "%-60s %20s";
        String descriptionHeading = "Description";
        String amountHeading = "Amount(SSP)";
        String columnHeadings = String.format(stringFormat, descriptionHeading, amountHeading);

        String grossLabel = "Gross Pay";
        String nsifReliefLabel = "Less NSIF Relief";
        String taxableLabel = "Taxable Pay";

        //define deduction header
        String deductionsHeading = "Deductions";
        String payeLabel = "Income Tax (P.I.T.)";
        String nsifLabel = "Social Insurance (NSIF)";
        String otherDedLabel = "Other Deductions";
        String netPayLabel = "Net Pay";

        //draw header
        page.getCanvas().drawText(coname, 17, 25, headingPaint);
        page.getCanvas().drawText(empmonth, 17, 40, headingPaint);
        page.getCanvas().drawText(empname, 17, 70, textPaint);
        page.getCanvas().drawText(empemployno, 17, 55, textPaint);
        page.getCanvas().drawText(columnHeadings, 17, 80, boldPaint);

        //draw income details
        page.getCanvas().drawText(grossLabel, 17, 95, textPaint);
        page.getCanvas().drawText(grossStr2, 200, 95, textPaint);
        page.getCanvas().drawText(nsifReliefLabel, 17, 115, textPaint);
        page.getCanvas().drawText(NSIFStr2, 200, 115, textPaint);
        page.getCanvas().drawText(taxableLabel, 17, 125, textPaint);
        page.getCanvas().drawText(taxableStr2, 200, 125, textPaint);

        //draw deduction details
        page.getCanvas().drawText(deductionsHeading, 17, 145, boldPaint);
        page.getCanvas().drawText(payeLabel, 17, 155, textPaint);
        page.getCanvas().drawText(PAYEStr2, 200, 155, textPaint);
        page.getCanvas().drawText(nsifLabel, 17, 165, textPaint);
        page.getCanvas().drawText(NSIFStr2, 200, 165, textPaint);
        page.getCanvas().drawText(otherDedLabel, 17, 175, textPaint);
        page.getCanvas().drawText(totdedStr2, 200, 175, textPaint);
        //draw net pay details
        page.getCanvas().drawText(netPayLabel, 17, 195, textPaint);
        page.getCanvas().drawText(netpayStr2, 200, 195, textPaint);

        //draw payslip lines
        page.getCanvas().drawLine(15,15,250,15,boxPaint);
        page.getCanvas().drawLine(15,15,15,200,boxPaint);
        page.getCanvas().drawLine(15,200,250,200,boxPaint);
        page.getCanvas().drawLine(250,15,250,200,boxPaint);
        page.getCanvas().drawLine(15,42,250,42,linePaint);
        page.getCanvas().drawLine(15,72,250,72,linePaint);
        page.getCanvas().drawLine(15,85,250,85,linePaint);
        page.getCanvas().drawLine(15,188,250,188,linePaint);
        page.getCanvas().drawLine(195,85,195,200,linePaint);

        // finish the page
        document.finishPage(page);

        //create filename
        String filename;
        // Saved in the external storage root as employee name, a space, the month label, then "
        // Payslip.pdf". Because FileOutputStream truncates, a second run with the same name and
        // month replaces the earlier file.
        filename = Environment.getExternalStorageDirectory().getPath() + "/" + employeeName + " " + monthStr2 + " Payslip.pdf";

        final File updatedFilename = new File(filename);

        // write the document content
        boolean written = true;
        // try-with-resources closes the stream even when writeTo throws.
        try (FileOutputStream out = new FileOutputStream(updatedFilename)) {
            // On a write failure a toast is shown and nothing is shared, not even an older or
            // partial file of that name.
            document.writeTo(out);
        }catch (Exception e){
            written = false;
            e.printStackTrace();
            Toast.makeText(EmailPayslip.this,"Error creating pdf payslip",Toast.LENGTH_SHORT).show();

        }

        //close the document
        document.close();

        //create Uri for updatedFileName using the FileProvider and
        //using the getPackageName() method to ensure your provider authority is unique
        Uri updatedFileUri = FileProvider.getUriForFile(EmailPayslip.this, getApplicationContext().getPackageName() + ".provider", updatedFilename);

        // invoke a share option for the file using the following code:
        try {
            // The URI above uses the package name plus ".provider" as authority; it must match a
            // provider in the manifest whose paths cover this file, and the receiving app reads
            // the PDF through it.
            Intent intent = new Intent();
            // Ensure that the file actually exists in storage
            if (written && updatedFilename.exists()) {
                // Set the action to be performed
                intent.setAction(Intent.ACTION_SEND);
                // Set the data and type (type of data to be shared)
                intent.setType("application/pdf");
                // Add the subject to be used in the email
                intent.putExtra(Intent.EXTRA_SUBJECT, "Emailing Payslip");
                // Add the body of the email
                intent.putExtra(Intent.EXTRA_TEXT, "Hi See attached payslip");
                // Add the updated file to be sent with the email
                intent.putExtra(Intent.EXTRA_STREAM, updatedFileUri);
                // Start the share activity
                startActivity(Intent.createChooser(intent, "Share Payslip"));
            }
        } catch (Exception e) {
            // Failures while building or launching the chooser are reported by a toast and do not
            // end the activity.
            e.printStackTrace();
            Toast.makeText(EmailPayslip.this,"This payslip cant be shared",Toast.LENGTH_SHORT).show();
        }

    }

}
