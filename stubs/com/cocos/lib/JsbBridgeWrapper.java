// Stand-in for the Cocos engine's script bridge; dispatchEventToNative plays the script's side.
package com.cocos.lib;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class JsbBridgeWrapper {

    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper INSTANCE = new JsbBridgeWrapper();

    private final Map<String, OnScriptEventListener> listeners = new ConcurrentHashMap<>();

    /** Events sent to the script, each as "Event" or "Event argument"; each is printed too. */
    public final List<String> toScript = new CopyOnWriteArrayList<>();

    public static JsbBridgeWrapper getInstance() {
        return INSTANCE;
    }

    public void addScriptEventListener(String event, OnScriptEventListener listener) {
        listeners.put(event, listener);
    }

    public void dispatchEventToScript(String event) {
        toScript.add(event);
        System.out.println("to script: " + event);
    }

    public void dispatchEventToScript(String event, String arg) {
        dispatchEventToScript(event + " " + arg);
    }

    public void dispatchEventToNative(String event, String arg) {
        OnScriptEventListener listener = listeners.get(event);
        if (listener != null) {
            listener.onScriptEvent(arg);
        }
    }
}
