/*
 * Checks the ad library's Configuration store inside the running MIDlet: an unset key reads as an
 * empty string, and a second Set replaces the value.
 */
package Templet;

import static org.junit.Assert.assertEquals;

import com.velmebex.adlib.Configuration;
import org.junit.Test;

public class ConfigurationTest {

    @Test
    public void aKeyIsStoredReplacedAndReadBack() throws Exception {
        App.menu();
        assertEquals("", Configuration.Get("never set"));
        Configuration.Set("colour", "red");
        assertEquals("red", Configuration.Get("colour"));
        Configuration.Set("colour", "blue");
        assertEquals("blue", Configuration.Get("colour"));
    }
}
