/*
 * Drives the app from a script. main runs the single play test through JUnitCore, prints each
 * failure's trace and exits with 0 or 1. play starts a GameServer, loads config.json from the test
 * resources into it, and registers every listed product and subscription with BillingClient. It
 * then starts the game's activity and reads standard input line by line. For each line, find picks
 * the static overload whose parameters accept the words, convert turns the words into values, and
 * idle drains the looper and the server's answers after the call.
 */
package com.android.game;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import core.ConfigKeys;
import core.SdkUtils;
import gameserver.GameServer;
import gameserver.GameServerRule;

/**
 * Plays the game engine: the Application and the game's activity start under Robolectric, then each line `Class method arg...`
 * read from standard input calls that static method by reflection, as the engine's scripts do.
 */
@RunWith(RobolectricTestRunner.class)
public class Main {

    public static void main(String[] args) {
        // JUnitCore honours @RunWith, so play runs under Robolectric and the Android classes work
        // off a device.
        Result result = JUnitCore.runClasses(Main.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        GameServer server = GameServer.startServer();
        // the app's config on the game's server, and its products in the store
        JSONObject config = new JSONObject(new String(Main.class.getResourceAsStream("config.json").readAllBytes(), StandardCharsets.UTF_8));
        server.setConfig(config);
        JSONObject productGroup = config.getJSONObject("payload").getJSONObject("productGroup");
        for (String group : new String[]{"products", "subscriptions"}) {
            JSONArray items = productGroup.getJSONArray(group);
            for (int i = 0; i < items.length(); i++) {
                // Every id in both groups gets the same price: 990000 micros is the $0.99 shown.
                BillingClient.addSkuDetails(GameServerRule.details(items.getJSONObject(i).getString("productId"), "$0.99", 990000));
            }
        }
        // the engine's activity: the game's, on top, with the launch mask over the game's view
        ViewGroup root = Robolectric.buildActivity(GameActivity.class).setup().get().findViewById(android.R.id.content);
        // The last child of the content view is the mask laid over the engine's view; it is
        // checked after each line to report its removal.
        View mask = root.getChildAt(root.getChildCount() - 1);
        // Lets the start's posted work and first server answers run before the first script line.
        idle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // For example "pkg.Cls run 3 true" splits into four words: class, method, then the
            // arguments ["3", "true"]. A JSON argument must hold no spaces, since any whitespace
            // splits it.
            String[] words = line.trim().split("\\s+");
            if (words.length < 2 || words[0].startsWith("#")) continue;
            String[] args = Arrays.copyOfRange(words, 2, words.length);
            System.out.println("> " + line);
            // the game's server stand-in on this machine, at the address the connection reads; its key is a hidden
            // string that the start's settings and the login's token share, so it is given again before each line
            SdkUtils.putAndCommitKey(RuntimeEnvironment.getApplication(), ConfigKeys.WSS_URL_KEY, server.getUrl());
            Method method;
            try {
                // Class.forName needs the full name with its package. An unknown class and a
                // method with no fitting overload both leave method null and are reported the same
                // way.
                method = find(Class.forName(words[0]), words[1], args);
            } catch (ClassNotFoundException noClass) {
                method = null;
            }
            if (method == null) {
                System.out.println("  no such method");
                continue;
            }
            Object[] values = new Object[args.length];
            // find already converted these words for this very method, and convert is
            // deterministic, so this conversion does not throw.
            for (int i = 0; i < args.length; i++) values[i] = convert(method.getParameterTypes()[i], args[i]);
            try {
                // null as the receiver works because find returns only static methods; a void
                // method prints nothing after the echo.
                Object result = method.invoke(null, values);
                if (method.getReturnType() != void.class) System.out.println("  = " + result);
            } catch (InvocationTargetException thrown) {
                System.out.println("  threw " + thrown.getCause());
            }
            idle();
            // getParent() turns null once the mask is taken off the content view; mask is then set
            // to null so the message prints only once.
            if (mask != null && mask.getParent() == null) {
                System.out.println("  the launch mask is gone");
                mask = null;
            }
        }
    }

    // what the line posted, and what that posted in turn within the next second (the bridge's start waits 10 ms);
    // then the game server's answers, which come on the socket's thread
    private static void idle() throws InterruptedException {
        // idleFor moves Robolectric's fake clock and the sleep is real time: the socket thread
        // runs on real time, so it needs the 200 ms to deliver before the last idle runs what its
        // answers posted.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first public static method, inherited ones included, with the name and word
     * count whose every parameter accepts its word. getMethods has no fixed order, so with two
     * fitting overloads, such as (int) and (String) for "5", either may be chosen. Returns null
     * when none fits.
     */
    private static Method find(Class<?> type, String name, String[] args) {
        for (Method method : type.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals(name)
                    || method.getParameterCount() != args.length) continue;
            try {
                for (int i = 0; i < args.length; i++) convert(method.getParameterTypes()[i], args[i]);
                return method;
            } catch (Exception wrongShape) {
                // another overload may take these words
            }
        }
        return null;
    }

    /**
     * Parses strictly: "1.5" for an int throws NumberFormatException, and a boolean must be
     * exactly true or false, so "yes" throws. JSONObject and Map parse the word as JSON, and every
     * Map value becomes a string, so {"n":3} gives n mapped to "3". Any type a String cannot be
     * assigned to, boxed Integer included, throws, which makes find skip that overload.
     */
    private static Object convert(Class<?> type, String word) throws Exception {
        if (type == int.class) return Integer.parseInt(word);
        if (type == long.class) return Long.parseLong(word);
        if (type == float.class) return Float.parseFloat(word);
        if (type == double.class) return Double.parseDouble(word);
        if (type == boolean.class) {
            if (!word.equals("true") && !word.equals("false")) throw new IllegalArgumentException(word);
            return Boolean.parseBoolean(word);
        }
        if (type == JSONObject.class) return new JSONObject(word);
        if (type == Map.class) {
            JSONObject json = new JSONObject(word);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key).toString());
            }
            return map;
        }
        if (type.isAssignableFrom(String.class)) return word;
        throw new IllegalArgumentException(type.getName());
    }
}
