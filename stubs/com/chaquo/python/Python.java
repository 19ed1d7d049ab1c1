// Stand-in for Chaquopy's Python runtime (com.chaquo.python.Python), which is not served: runs the
// modules of src/main/python with this machine's python3, one process per call.
// Settings (Java system properties): chaquopy.python.path (module folder, default src/main/python),
// chaquopy.python.executable (default python3), chaquopy.env.NAME=value (extra environment
// variable NAME for the modules, e.g. chaquopy.env.YOUTUBE_BASE_URL); the JVM's own environment
// is passed through too.
package com.chaquo.python;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Python {
    /** What Python.start is given; AndroidPlatform is the app's one. */
    public abstract static class Platform {
    }

    // Calls the function and writes str(result) to stdout; the module's own prints go to stderr
    // so they cannot mix with the result. A Python error exits 1 with its "Type: message" line.
    private static final String RUNNER = String.join("\n",
            "import importlib, sys, traceback",
            "out = sys.stdout.buffer",
            "sys.stdout = sys.stderr",
            "sys.path.insert(0, sys.argv[1])",
            "try:",
            "    result, code = str(getattr(importlib.import_module(sys.argv[2]), sys.argv[3])(*sys.argv[4:])), 0",
            "except BaseException as e:",
            "    traceback.print_exc()",
            "    result, code = traceback.format_exception_only(type(e), e)[-1].strip(), 1",
            "out.write(result.encode('utf-8'))",
            "out.flush()",
            "sys.exit(code)");

    private static Python instance;

    public static synchronized void start(Platform platform) {
        if (instance != null) throw new IllegalStateException("Python already started");
        instance = new Python();
    }

    public static synchronized boolean isStarted() {
        return instance != null;
    }

    public static synchronized Python getInstance() {
        if (instance == null) throw new IllegalStateException("Python is not started");
        return instance;
    }

    public PyObject getModule(String name) {
        return new PyObject(name, "<module '" + name + "'>");
    }

    static PyObject call(String module, String function, Object[] args) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("chaquopy.python.executable", "python3"));
        command.add("-c");
        command.add(RUNNER);
        command.add(new File(System.getProperty("chaquopy.python.path", "src/main/python")).getAbsolutePath());
        command.add(module);
        command.add(function);
        for (Object arg : args) command.add(String.valueOf(arg));
        ProcessBuilder builder = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT);
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String key = e.getKey().toString();
            if (key.startsWith("chaquopy.env.")) {
                builder.environment().put(key.substring("chaquopy.env.".length()), e.getValue().toString());
            }
        }
        try {
            Process process = builder.start();
            String result;
            try (InputStream in = process.getInputStream()) {
                result = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (process.waitFor() != 0) throw new PyException(result);
            return new PyObject(null, result);
        } catch (java.io.IOException e) {
            throw new PyException(e.toString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new PyException(e.toString());
        }
    }
}
