/*
 * Android screen that estimates the weight and cost of parts cut from rod stock. onCreate binds
 * the views, wires the calculate button through addListenerOnButton, and fills two spinners whose
 * listeners keep the material and shape fields current. A click on the button reads six text
 * fields, parses them into numbers, picks a per-piece weight formula by the combined
 * material-shape key, and writes six results. The options menu opens the app's store page or a
 * share chooser.
 */
package com.zalrenor.materialcalculator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    /**
     * Inputs do not follow the numbering: edittext3 is rod size, edittext4 length, edittext5 rate,
     * edittext2 quantity, edittext the amount taken off the piece weight, and edittext6 the second
     * rate.
     */
    private EditText edittext;private EditText edittext2;private EditText edittext3;private EditText edittext4;private EditText edittext5;private EditText edittext6;
    private TextView textview;private TextView textview10;private TextView textview12;
    private TextView textview22;private TextView textview25;private TextView textview26;private TextView textview30;
    /**
     * These strings are joined with "-" into the switch key in the click handler, so they must
     * match its case labels exactly. Renaming one here without its case leaves the weight at 0.
     */
    String[] baseMaterial =  new String[]{"Steel", "Stainless Steel", "Brass", "Copper", "Aluminium"};
    String[] materialShape =  new String[]{"Round", "Hexagon", "Square"};

    /**
     * Starts at the first entry of each array, so a calculation before any spinner change uses the
     * "Steel-Round" formula.
     */
    String material = baseMaterial[0];String shape = materialShape[0];
    Button buttonSum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must run after setContentView, because it looks up the layout's views with findViewById.
        addListenerOnButton();
        Spinner spin = (Spinner) findViewById(R.id.spinner);
        spin.setOnItemSelectedListener(null);
        Spinner spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner2.setOnItemSelectedListener(null);

        //Create adapters for the spinners and add the arrays to them.
        final ArrayAdapter<String> materialAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,baseMaterial );
        materialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final ArrayAdapter<String> shapeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,materialShape );
        shapeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(materialAdapter);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

                // Only updates the shared field; nothing is recalculated until the button is
                // pressed again.
                material = materialAdapter.getItem(position);

                // A Spinner usually reports its initial selection once laid out, so this toast can
                // also appear at startup.
                Toast.makeText(getBaseContext(), material + " "+shape +" Selected",Toast.LENGTH_LONG).show();
           }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        spinner2.setAdapter(shapeAdapter);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                shape = shapeAdapter.getItem(position);
                Toast.makeText(getBaseContext(), material + " "+shape +" Selected",Toast.LENGTH_LONG).show();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            // Tries the store app's market: scheme first.
            case R.id.Rating:
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Keep the store page out of the history and open it in its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Falls back to the web page when no installed app handles the market: URI.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                break;
            case R.id.share:
                // Sends plain text through a chooser, so the user picks the target app each time.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBodyText = "Hello Sir, I think this app is useful to you!! An app to calculate raw material required for components manufactured from rods. You may also share this with your customers, suppliers and employees. https://play.google.com/store/apps/details?id=com.zalrenor.materialcalculator";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Material Calculator Android App");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(sharingIntent, "Material Calculator App"));

                break;

            default:
                // Items not handled here go to the superclass, which returns its own result.
                return super.onOptionsItemSelected(item);
        }

        // Returning true marks the rating and share items as consumed.
        return true;
    }
    public void onNothingSelected(AdapterView<?> adapterView) {
        return;
    }
    public void addListenerOnButton() {
        edittext = (EditText) findViewById(R.id.editText);
        edittext2 = (EditText) findViewById(R.id.editText2);
        edittext3 = (EditText) findViewById(R.id.editText3);
        edittext4 = (EditText) findViewById(R.id.editText4);
        edittext5 = (EditText) findViewById(R.id.editText5);
        edittext6 = (EditText) findViewById(R.id.editText6);

        textview10 = (TextView) findViewById(R.id.textView10);
        textview12 = (TextView) findViewById(R.id.textView12);
        textview22 = (TextView) findViewById(R.id.textView22);
        textview25 = (TextView) findViewById(R.id.textView25);
        textview26 = (TextView) findViewById(R.id.textView26);
        textview30 = (TextView) findViewById(R.id.textView30);

        buttonSum=(Button) findViewById(R.id.button);

        buttonSum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Running the Done action on every field first, as if pressed on the keyboard,
                // typically closes the soft keyboard before the values are read.
                int imeOptions = EditorInfo.IME_ACTION_DONE;
                edittext.onEditorAction(imeOptions);edittext2.onEditorAction(imeOptions);edittext3.onEditorAction(imeOptions);edittext4.onEditorAction(imeOptions);edittext5.onEditorAction(imeOptions);edittext6.onEditorAction(imeOptions);
                // Each input stays 0 when its field is empty or holds no number, so the formulas below still run and
                // produce zeros for it.
                double m = 0, Qty = 0, rate = 0, cuttingDim = 0, cuttingLength = 0, cuttingRate = 0;
                String value1 = edittext3.getText().toString();//d
                String value2 = edittext4.getText().toString();//l
                String value3 = edittext5.getText().toString();//rate
                String value4 = edittext2.getText().toString();//qty
                String value5 = edittext.getText().toString();//cuttingDim
                String value6 = edittext6.getText().toString();//cuttingRate

                // An empty field, or one that holds no number, only shows a toast; the calculation continues with the default 0.
                if (value1.isEmpty() || value1.length() == 0 || value1 == "") {
                    // Double.parseDouble tolerates surrounding spaces and accepts forms such as
                    // "1e3". Any other text keeps m at 0 and shows the same toast as an empty
                    // field.
                    Toast.makeText(getApplicationContext(), "Enter Rod Size", Toast.LENGTH_LONG).show();} else try {
                    m = Double.parseDouble(value1);                }
                    catch (NumberFormatException e) {Toast.makeText(getApplicationContext(), "Enter Rod Size", Toast.LENGTH_LONG).show();}
                if (value2.isEmpty() || value2.length() == 0 || value2 == "") {
                    Toast.makeText(getApplicationContext(), "Enter Length", Toast.LENGTH_LONG).show();} else try {
                    cuttingLength = Double.parseDouble(value2);                }
                    catch (NumberFormatException e) {Toast.makeText(getApplicationContext(), "Enter Length", Toast.LENGTH_LONG).show();}
                if (value3.isEmpty() || value3.length() == 0 || value3 == "") {
                    Toast.makeText(getApplicationContext(), "Enter Material Rate", Toast.LENGTH_LONG).show();} else try {
                    rate = Double.parseDouble(value3);                }
                    catch (NumberFormatException e) {Toast.makeText(getApplicationContext(), "Enter Material Rate", Toast.LENGTH_LONG).show();}
                if (value4.isEmpty() || value4.length() == 0 || value4 == "") {
                    Toast.makeText(getApplicationContext(), "Enter Qty", Toast.LENGTH_LONG).show();} else try {
                    Qty = Double.parseDouble(value4);                }
                    catch (NumberFormatException e) {Toast.makeText(getApplicationContext(), "Enter Qty", Toast.LENGTH_LONG).show();}
                if (value5.isEmpty() || value5.length() == 0 || value5 == "") {
                    Toast.makeText(getApplicationContext(), "Enter Qty", Toast.LENGTH_LONG).show();} else try {
                    cuttingDim = Double.parseDouble(value5);                }
                    catch (NumberFormatException e) {Toast.makeText(getApplicationContext(), "Enter Qty", Toast.LENGTH_LONG).show();}
                if (value6.isEmpty() || value6.length() == 0 || value6 == "") {
                    Toast.makeText(getApplicationContext(), "Enter Qty", Toast.LENGTH_LONG).show();} else try {
                    cuttingRate = Double.parseDouble(value6);                }
                    catch (NumberFormatException e) {Toast.makeText(getApplicationContext(), "Enter Qty", Toast.LENGTH_LONG).show();}

                // Weight in grams: section factor (round ~0.7855, hexagon ~0.866025, square 1) x density (g/mm^3) x size^2 x length
                double sum = 0.0;
                // All 15 combinations of the two arrays have a case. A key outside them would
                // leave sum at 0.0, and every output would then be built from zero weight.
                switch(material+"-"+ shape){
                    case "Steel-Round":
                        // Each round constant is 0.7855 × density / 1000. For steel, 0.7855 × 7.8
                        // / 1000 = 0.0061269. A 20 mm rod 100 mm long gives 0.0061269 × 400 × 100
                        // = 245.076 g.
                        sum = 0.006126899999999999 * m*m*cuttingLength;break;
                    case "Stainless Steel-Round":
                        sum = 0.0062054499999999995 * m*m*cuttingLength;break;
                    case "Brass-Round":
                        sum = 0.0066767499999999995 * m*m*cuttingLength;break;
                    case "Copper-Round":
                        sum = 0.00699095 * m*m*cuttingLength;break;
                    case "Aluminium-Round":
                        sum = 0.0021601249999999997 * m*m*cuttingLength;break;
                    case "Steel-Square":
                        // Square bars use factor 1, written out directly. Steel at size 20 and
                        // length 100 gives 20 × 20 × 7.8 × 100 / 1000 = 312 g.
                        sum = (m*m*7.8*cuttingLength)/1000;break;
                    case "Stainless Steel-Square":
                        sum = (m*m*7.9*cuttingLength)/1000;break;
                    case "Brass-Square":
                        sum = (m*m*8.5*cuttingLength)/1000;break;
                    case "Copper-Square":
                        sum = (m*m*8.9*cuttingLength)/1000;break;
                    case "Aluminium-Square":
                        sum = (m*m*2.750*cuttingLength)/1000;break;
                    case "Steel-Hexagon":
                        // Each hexagon constant is 0.866025 × density / 1000. For steel, 0.866025
                        // × 7.8 / 1000 = 0.006754995.
                        sum = 0.006754995000000001 * m*m*cuttingLength;break;
                    case "Stainless Steel-Hexagon":
                        sum = 0.006841597500000001 * m*m*cuttingLength;break;
                    case "Brass-Hexagon":
                        sum = 0.0073612125 * m*m*cuttingLength;break;
                    case "Copper-Hexagon":
                        sum = 0.007707622500000001 * m*m*cuttingLength;break;
                    case "Aluminium-Hexagon":
                        sum = 0.00238156875 * m*m*cuttingLength;break;
                }

                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale
                // is. The per-piece weight is shown with five decimals and a "g" suffix.
                textview10.setText((String.format(Locale.ENGLISH, "%.5f", (sum)) +"g"));
                // Total weight is the per-piece grams divided by 1000, times quantity. With sum
                // 312 and Qty 10 this shows 3.12.
                textview12.setText((String.format(Locale.ENGLISH, "%.2f", (((sum)/1000)*Qty)) +""));
                // Subtracts the cuttingDim field from each piece in grams before scaling. With sum
                // 312, cuttingDim 12 and Qty 10, this gives 300 × 10 / 1000 = 3.00.
                textview22.setText((String.format(Locale.ENGLISH, "%.2f", (((sum-cuttingDim)*Qty/1000))) +""));
                // Material cost is total weight times rate. With 3.12 and rate 50 this shows
                // 156.00.
                textview25.setText((String.format(Locale.ENGLISH, "%.2f", (((sum)/1000)*Qty*rate)) +""));
                // The minus sign is added as text in front of a positive amount. With 3.00 and
                // cuttingRate 40 the text is "-120.00". A negative amount would show two signs.
                textview26.setText("-"+(String.format(Locale.ENGLISH, "%.2f", (((sum-cuttingDim)*cuttingRate*Qty/1000))) +""));
                // The difference of the two amounts above. With the same numbers, 156.00 − 120.00
                // shows 36.00.
                textview30.setText((String.format(Locale.ENGLISH, "%.2f", ((((sum)/1000)*Qty*rate)-(((sum-cuttingDim)/1000)*Qty*cuttingRate))) +""));

            }
        });
    }
}
