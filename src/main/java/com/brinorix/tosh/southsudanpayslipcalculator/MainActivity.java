package com.brinorix.tosh.southsudanpayslipcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. Takes the gross pay and other deductions that DisplayPayslip works from, and
 * opens the other screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void onCalculatePayslip(View view) {
        Intent iDisplayPayslip = new Intent(this, DisplayPayslip.class);
        iDisplayPayslip.putExtra("GROSS", wholeNumber(R.id.numGross));
        iDisplayPayslip.putExtra("TOTDED", wholeNumber(R.id.numTotded));
        startActivity(iDisplayPayslip);
    }

    /** An empty field is sent as "0", as NetToGross treats a cleared field. */
    private String wholeNumber(int id) {
        String number = ((EditText) findViewById(id)).getText().toString();
        return number.isEmpty() ? "0" : number;
    }

    public void onNetToGross(View view) {
        startActivity(new Intent(this, NetToGross.class));
    }

    public void onPAYERates(View view) {
        startActivity(new Intent(this, PAYERates.class));
    }

    public void onNotes(View view) {
        startActivity(new Intent(this, Notes.class));
    }
}
