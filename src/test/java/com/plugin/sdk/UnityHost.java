package com.plugin.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/**
 * Example host doing Unity's part: it launches MainActivity, then reads Unity's calls from standard
 * input, one a line ("Method", "Method {json}" or "Copy some text"), calls SDKModule's static method
 * of that name and prints what it returns and what Unity and the Momo SDK receive.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(UnityHost.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		int printed = 0;
		for (String line; (line = in.readLine()) != null;) {
			String[] call = line.trim().split(" ", 2);
			try {
				Object returned = call.length == 1 ? SDKModule.class.getMethod(call[0]).invoke(null)
						: SDKModule.class.getMethod(call[0], String.class).invoke(null, call[1]);
				if (returned != null) {
					System.out.println(returned);
				}
			} catch (Exception e) {
				System.out.println(line + ": " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
			shadowOf(Looper.getMainLooper()).idle();
			List<LogItem> logs = ShadowLog.getLogs();
			for (; printed < logs.size(); printed++) {
				LogItem item = logs.get(printed);
				if (item.tag.equals("Unity") || item.tag.equals("MDK")) {
					System.out.println(item.tag + ": " + item.msg);
				}
			}
		}
	}
}
