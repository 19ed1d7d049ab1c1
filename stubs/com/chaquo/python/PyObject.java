// Stand-in for Chaquopy's PyObject: a module (whose functions callAttr runs through Python) or
// a call's result, which is kept as its Python str(); only modules' functions are called.
package com.chaquo.python;

public class PyObject {
    private final String module;
    private final String str;

    PyObject(String module, String str) {
        this.module = module;
        this.str = str;
    }

    public PyObject callAttr(String key, Object... args) {
        return Python.call(module, key, args);
    }

    @Override
    public String toString() {
        return str;
    }
}
