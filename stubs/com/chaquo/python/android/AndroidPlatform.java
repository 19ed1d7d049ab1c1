// Stand-in for Chaquopy's AndroidPlatform, which App hands to Python.start; the stand-in runs
// python3 on this machine, so the context is not needed.
package com.chaquo.python.android;

import android.content.Context;
import com.chaquo.python.Python;

public class AndroidPlatform extends Python.Platform {
    public AndroidPlatform(Context context) {
    }
}
