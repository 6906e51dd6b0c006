/*
 * Turns a gross salary and an amount of other deductions, received as text extras, into a payslip
 * on screen and passes the figures on. onCreate loads a banner and an interstitial ad and parses
 * the two inputs. It then derives NSIF at 8 percent, taxable pay, banded income tax and net pay,
 * writes each to its TextView and keeps a two-decimal string copy in the public *Str fields.
 * onGeneratePayslip later sends those strings to EmailPayslip, so it relies on onCreate having
 * filled them. onViewPayslipGraph opens the graph screen without passing data.
 */
package com.brinorix.tosh.southsudanpayslipcalculator;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;
import java.util.Locale;

public class DisplayPayslip extends AppCompatActivity {

    /**
     * Numeric results that onCreate computes once from the two intent extras.
     */
    private float gross;
    private float taxable;
    private float PAYE;
    private float nsif;
    private float totded;
    private float NetPay;
    private float totalTax;

    /**
     * Two-decimal strings set in onCreate and read by onGeneratePayslip; they hold exactly the
     * text shown on screen, formatted with the device locale.
     */
    public String monthStr;
    public String grossStr;
    public String taxableStr;
    public String PAYEStr;
    public String NSIFStr;
    public String totdedStr;
    public String netpayStr;

    private InterstitialAd mInterstitial;

    //keys for intent2 payslip pass through
    public static final String EXTRA_GROSS2 = "GROSS2";
    /**
     * EmailPayslip reads these extras by the same literal strings, so renaming a value here means
     * renaming it there too.
     */
    public static final String EXTRA_TAXABLE2 = "TAXABLE2";
    public static final String EXTRA_PAYE2 = "PAYE2";
    public static final String EXTRA_NSIF2 = "NSIF2";
    public static final String EXTRA_TOTDED2 = "TOTDED2";
    public static final String EXTRA_NETPAY2 = "NETPAY2";

    public static final String EXTRA_MONTH2 = "MONTH2";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_payslip);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdView bannerAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest2);

        // When the interstitial finishes loading it is shown at once; displayInterstitial rechecks
        // isLoaded, so a call made before loading does nothing.
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Call displayInterstitial() function
                displayInterstitial();
            }
        });

        // Get information from Intent
        Intent iGross = getIntent();
        // These keys must match what the sending activity puts in. A missing extra gives null,
        // which parseFloat below rejects.
        String myGross= iGross.getStringExtra("GROSS");
        String myTotded = iGross.getStringExtra("TOTDED");

        //pass the month to other activity
        String month = (String) DateFormat.format("MMMM", new Date());
        TextView txtMonth = findViewById(R.id.txtMonth);
        // Month name and year come from the device clock at creation and are joined by a space;
        // this label travels to EmailPayslip as MONTH2.
        String year = (String) DateFormat.format("yyyy", new Date());
        String monthYear = month + " " + year ;
        txtMonth.setText(monthYear);
        monthStr = monthYear;


        //get view id's for calculations
        TextView txtNumGrossEarn = findViewById(R.id.numGrossEarnings);
        TextView txtNumTaxable = findViewById(R.id.numTaxable);
        TextView txtNumPaye = findViewById(R.id.numPAYE);
        TextView txtNumNssf = findViewById(R.id.numNSSF);
        TextView txtNumTotded = findViewById(R.id.numOtherDed);
        TextView txtNumNetpay = findViewById(R.id.numNetPay);
        TextView txtOtherDed = findViewById(R.id.lblOtherDed);

        // Float.parseFloat throws on null or empty text, so both inputs must be given.
        gross = Float.parseFloat(myGross);
        totded = Float.parseFloat(myTotded);

        grossStr = String.format(Locale.getDefault(),"%.2f", gross);

        //calculate totals
        txtNumGrossEarn.setText(String.format(Locale.getDefault(),"%.2f", gross));
        txtNumGrossEarn.setPaintFlags(txtNumGrossEarn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // NSIF is 8 percent of gross and is deducted before tax. For example, gross 10000 gives
        // nsif 800 and taxable 9200.
        nsif = (8*gross)/100;
        taxable = gross - nsif;
        txtNumTaxable.setText(String.format(Locale.getDefault(),"%.2f", taxable));
        taxableStr = String.format(Locale.getDefault(),"%.2f", taxable);

        // Tax bands on taxable pay: nothing up to 600, then 10 percent of the part from 600 to
        // 5000, then 440 (the whole middle band, 4400 x 10%) plus 15 percent above 5000. Taxable
        // 9200 gives 440 + 4200 x 0.15 = 1070. A negative taxable matches no band and leaves
        // totalTax at its prior value, which is 0 on a fresh activity.
        if(0 <= taxable && taxable <= 600){
            totalTax = 0;
        }
        if(600 < taxable && taxable <= 5000){
            totalTax = ((taxable - 600)*10)/100;
        }
        if(taxable > 5000){
            totalTax = 440 + ((taxable - 5000)*15)/100;
        }
        PAYE = totalTax;
        // Tax under one unit drops to zero: taxable 605 gives 0.5, so PAYE shows 0.00.
        if(PAYE<1){
            PAYE =0;
        }

        txtNumPaye.setText(String.format(Locale.getDefault(),"%.2f", PAYE));
        PAYEStr = String.format(Locale.getDefault(),"%.2f", PAYE);
        txtNumNssf.setText(String.format(Locale.getDefault(),"%.2f", nsif));
        NSIFStr = String.format(Locale.getDefault(),"%.2f", nsif);
        txtOtherDed.setText(getResources().getString(R.string.strOtherDed));
        txtNumTotded.setText(String.format(Locale.getDefault(),"%.2f", totded));
        totdedStr = String.format(Locale.getDefault(),"%.2f", totded);
        // Continuing the example with other deductions of 500: 10000 - (1070 + 800 + 500) = 7630.
        // Nothing clamps the result, so it can go negative.
        NetPay = gross - (PAYE + nsif + totded);
        txtNumNetpay.setText(String.format(Locale.getDefault(),"%.2f", NetPay));
        txtNumNetpay.setPaintFlags(txtNumNetpay.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        netpayStr = String.format(Locale.getDefault(),"%.2f", NetPay);

    }
    /**
     * Shows the interstitial only once it has loaded; otherwise the call does nothing.
     */
    public void displayInterstitial() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }

    public void onViewPayslipGraph(View view) {
        Intent iPayslipGraph = new Intent(this, PayslipGraph.class);
        startActivity(iPayslipGraph);
    }

    /**
     * Sends the display strings rather than the floats, so EmailPayslip gets text already rounded
     * to two decimals.
     */
    public void onGeneratePayslip(View view) {
        Intent iPayslipPdf = new Intent(this, EmailPayslip.class);

        iPayslipPdf.putExtra(EXTRA_GROSS2, grossStr);
        iPayslipPdf.putExtra(EXTRA_TAXABLE2, taxableStr);
        iPayslipPdf.putExtra(EXTRA_PAYE2, PAYEStr);
        iPayslipPdf.putExtra(EXTRA_NSIF2, NSIFStr);
        iPayslipPdf.putExtra(EXTRA_TOTDED2, totdedStr);
        iPayslipPdf.putExtra(EXTRA_NETPAY2, netpayStr);
        iPayslipPdf.putExtra(EXTRA_MONTH2, monthStr);

        startActivity(iPayslipPdf);

    }
}
