/*
 * Drives MainActivity under Robolectric by typing space-separated values into an input field,
 * clicking a button and reading back the text of the output_ve view. Most tests expect an ok
 * prefix followed by the command name and the values exactly as typed. Two tests go around that
 * pattern: one calls stringFromJNI directly with a raw command line, and one chains a set and a
 * get to show that state carries between calls.
 */
package com.example.myjnidemo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each job through MainActivity and native-lib, answered by the wlan0 stand-in (stubs/wlan0.c). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new test-class instance for each test method, so every test gets a freshly
     * set-up activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Sets the field text before clicking, so the button sends those values.
     */
    private String send(int button, int field, String values) {
        ((EditText) activity.findViewById(field)).setText(values);
        return send(button);
    }

    private String send(int button) {
        activity.findViewById(button).performClick();
        // Reads output_ve right after the click, so the result must already be written when
        // performClick returns.
        return ((TextView) activity.findViewById(R.id.output_ve)).getText().toString();
    }

    @Test
    public void emptyFieldSendsNothing() {
        // An empty field fails the value-count check, giving a message that names the job and the
        // number of values it needs.
        assertEquals("set_freq_cal: expects 1 value(s)", send(R.id.set_freq, R.id.et_set_freq, ""));
    }

    @Test
    public void driverErrorIsShown() {
        assertEquals("get_mac_addr: No such device", activity.stringFromJNI("aicrf_test eth9 get_mac_addr", 3));
    }

    @Test
    public void setTx() {
        assertEquals("ok: set_tx 1 2 3 4 5", send(R.id.set_tx, R.id.et_cbmr, "1 2 3 4 5"));
    }

    @Test
    public void stopTx() {
        assertEquals("ok: set_txstop", send(R.id.settx_sp));
    }

    @Test
    public void setRx() {
        assertEquals("ok: set_rx 6 7", send(R.id.set_rx, R.id.et_setrx, "6 7"));
    }

    @Test
    public void stopRx() {
        assertEquals("ok: set_rxstop", send(R.id.setrx_sp));
    }

    @Test
    public void getRxResult() {
        assertEquals("ok: get_rx_result", send(R.id.getrx_result));
    }

    @Test
    public void setRxMeter() {
        assertEquals("ok: set_rx_meter 8", send(R.id.set_meter, R.id.et_set_meter, "8"));
    }

    @Test
    public void getEfuse() {
        assertEquals("ok: get_efuse 9", send(R.id.get_efuse, R.id.et_getefuse, "9"));
    }

    @Test
    public void setFreqCal() {
        assertEquals("ok: set_freq_cal 10", send(R.id.set_freq, R.id.et_set_freq, "10"));
    }

    @Test
    public void setPower() {
        assertEquals("ok: set_power 11 12", send(R.id.set_power, R.id.et_set_power, "11 12"));
    }

    @Test
    public void setXtalCap() {
        assertEquals("ok: set_xtal_cap 13", send(R.id.set_xtal_cap, R.id.et_set_xtal, "13"));
    }

    @Test
    public void setXtalCapFine() {
        assertEquals("ok: set_xtal_cap_fine 14", send(R.id.set_xtal_fine, R.id.et_set_xtal_fine, "14"));
    }

    @Test
    public void setMac() {
        assertEquals("ok: set_mac_addr 00 11 22 33 44 55", send(R.id.set_mac, R.id.et_set_mac, "00 11 22 33 44 55"));
    }

    @Test
    public void getMacGivesBackTheAddressSet() {
        send(R.id.set_mac, R.id.et_set_mac, "66 77 88 99 aa bb");
        // The address read back equals the one written just before in the same test.
        assertEquals("66 77 88 99 aa bb", send(R.id.get_mac));
    }
}
