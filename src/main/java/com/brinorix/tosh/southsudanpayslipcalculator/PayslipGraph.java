/*
 * Shows a graph screen whose three progress bars get fixed values rather than values from any
 * payslip.
 */
package com.brinorix.tosh.southsudanpayslipcalculator;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class PayslipGraph extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payslip_graph);

        ProgressBar stats2 = findViewById(R.id.stats_progressbar2);
        ProgressBar stats3 = findViewById(R.id.stats_progressbar3);
        ProgressBar stats4 = findViewById(R.id.stats_progressbar4);

        //fixed values
        stats2.setProgress(50);
        stats3.setProgress(30);
        stats4.setProgress(20);
    }
}
