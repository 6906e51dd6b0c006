package com.brinorix.tosh.southsudanpayslipcalculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

/**
 * Live net-to-gross calculator. Each edit of the net field recomputes gross, PAYE and both
 * pensions.
 */
public class NetToGross extends AppCompatActivity {

    /**
     * These are kept between keystrokes, and every branch overwrites them for any net of 0 or
     * more.
     */
    private double Net3;
    private double Gross3;
    private double PAYE3;
    private double Gross4;
    private float factor;
    private double empPens, companyPens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_to_gross);

        //advert
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //end of advert

        final EditText numNetInput = findViewById(R.id.numNet);

        numNetInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Double.parseDouble throws on an empty string, so a cleared field is treated as
                // net 0.
                if (s.toString().matches("")) s = "0";
                TextView PAYE2Output = findViewById(R.id.txtPAYE2); //show PAYE
                TextView grossOutput = findViewById(R.id.txtGross);
                TextView empPensionOutput = findViewById(R.id.txtEmpPension);
                TextView companyPensionOutput = findViewById(R.id.txtCompanyPension);
                TextView lblPAYE = findViewById(R.id.lblPAYE);


                // Net is a whole number, so the bands 0-600, 601-4560 and 4561+ leave no gap
                // between them.
                Net3 = Double.parseDouble(s.toString());

                //if net is 0 to SSP 600, no taxes
                if (Net3 >= 0 && Net3 <= 600) {
                    // About 1/0.92, which grosses up for the 8% employee pension. For example, net
                    // 460 gives gross 500 and employee pension 40.
                    factor = 1.08695650f;
                    Gross3 = Net3 * factor;

                    //no paye
                    PAYE3 = 0;

                    //display pension
                    empPens = Gross3 * 0.08;
                    companyPens = Gross3 * 0.17;
                    String message0 = getResources().getString(R.string.strNetToGross0);
                    lblPAYE.setText(message0);
                }

                //b) if net is SSP 601 to SSP 4560, paye is 10%
                if (Net3 >= 601 && Net3 <= 4560) {
                    // Applied to net above 600. For example, net 1500 gives PAYE of about 100 and
                    // gross (1600*100)/92, about 1739.13.
                    factor = (float) 0.111114286;

                    Gross4 = Net3 - 600;

                    PAYE3 = Gross4 * factor;
                    Gross3 = Net3 + PAYE3;

                    //gross up for the 8% employee pension
                    Gross3 = (Gross3 * 100) / 92;

                    //display pension
                    empPens = Gross3 * 0.08;
                    companyPens = Gross3 * 0.17;

                    //display paye category and value
                    String message10 = getResources().getString(R.string.strNetToGross10);
                    lblPAYE.setText(message10);
                }

                //c) if net is SSP 4561 & higher
                if (Net3 >= 4561) {
                    // Applied to net above 4560, on top of the 440 carried over from the 10% band.
                    factor = (float) 0.1764706;

                    Gross4 = Net3 - 4560;

                    PAYE3 = Gross4 * factor;

                    //add the PAYE of the 10% band
                    PAYE3 = PAYE3 + 440;

                    Gross3 = Net3 + PAYE3;

                    //gross up for the 8% employee pension
                    Gross3 = (Gross3 * 100) / 92;

                    //display pension
                    empPens = Gross3 * 0.08;
                    companyPens = Gross3 * 0.17;

                    String message15 = getResources().getString(R.string.strNetToGross15);
                    lblPAYE.setText(message15);
                }

                if (PAYE3 < 0) PAYE3 = 0.0;//avoid showing a negative PAYE
                // The device locale picks the decimal separator, and values are rounded to 2
                // places only for display.
                PAYE2Output.setText(String.format(Locale.getDefault(), "%.2f", PAYE3));
                empPensionOutput.setText(String.format(Locale.getDefault(), "%.2f", empPens));
                companyPensionOutput.setText(String.format(Locale.getDefault(), "%.2f", companyPens));
                grossOutput.setText(String.format(Locale.getDefault(), "%.2f", Gross3));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
