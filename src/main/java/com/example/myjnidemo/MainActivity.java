/*
 * Runs RF test commands on the wlan0 interface from a form of buttons and text fields. Each button
 * click builds a command string that starts with "aicrf_test wlan0", a subcommand and, for most
 * buttons, the text typed in a matching field. It passes that string and a fixed integer to the
 * native stringFromJNI method, shows the returned string in the output view and logs it. The
 * native library must be loaded before any of these calls, which the static block does when the
 * class is initialised.
 */
package com.example.myjnidemo;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Log tag used for every result logged in click.
     */
    private final static String TAG="rftest";

    /**
     * Built in onCreate with this activity as its argument; click never uses it.
     */
    private OptionFuction opfu;
    /**
     * Shared output view: each command overwrites it with the latest native result, so only the
     * last reply stays visible.
     */
    private TextView moutput = null;
    private Button mbsetrx_sp = null;
    private Button mbsettx_sp = null;
    private Button mbget_efuse = null;
    private Button mbsetrx = null;
    private Button mbset_meter = null;
    private Button mbgetrx_re = null;
    private Button mbset_tx = null;
    private Button mbset_freq = null;
    private Button mbset_power = null;
    private Button mbset_xtal = null;
    private Button mbset_fine = null;
    private Button mbset_mac = null;
    private Button mbget_mac = null;


    /**
     * Each field supplies the argument text for one command button; the fields map to buttons by
     * the R.id pairs set in onCreate.
     */
    private EditText meget_efuse = null;
    private EditText meset_rx = null;
    private EditText meset_tx = null;
    private EditText meset_meter = null;
    private EditText meset_freq = null;
    private EditText meset_power = null;
    private EditText meset_xtal = null;
    private EditText meset_fine = null;
    private EditText meset_mac = null;
    private NetworkInfo mActiveNetInfo = null;

    static {
        // Loads libnative-lib when the class is initialised, before any instance exists; without
        // it, calling stringFromJNI throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which search the view tree this inflates
        // and would return null without it.
        setContentView(R.layout.activity_main);
        opfu = new OptionFuction(this);
        moutput = (TextView) findViewById(R.id.output_ve);
        mbsettx_sp = (Button) findViewById(R.id.settx_sp);
        mbsetrx_sp = (Button) findViewById(R.id.setrx_sp);
        mbget_efuse = (Button) findViewById(R.id.get_efuse);
        mbsetrx = (Button) findViewById(R.id.set_rx);
        mbgetrx_re = (Button) findViewById(R.id.getrx_result);
        mbset_tx = (Button) findViewById(R.id.set_tx);
        mbset_meter = (Button) findViewById(R.id.set_meter);
        mbset_freq= (Button) findViewById(R.id.set_freq);
        mbset_power = (Button)findViewById(R.id.set_power);
        mbset_xtal = (Button) findViewById(R.id.set_xtal_cap);
        mbset_fine = (Button) findViewById(R.id.set_xtal_fine);
        mbset_mac = (Button) findViewById(R.id.set_mac);
        mbget_mac = (Button) findViewById(R.id.get_mac);


        meget_efuse = (EditText) findViewById(R.id.et_getefuse);
        meset_rx = (EditText) findViewById(R.id.et_setrx);
        meset_tx = (EditText) findViewById(R.id.et_cbmr);
        meset_meter = (EditText) findViewById(R.id.et_set_meter);
        meset_freq = (EditText) findViewById(R.id.et_set_freq);
        meset_power = (EditText)findViewById(R.id.et_set_power);
        meset_xtal = (EditText) findViewById(R.id.et_set_xtal);
        meset_fine = (EditText) findViewById(R.id.et_set_xtal_fine);
        meset_mac = (EditText) findViewById(R.id.et_set_mac);

        // All thirteen buttons share one handler, which chooses the command from the clicked
        // view's id, so a new button only needs a listener here and a case in click.
        mbsettx_sp.setOnClickListener(this::click);
        mbsetrx_sp.setOnClickListener(this::click);
        mbget_efuse.setOnClickListener(this::click);
        mbsetrx.setOnClickListener(this::click);
        mbgetrx_re.setOnClickListener(this::click);
        mbset_tx.setOnClickListener(this::click);
        mbset_meter.setOnClickListener(this::click);
        mbset_freq.setOnClickListener(this::click);
        mbset_power.setOnClickListener(this::click);
        mbset_xtal.setOnClickListener(this::click);
        mbset_fine.setOnClickListener(this::click);
        mbset_mac.setOnClickListener(this::click);
        mbget_mac.setOnClickListener(this::click);
    }
    /**
     * Runs on the UI thread, so the native call blocks the screen until it returns. Typed text is
     * appended after a single space without checks: an empty field gives a command ending in a
     * space. An id with no matching case does nothing.
     */
    public void click(View view){
        int id = view.getId();
        switch (id){
            case R.id.set_tx:
                // Passes 8 as the second argument, the largest of any command except set_mac_addr.
                // For the commands that take no typed text, this value is always 3, which equals
                // their word count. For example, "aicrf_test wlan0 get_rx_result" has 3 words.
                String set_tx = stringFromJNI("aicrf_test wlan0 set_tx " + meset_tx.getText().toString(),8);
                moutput.setText(set_tx);
                Log.d(TAG, "click: "+set_tx);
                break;
            case  R.id.set_freq:
                String freq = stringFromJNI("aicrf_test wlan0 set_freq_cal " + meset_freq.getText().toString(),4);
                moutput.setText(freq);
                Log.d(TAG, "click: "+freq);
                break;
            case  R.id.set_power:
                // Passes 5, unlike the other single-field setters such as set_freq_cal and
                // set_xtal_cap, which pass 4.
                String power = stringFromJNI("aicrf_test wlan0 set_power " + meset_power.getText().toString(),5);
                moutput.setText(power);
                Log.d(TAG, "click: "+power);
                break;
            case  R.id.set_xtal_cap:
                String xtal = stringFromJNI("aicrf_test wlan0 set_xtal_cap " + meset_xtal.getText().toString(),4);
                moutput.setText(xtal);
                Log.d(TAG, "click: "+xtal);
                break;
            case  R.id.set_xtal_fine:
                String fine = stringFromJNI("aicrf_test wlan0 set_xtal_cap_fine " + meset_fine.getText().toString(),4);
                moutput.setText(fine);
                Log.d(TAG, "click: "+fine);
                break;
            case  R.id.set_mac:
                // Passes 9, the largest value any button sends.
                String mac = stringFromJNI("aicrf_test wlan0 set_mac_addr " + meset_mac.getText().toString(),9);
                moutput.setText(mac);
                Log.d(TAG, "click: "+mac);
                break;
            case  R.id.get_mac:
                // Takes no typed text, so the command is fixed and the value 3 matches its three
                // words.
                String get_mac = stringFromJNI("aicrf_test wlan0 get_mac_addr",3);
                moutput.setText(get_mac);
                Log.d(TAG, "click: "+get_mac);
                break;
            case R.id.getrx_result:
                String getrx_result = stringFromJNI("aicrf_test wlan0 get_rx_result",3);
                moutput.setText(getrx_result);
                Log.d(TAG, "click: "+getrx_result);
                break;
            case R.id.setrx_sp:
                // Stop commands take no field text. This one sends set_rxstop, and the next case
                // sends set_txstop.
                String setrx_sp = stringFromJNI("aicrf_test wlan0 set_rxstop",3);
                moutput.setText(setrx_sp);
                Log.d(TAG, "click: "+setrx_sp);
                break;
            case R.id.settx_sp:
                String settx_sp = stringFromJNI("aicrf_test wlan0 set_txstop",3);
                moutput.setText(settx_sp);
                Log.d(TAG, "click: "+settx_sp);
                break;
            case R.id.get_efuse:
                // The get_efuse field supplies the argument; the result string replaces the output
                // text and goes to the log.
                String get_efuse = stringFromJNI("aicrf_test wlan0 get_efuse " + meget_efuse.getText().toString(),4);
                moutput.setText(get_efuse);
                Log.d(TAG, "click: "+get_efuse);
                break;
            case R.id.set_rx:
                String set_rx = stringFromJNI("aicrf_test wlan0 set_rx " + meset_rx.getText().toString(),5);
                moutput.setText(set_rx);
                Log.d(TAG, "click: "+set_rx);
                break;
            case R.id.set_meter:
                String set_rx_meter = stringFromJNI("aicrf_test wlan0 set_rx_meter " + meset_meter.getText().toString(),4);
                moutput.setText(set_rx_meter);
                Log.d(TAG, "click: "+set_rx_meter);
                break;
        }
    }

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    public native String stringFromJNI(String cmd, int len);

}
