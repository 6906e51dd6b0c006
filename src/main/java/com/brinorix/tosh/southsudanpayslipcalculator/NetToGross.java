/*
 * Turns a net pay typed by the user into gross pay, PAYE, an 8% employee pension and a 17% company
 * pension, and recalculates on every keystroke. The text listener parses the field and picks one
 * of three net bands. It works out PAYE on the part of net above the band floor, then grosses net
 * plus PAYE up by 100/92 so that taking 8% pension off gross gives that sum back. It then writes
 * the four amounts and a band label to text views.
 */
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

public class NetToGross extends AppCompatActivity {

    /**
     * The listener below sets these from the current text, so they hold the figures from the
     * latest keystroke.
     */
    private double net;
    private double gross;
    private double paye;
    private double netAboveBand;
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

        // Only onTextChanged does any work, so the figures follow the field as each character is
        // typed or deleted.
        numNetInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Double.parseDouble throws on an empty string, so a cleared field is treated as
                // net 0.
                if (s.toString().matches("")) s = "0";
                TextView payeOutput = findViewById(R.id.txtPAYE2); //show PAYE
                TextView grossOutput = findViewById(R.id.txtGross);
                TextView empPensionOutput = findViewById(R.id.txtEmpPension);
                TextView companyPensionOutput = findViewById(R.id.txtCompanyPension);
                TextView lblPAYE = findViewById(R.id.lblPAYE);


                net = Double.parseDouble(s.toString());

                //if net is 0 to SSP 600, no taxes
                if (net >= 0 && net <= 600) {
                    // This factor is about 100/92, so gross less 8% pension equals net; e.g. net
                    // 600 gives gross 652.17, employee pension 52.17 and company pension 110.87.
                    factor = 1.08695650f;
                    gross = net * factor;

                    //no paye
                    paye = 0;

                    //display pension
                    empPens = gross * 0.08;
                    companyPens = gross * 0.17;
                    String message0 = getResources().getString(R.string.strNetToGross0);
                    lblPAYE.setText(message0);
                }

                //b) if net is SSP 601 to SSP 4560, paye is 10%
                if (net >= 601 && net <= 4560) {
                    // About one ninth: solving PAYE = 10% of (net above 600 + PAYE) gives PAYE =
                    // (net - 600) / 9. The float cast keeps only about seven significant digits.
                    factor = (float) 0.111114286;

                    netAboveBand = net - 600;

                    // E.g. net 1600 gives 1000 above the band and PAYE 111.11; gross is then
                    // 1711.11 * 100 / 92 = 1859.90.
                    paye = netAboveBand * factor;
                    gross = net + paye;

                    //gross up for the 8% employee pension
                    gross = (gross * 100) / 92;

                    //display pension
                    empPens = gross * 0.08;
                    companyPens = gross * 0.17;

                    //display paye category and value
                    String message10 = getResources().getString(R.string.strNetToGross10);
                    lblPAYE.setText(message10);
                }

                //c) if net is SSP 4561 & higher
                if (net >= 4561) {
                    // About 0.15/0.85: solving PAYE = 15% of (net above 4560 + PAYE) gives this
                    // fraction of the net above the band.
                    factor = (float) 0.1764706;

                    netAboveBand = net - 4560;

                    paye = netAboveBand * factor;

                    //add the PAYE of the 10% band
                    paye = paye + 440;

                    gross = net + paye;

                    //gross up for the 8% employee pension
                    gross = (gross * 100) / 92;

                    //display pension
                    empPens = gross * 0.08;
                    companyPens = gross * 0.17;

                    String message15 = getResources().getString(R.string.strNetToGross15);
                    lblPAYE.setText(message15);
                }

                // Shows a negative value as 0.00 rather than printing it.
                if (paye < 0) paye = 0.0;//avoid showing a negative PAYE
                // Locale.getDefault() picks the decimal separator, so some device locales show a
                // comma instead of a dot.
                payeOutput.setText(String.format(Locale.getDefault(), "%.2f", paye));
                empPensionOutput.setText(String.format(Locale.getDefault(), "%.2f", empPens));
                companyPensionOutput.setText(String.format(Locale.getDefault(), "%.2f", companyPens));
                grossOutput.setText(String.format(Locale.getDefault(), "%.2f", gross));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
