/*
 * Routes lifecycle events to the App instance: ON_START calls onMoveToForeground, ON_STOP calls
 * onAppBackgrounded, and any other event does nothing.
 */
package com.lorvotro.screencast.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated file containing collated output from the {@link androidx.lifecycle.OnLifecycleEvent}
 * annotation.
 */
public class App_LifecycleAdapter implements GeneratedAdapter {
  final App mReceiver;

  App_LifecycleAdapter(App receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The catch-all pass returns at once because no receiver method is tied to ON_ANY.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger present, approveCall decides whether the method runs, which can skip a
      // repeated call; without one it always runs.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
        mReceiver.onAppBackgrounded();
      }
      return;
    }
  }
}
