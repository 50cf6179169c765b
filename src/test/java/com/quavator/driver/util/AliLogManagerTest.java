/*
 * Tests the driver AliLogManager, which writes request failures and uncaught crashes as records
 * carrying device fields. Before each test, settings are opened under "driver" and logging is
 * turned on with a config. Records are read back as the last entry of LogProducerClient.getLogs().
 * The third test clears the manager's clients and sets a config that cannot make one, so logs are
 * dropped. After a good config, the next log makes a client again.
 */
package com.quavator.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.quavator.tp.ali_log.AliLogConfig;
import com.quavator.util.KV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AliLogManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startLog() {
        KV.init(app, "driver");
        // Logging is turned on and configured on the tp.ali_log AliLogManager, not the class of
        // the same name in this package that the tests call.
        com.quavator.tp.ali_log.AliLogManager.setLogOpen(true);
        com.quavator.tp.ali_log.AliLogManager.init(new AliLogConfig(app, "cn-shenzhen.log.aliyuncs.com", "fycx-app-driver", "android"));
    }

    @Test
    public void aFailedRequestIsLoggedWithTheDeviceFields() {
        AliLogManager.getInstance(app).putHttpLog("http://driver.example/fy-driver/driver/nowService/arrive", "{\"ordersId\":3}", "timeout");
        Map<String, String> log = last();
        assertEquals("Request_Failed", log.get("__topic__"));
        assertEquals("http://driver.example/fy-driver/driver/nowService/arrive", log.get("url"));
        assertEquals("timeout", log.get("response"));
        assertDeviceFields(log);
    }

    @Test
    public void aCrashIsLoggedWithTheDeviceFields() throws InterruptedException {
        // The thrown exception is uncaught, and Java runs the uncaught handler on the dying thread
        // before it ends. After join, the crash record is already written.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("order list broken");
        });
        worker.start();
        worker.join();
        Map<String, String> log = last();
        assertEquals("crash_log", log.get("__topic__"));
        // The error field is the exception's class name and its message, joined by a colon with no
        // space.
        assertEquals("java.lang.IllegalStateException:order list broken", log.get("error"));
        // Stack frames are numbered from #0, with a tab after each number.
        assertTrue(log.get("stack_trace").startsWith("#0\t"));
        assertDeviceFields(log);
    }

    @Test
    public void aClientThatCannotBeMadeDropsTheLogAndIsMadeOnTheNextOne() {
        AliLogManager log = AliLogManager.getInstance(app);
        // Clearing all three clients makes the next put of each kind build a new client from the
        // current config.
        log.logClientRequestFailed = log.logClientCrash = log.logClientDartError = null;
        // With null endpoint, project and store, no client can be made, so the three puts below
        // must drop their logs without throwing.
        log.setConfig(new AliLogConfig(app, null, null, null));
        log.putHttpLog("http://driver.example/a", "{}", "timeout");
        log.putErrorLog(new IllegalStateException("x"));
        log.putDartErrorLog(new IllegalStateException("y"));
        // The good config is restored, so the next request log makes a client and is recorded.
        startLog();
        log.putHttpLog("http://driver.example/b", "{}", "timeout");
        // The last record is the one for the second URL, so none of the dropped logs was written
        // later.
        assertEquals("http://driver.example/b", last().get("url"));
    }

    private static Map<String, String> last() {
        List<Map<String, String>> logs = LogProducerClient.getLogs();
        // If nothing has been logged yet, the list is empty and get(-1) throws.
        return logs.get(logs.size() - 1);
    }

    private static void assertDeviceFields(Map<String, String> log) {
        assertNotNull(log.get("deviceId"));
        assertEquals("15", log.get("terminal"));
        // os_version is the release and the SDK level joined by an underscore, for example 11_30.
        assertEquals(Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT, log.get("os_version"));
        assertEquals(Build.MODEL, log.get("model"));
        // The log store is the config's endpoint, project and store joined by slashes.
        assertEquals("cn-shenzhen.log.aliyuncs.com/fycx-app-driver/android", log.get("__logstore__"));
    }
}
