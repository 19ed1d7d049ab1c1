// Stand-in for Chaquopy's PyException: a Python error (its "Type: message" line) surfacing in Java.
package com.chaquo.python;

public class PyException extends RuntimeException {
    public PyException(String message) {
        super(message);
    }
}
