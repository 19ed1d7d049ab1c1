/*
 * An empty final class with no fields, methods or constructor.
 */
package com.lorvotro.screencast.app;

public final class App_ComponentTreeDeps {
}
