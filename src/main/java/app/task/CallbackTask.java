/*
 * Packs one deferred action and its arguments into a Runnable so it can be run later. kind picks
 * the action, and target, payload and code are its arguments, cast to the types that action
 * expects. Kind 0 passes a Bundle to a PrefsHelper, 1 delivers a result through tables held by an
 * h_2, 2 wraps a SendIntentException in an Intent for h_2.a, 3 reports current permission states,
 * and 4 notifies a state listener. Kind 5 goes through a list of j_2 callbacks, and any other kind
 * calls J on a BottomSheetBehavior. A mismatched argument type throws ClassCastException only when
 * run() executes, not at construction.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.h_2;
import androidx.activity.result.b_2;
import androidx.activity.result.d_2;
import androidx.emoji2.text.j_2;
import androidx.fragment.app.B_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import compat.PermissionCallback;
import app.dispatch.ActivityHost;
import app.dispatch.StateListener;
import contract.ResultWrapper;
import util.ViewFinder;

/**
 * Deferred callback; {@code kind} selects which action {@link #run()} performs.
 */
public final class CallbackTask implements Runnable {
    public int kind;
    public final Object payload;
    public final Object target;
    public final int code;

    public CallbackTask(int mode, ArrayList items) {
        this(items, mode, null);
    }

    /**
     * Always kind 3; payload holds the permission names, and the activity receives their grant
     * states when the task runs.
     */
    public CallbackTask(Activity activity, String[] permissions, int requestCode) {
        this.kind = 3;
        this.payload = permissions;
        this.target = activity;
        this.code = requestCode;
    }

    public CallbackTask(j_2 item, int mode) {
        this(Arrays.asList(new j_2[]{(j_2) ViewFinder.checkNotNull(item, "initCallback cannot be null")}), mode, null);
    }

    /**
     * These two constructors differ only in the parameter order of payload and code, and both take
     * the kind directly.
     */
    public CallbackTask(Object target, int code, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    public CallbackTask(Object target, Object payload, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    /**
     * Always kind 5. The list is copied, so changes to the caller's list after construction do not
     * change which callbacks run, and the list is checked before copying.
     */
    public CallbackTask(List items, int mode, Throwable error) {
        this.kind = 5;
        ViewFinder.checkNotNull(items, "initCallbacks cannot be null");
        this.payload = new ArrayList(items);
        this.code = mode;
        this.target = error;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                PrefsHelper helper = (PrefsHelper) this.target;
                int action = this.code;
                Bundle params = (Bundle) this.payload;
                helper.handle(action, params);
                break;
            case 1:
                h_2 registry = (h_2) this.target;
                int requestId = this.code;
                Object result = ((ResultWrapper) this.payload).value;
                // The request id maps to a key; an unknown id delivers nothing.
                String key = (String) registry.a.get(requestId);
                if (key != null) {
                    d_2 pendingArgs = (d_2) registry.e.get(key);
                    // When there is no entry for the key, or the entry holds no callback, the
                    // result is stored in f under the key instead of being delivered.
                    if (pendingArgs == null || pendingArgs.a == null) {
                        registry.g.remove(key);
                        registry.f.put(key, result);
                    } else {
                        b_2 callback = pendingArgs.a;
                        // The callback runs only if removing the key from d succeeds, so a key
                        // that is no longer in d gets no delivery.
                        if (registry.d.remove(key)) {
                            ((B_2) callback).b(result);
                        }
                    }
                }
                break;
            case 2:
                h_2 regTarget = (h_2) this.target;
                int code = this.code;
                Intent data = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload);
                regTarget.a(code, 0, data);
                break;
            case 3:
                Activity act = (Activity) this.target;
                // Grant states are read from the PackageManager at run time, one per requested
                // name and in the same order; the activity must implement PermissionCallback.
                int grants[] = new int[((String[]) this.payload).length];
                PackageManager pm = act.getPackageManager();
                String pkg = act.getPackageName();
                int count = grants.length;
                for (int i = 0; i < count; i++) {
                    grants[i] = pm.checkPermission(((String[]) this.payload)[i], pkg);
                }
                ((PermissionCallback) act).onRequestPermissionsResult(this.code, (String[]) this.payload, grants);
                break;
            case 4:
                ActivityHost host = (ActivityHost) this.payload;
                StateListener listener = (StateListener) host.listener;
                if (listener != null) {
                    listener.onStateChanged(this.code);
                }
                break;
            case 5:
                List list = (List) this.payload;
                int length = list.size();
                // Only code 1 calls a() on each callback, in list order.
                if (this.code != 1) {
                    for (int i = 0; i < length; i++) {
                        j_2 callback = (j_2) list.get(i);
                        callback.getClass();
                    }
                    break;
                } else {
                    for (int i = 0; i < length; i++) {
                        ((j_2) list.get(i)).a();
                    }
                    break;
                }
            default:
                BottomSheetBehavior beh = (BottomSheetBehavior) this.target;
                beh.J((View) this.payload, this.code, false);
                break;
        }
    }
}
